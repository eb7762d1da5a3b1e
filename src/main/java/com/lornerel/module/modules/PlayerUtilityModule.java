/*
 * Maps the module lifecycle onto the plugin's player manager, loading all player data on enable,
 * saving it all on disable and reloading it all on reload.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlayerUtilityModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;

    public PlayerUtilityModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "player-utilities";
    }

    @Override
    public void onEnable() {
        plugin.getPlayerManager().loadAllPlayerData();
    }

    @Override
    public void onDisable() {
        plugin.getPlayerManager().saveAll();
    }

    @Override
    public void onReload() {
        plugin.getPlayerManager().reloadAll();
    }
}
