// Stand-in for the Vault API, not the real library: only what LorneRel implements and calls.
package net.milkbowl.vault;

import org.bukkit.plugin.Plugin;

/**
 * The Vault plug-in as the stand-in server lists it, so that getPlugin("Vault") finds it.
 */
public class Vault implements Plugin {

    @Override
    public String getName() {
        return "Vault";
    }
}
