// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
    Location getLocation();
}
