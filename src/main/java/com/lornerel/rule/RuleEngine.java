/*
 * Runs the actions of each enabled rule whose trigger matches a player join or quit, as console
 * commands with {player} filled in. Rules are read from RuleManager's map on each event, so
 * reloads apply at once, and per-rule, per-player last-run times in cooldowns suppress repeats.
 * start must be called before any trigger fires, and stop removes only the join and quit handlers.
 */
package com.lornerel.rule;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Executes automation rules.
 */
@RequiredArgsConstructor
public class RuleEngine implements Listener {

    private final RuleManager ruleManager;
    /**
     * Maps rule id to player UUID to the millisecond time of the last run; nothing here clears it,
     * so entries outlast rule reloads and player quits.
     */
    private final Map<String, Map<UUID, Long>> cooldowns = new HashMap<>();

    public void start() {
        // Register listener for automation triggers
        Bukkit.getPluginManager().registerEvents(this, ruleManager.getPlugin());
    }

    public void stop() {
        // Unregister
        PlayerJoinEvent.getHandlerList().unregister(this);
        PlayerQuitEvent.getHandlerList().unregister(this);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        executeRulesForTrigger(RuleTrigger.PLAYER_JOIN, event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        executeRulesForTrigger(RuleTrigger.PLAYER_QUIT, event.getPlayer());
    }

    private void executeRulesForTrigger(RuleTrigger trigger, Player player) {
        for (Rule rule : ruleManager.getRules().values()) {
            if (rule.getTrigger() != trigger || !rule.isEnabled()) {
                continue;
            }

            // Check cooldown
            if (isOnCooldown(rule, player)) {
                continue;
            }

            // Execute actions
            executeRule(rule, player);
            // Recorded after the actions have been dispatched, so the cooldown counts from the end
            // of the run.
            setCooldown(rule, player);
        }
    }

    private void executeRule(Rule rule, Player player) {
        for (String action : rule.getActions()) {
            // Replace placeholders
            String parsed = action.replace("{player}", player.getName());
            
            // Execute as console command
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed);
        }
    }

    private boolean isOnCooldown(Rule rule, Player player) {
        // Zero or negative means no cooldown, and no map entry is created for the rule.
        if (rule.getCooldown() <= 0L) {
            return false;
        }

        Map<UUID, Long> ruleCooldowns = cooldowns.computeIfAbsent(rule.getId(), k -> new HashMap<>());
        Long lastUse = ruleCooldowns.get(player.getUniqueId());

        if (lastUse == null) {
            return false;
        }

        // Cooldown is in seconds: with cooldown 30 and a last run 10000 ms ago, 10000 < 30000, so
        // the rule is skipped.
        return System.currentTimeMillis() - lastUse < rule.getCooldown() * 1000L;
    }

    private void setCooldown(Rule rule, Player player) {
        if (rule.getCooldown() <= 0L) {
            return;
        }

        Map<UUID, Long> ruleCooldowns = cooldowns.computeIfAbsent(rule.getId(), k -> new HashMap<>());
        ruleCooldowns.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
