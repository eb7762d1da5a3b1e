/*
 * Ties region protection to the module lifecycle. Enabling loads regions, then builds a
 * RegionListener on the region manager and registers it. Disabling saves regions and then
 * unregisters the listener. Reloading reloads regions in place and keeps the current listener.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;
import com.lornerel.protection.RegionListener;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

@Getter
@Setter
public class ProtectionModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;
    private RegionListener regionListener;

    public ProtectionModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "protection-system";
    }

    @Override
    public void onEnable() {
        // Regions are loaded before the listener is created, so the listener starts with a manager
        // that already holds them.
        plugin.getRegionManager().loadRegions();
        regionListener = new RegionListener(plugin.getRegionManager());
        Bukkit.getPluginManager().registerEvents(regionListener, plugin);
    }

    @Override
    public void onDisable() {
        // Regions are saved even when the listener is null, which happens if onDisable runs before
        // any onEnable.
        plugin.getRegionManager().saveRegions();
        if (regionListener != null) {
            HandlerList.unregisterAll(regionListener);
        }
    }

    @Override
    public void onReload() {
        plugin.getRegionManager().reloadRegions();
    }
}
