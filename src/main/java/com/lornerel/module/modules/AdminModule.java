/*
 * Ties an AdminListener to the module lifecycle. Enabling creates a fresh listener and registers
 * it with Bukkit under the plugin, and disabling unregisters every handler of that listener.
 * Reloading does nothing.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.admin.AdminListener;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

@Getter
@Setter
public class AdminModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;
    private AdminListener adminListener;

    public AdminModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "admin-tools";
    }

    @Override
    public void onEnable() {
        // Each enable builds a new listener and overwrites the field, so only the latest instance
        // is reachable for unregistering.
        adminListener = new AdminListener(plugin);
        Bukkit.getPluginManager().registerEvents(adminListener, plugin);
    }

    @Override
    public void onDisable() {
        // The field is still null if onDisable runs before any onEnable.
        if (adminListener != null) {
            HandlerList.unregisterAll(adminListener);
        }
    }

    @Override
    public void onReload() {
    }
}
