/*
 * Maps the module lifecycle onto the plugin's role manager, loading roles on enable, saving them
 * on disable and reloading them on reload.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RoleModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;

    public RoleModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "role-system";
    }

    @Override
    public void onEnable() {
        plugin.getRoleManager().loadRoles();
    }

    @Override
    public void onDisable() {
        plugin.getRoleManager().saveRoles();
    }

    @Override
    public void onReload() {
        plugin.getRoleManager().reloadRoles();
    }
}
