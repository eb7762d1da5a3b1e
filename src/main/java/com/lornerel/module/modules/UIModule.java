/*
 * Maps the module lifecycle onto the plugin's scoreboard manager, calling its enable, disable and
 * reload methods.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UIModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;

    public UIModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "ui-system";
    }

    @Override
    public void onEnable() {
        plugin.getScoreboardManager().enable();
    }

    @Override
    public void onDisable() {
        plugin.getScoreboardManager().disable();
    }

    @Override
    public void onReload() {
        plugin.getScoreboardManager().reload();
    }
}
