/*
 * Plugin entry point that builds the managers when the plugin is enabled, then loads modules,
 * binds command executors and registers the GUI listener. When the plugin is disabled it shuts
 * modules down and saves player data. Managers are kept as fields with generated getters, and
 * other classes reach their sibling managers through this object. The enable order matters because
 * the listener needs guiManager to be set, and modules and commands are created only after all
 * managers exist. reload() re-reads the config file before modules and player data reload.
 */
package com.lornerel;

import com.lornerel.admin.FreezeManager;
import com.lornerel.admin.StaffModeManager;
import com.lornerel.admin.VanishManager;
import com.lornerel.chat.ChatManager;
import com.lornerel.command.CommandManager;
import com.lornerel.economy.EconomyManager;
import com.lornerel.inventory.gui.GUIListener;
import com.lornerel.inventory.gui.GUIManager;
import com.lornerel.module.ModuleManager;
import com.lornerel.placeholder.PlaceholderManager;
import com.lornerel.player.PlayerManager;
import com.lornerel.protection.RegionManager;
import com.lornerel.role.RoleManager;
import com.lornerel.rule.RuleManager;
import com.lornerel.ui.ScoreboardManager;

import lombok.Getter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Lombok generates a public getter for each field, which is how ChatManager and the executors
 * reach other managers, for example plugin.getPlayerManager().
 */
@Getter
public class LorneRel extends JavaPlugin {

    private ModuleManager moduleManager;
    private CommandManager commandManager;
    private RoleManager roleManager;
    private PlayerManager playerManager;
    private ChatManager chatManager;
    private RegionManager regionManager;
    private EconomyManager economyManager;
    private RuleManager ruleManager;
    private VanishManager vanishManager;
    private FreezeManager freezeManager;
    private StaffModeManager staffModeManager;
    private ScoreboardManager scoreboardManager;
    private GUIManager guiManager;
    private PlaceholderManager placeholderManager;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when no file is there yet, so
        // later reads have a file to load.
        saveDefaultConfig();
        
        // Managers are created first so that the module, command and listener steps below find
        // every field already assigned.
        initializeManagers();
        initializeModules();
        registerCommands();
        registerListeners();
        
        getLogger().info("LorneRel has been enabled!");
    }

    @Override
    public void onDisable() {
        // The null checks let shutdown proceed even if enabling stopped before these managers were
        // assigned.
        if (moduleManager != null) {
            moduleManager.disableAll();
        }
        if (playerManager != null) {
            playerManager.saveAll();
        }
        getLogger().info("LorneRel has been disabled!");
    }

    private void initializeManagers() {
        placeholderManager = new PlaceholderManager(this);
        // GUIManager is the only manager here that is built without a plugin reference.
        guiManager = new GUIManager();
        roleManager = new RoleManager(this);
        playerManager = new PlayerManager(this);
        chatManager = new ChatManager(this);
        regionManager = new RegionManager(this);
        economyManager = new EconomyManager(this);
        ruleManager = new RuleManager(this);
        vanishManager = new VanishManager(this);
        freezeManager = new FreezeManager(this);
        staffModeManager = new StaffModeManager(this);
        scoreboardManager = new ScoreboardManager(this);
    }

    private void initializeModules() {
        // ModuleManager is created after all other managers, so modules loaded here can already
        // reach any of them through the plugin.
        moduleManager = new ModuleManager(this);
        moduleManager.loadModules();
    }

    private void registerCommands() {
        commandManager = new CommandManager(this);
        commandManager.registerAllCommands();
    }

    private void registerListeners() {
        // The listener gets the same GUIManager instance that getGuiManager() returns.
        getServer().getPluginManager().registerEvents(new GUIListener(guiManager), this);
    }

    /**
     * The config is reloaded from disk before modules and then player data reload. This assumes
     * onEnable has run, because both managers are dereferenced without null checks.
     */
    public void reload() {
        reloadConfig();
        moduleManager.reloadAll();
        playerManager.reloadAll();
        getLogger().info("LorneRel reloaded successfully!");
    }
}
