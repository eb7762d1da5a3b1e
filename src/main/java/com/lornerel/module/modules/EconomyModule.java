/*
 * Maps the module lifecycle onto the plugin's economy manager: enabling sets up the optional Vault
 * provider, disabling saves all player data through it, and reloading calls its reload method.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EconomyModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;

    public EconomyModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "economy-system";
    }

    @Override
    public void onEnable() {
        plugin.getEconomyManager().initializeEconomy();
    }

    @Override
    public void onDisable() {
        plugin.getEconomyManager().saveAll();
    }

    @Override
    public void onReload() {
        plugin.getEconomyManager().reload();
    }
}
