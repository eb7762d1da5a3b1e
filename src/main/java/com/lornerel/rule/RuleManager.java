/*
 * Loads automation rules from rules.yml into a map keyed by rule id, writes them all back on each
 * create or delete, and owns the RuleEngine that fires them. Unlike roles, ids are case-sensitive
 * and a missing file is created empty rather than copied. loadRules must be called after
 * construction to fill the map, and startEngine registers the engine's event handlers.
 */
package com.lornerel.rule;

import com.lornerel.LorneRel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages automation rules.
 */
@Getter
public class RuleManager {

    private final LorneRel plugin;
    private final Map<String, Rule> rules = new HashMap<>();
    private File rulesFile;
    private FileConfiguration rulesConfig;
    private RuleEngine ruleEngine;

    public RuleManager(LorneRel plugin) {
        this.plugin = plugin;
        setupRulesFile();
        // The engine reads this manager's live rules map through getRules, so it needs no reload
        // of its own.
        this.ruleEngine = new RuleEngine(this);
    }

    private void setupRulesFile() {
        rulesFile = new File(plugin.getDataFolder(), "rules.yml");
        if (!rulesFile.exists()) {
            try {
                // createNewFile throws if the data folder does not exist; the error is only logged
                // and loading goes on with an empty configuration.
                rulesFile.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().severe("Failed to create rules.yml: " + e.getMessage());
            }
        }
        rulesConfig = YamlConfiguration.loadConfiguration(rulesFile);
    }

    public void loadRules() {
        rules.clear();
        ConfigurationSection section = rulesConfig.getConfigurationSection("rules");
        // With no rules section the map stays empty, and unlike roles no defaults are written.
        if (section == null) return;

        for (String key : section.getKeys(false)) {
            ConfigurationSection ruleSection = section.getConfigurationSection(key);
            if (ruleSection == null) continue;

            try {
                // valueOf is case-sensitive, so a value such as player_join throws and that rule
                // is skipped with a warning; a missing trigger defaults to PLAYER_JOIN.
                RuleTrigger trigger = RuleTrigger.valueOf(ruleSection.getString("trigger", "PLAYER_JOIN"));
                Rule rule = new Rule(key, ruleSection.getString("name", key), trigger);
                rule.setEnabled(ruleSection.getBoolean("enabled", true));
                rule.setCooldown(ruleSection.getLong("cooldown", 0L));
                rule.setActions(ruleSection.getStringList("actions"));
                // Keyed by the exact YAML key, which saveRules reuses as the path, so ids
                // round-trip unchanged.
                rules.put(key, rule);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid trigger for rule " + key);
            }
        }
    }

    public void saveRules() {
        // Clearing the section first means rules deleted from the map also disappear from disk.
        rulesConfig.set("rules", null);

        for (Rule rule : rules.values()) {
            String path = "rules." + rule.getId();
            rulesConfig.set(path + ".name", rule.getName());
            // Stored by enum name so that valueOf in loadRules can read it back.
            rulesConfig.set(path + ".trigger", rule.getTrigger().name());
            rulesConfig.set(path + ".enabled", rule.isEnabled());
            rulesConfig.set(path + ".cooldown", rule.getCooldown());
            rulesConfig.set(path + ".actions", rule.getActions());
        }

        try {
            rulesConfig.save(rulesFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Failed to save rules: " + e.getMessage());
        }
    }

    public void reloadRules() {
        // Discards in-memory changes that were never saved.
        rulesConfig = YamlConfiguration.loadConfiguration(rulesFile);
        loadRules();
    }

    public Rule getRule(String id) {
        return rules.get(id);
    }

    public void createRule(Rule rule) {
        rules.put(rule.getId(), rule);
        saveRules();
    }

    public void deleteRule(String id) {
        rules.remove(id);
        saveRules();
    }

    public void startEngine() {
        ruleEngine.start();
    }

    public void stopEngine() {
        ruleEngine.stop();
    }
}
