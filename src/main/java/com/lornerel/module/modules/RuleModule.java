/*
 * Maps the module lifecycle onto the plugin's rule manager. Rules are loaded before the engine
 * starts, and the engine is stopped before rules are saved.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RuleModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;

    public RuleModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "rule-engine";
    }

    @Override
    public void onEnable() {
        plugin.getRuleManager().loadRules();
        // Starting comes after loading, so the engine begins with the rules already in place.
        plugin.getRuleManager().startEngine();
    }

    @Override
    public void onDisable() {
        // Stopping the engine first means saveRules runs after the engine has been told to stop.
        plugin.getRuleManager().stopEngine();
        plugin.getRuleManager().saveRules();
    }

    @Override
    public void onReload() {
        plugin.getRuleManager().reloadRules();
    }
}
