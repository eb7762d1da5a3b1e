// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
}
