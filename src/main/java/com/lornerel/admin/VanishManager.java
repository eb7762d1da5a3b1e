/*
 * Holds the UUIDs of vanished players. Each toggle changes visibility for every player online at
 * that moment.
 */
package com.lornerel.admin;

import com.lornerel.LorneRel;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Hides vanished players from everyone else online; AdminListener hides them from players who
 * join later.
 */
@Getter
@RequiredArgsConstructor
public class VanishManager {

    private final LorneRel plugin;
    private final Set<UUID> vanishedPlayers = new HashSet<>();

    public void toggleVanish(Player player) {
        // A successful remove means the player was vanished, so they are shown again. Otherwise
        // they are recorded and hidden. The plugin instance passed to showPlayer and hidePlayer
        // ties these calls to this plugin.
        if (vanishedPlayers.remove(player.getUniqueId())) {
            Bukkit.getOnlinePlayers().forEach(other -> other.showPlayer(plugin, player));
        } else {
            vanishedPlayers.add(player.getUniqueId());
            Bukkit.getOnlinePlayers().forEach(other -> other.hidePlayer(plugin, player));
        }
    }

    public boolean isVanished(Player player) {
        return vanishedPlayers.contains(player.getUniqueId());
    }
}
