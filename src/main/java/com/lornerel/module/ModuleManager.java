/*
 * Builds a fixed set of eight feature modules, stores them under their lower-cased names and
 * drives their lifecycle. loadModules registers all eight and then enables each one whose
 * "modules.<name>" config entry is true or absent. toggleModule flips a single module, and
 * reloadAll and disableAll fan out only to modules whose enabled flag is set. Each module's
 * enabled flag is the shared state that decides which modules the later calls reach.
 */
package com.lornerel.module;

import com.lornerel.LorneRel;
import com.lornerel.module.modules.AdminModule;
import com.lornerel.module.modules.ChatModule;
import com.lornerel.module.modules.EconomyModule;
import com.lornerel.module.modules.PlayerUtilityModule;
import com.lornerel.module.modules.ProtectionModule;
import com.lornerel.module.modules.RoleModule;
import com.lornerel.module.modules.RuleModule;
import com.lornerel.module.modules.UIModule;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class ModuleManager {

    private final LorneRel plugin;
    /**
     * Keyed by lower-cased module name, so getModule matches names regardless of case.
     */
    private final Map<String, Module> modules = new HashMap<>();

    public ModuleManager(LorneRel plugin) {
        this.plugin = plugin;
    }

    public void loadModules() {
        registerModule(new RoleModule(plugin));
        registerModule(new PlayerUtilityModule(plugin));
        registerModule(new ChatModule(plugin));
        registerModule(new ProtectionModule(plugin));
        registerModule(new EconomyModule(plugin));
        registerModule(new RuleModule(plugin));
        registerModule(new AdminModule(plugin));
        registerModule(new UIModule(plugin));

        // HashMap iteration order is unspecified, so modules are enabled in no fixed order rather
        // than in the registration order above.
        modules.values().forEach(module -> {
            // The config lookup uses the name exactly as getName returns it, not the lower-cased
            // map key.
            if (isModuleEnabled(module.getName())) {
                module.setEnabled(true);
                module.onEnable();
            }
        });
    }

    private void registerModule(Module module) {
        modules.put(module.getName().toLowerCase(), module);
    }

    public Module getModule(String name) {
        return modules.get(name.toLowerCase());
    }

    public void toggleModule(String name) {
        Module module = getModule(name);
        if (module == null) return;

        // When disabling, onDisable runs before the flag is cleared; when enabling, onEnable runs
        // before the flag is set.
        if (module.isEnabled()) {
            module.onDisable();
            module.setEnabled(false);
        } else {
            module.onEnable();
            module.setEnabled(true);
        }
    }

    public void reloadAll() {
        modules.values().stream()
                .filter(Module::isEnabled)
                .forEach(Module::onReload);
    }

    public void disableAll() {
        // Only onDisable is called here, so each module's enabled flag stays true afterwards.
        modules.values().stream()
                .filter(Module::isEnabled)
                .forEach(Module::onDisable);
    }

    private boolean isModuleEnabled(String name) {
        // A missing key counts as true, so a module is on unless the config sets it to false, for
        // example "modules.chat-system: false".
        return plugin.getConfig().getBoolean("modules." + name, true);
    }
}
