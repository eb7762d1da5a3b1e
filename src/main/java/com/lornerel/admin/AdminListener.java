/*
 * Makes the admin toggles take effect on server events. A move by a player whose UUID the freeze
 * manager holds is cancelled. Each joining player gets every currently vanished player hidden from
 * them.
 */
package com.lornerel.admin;

import com.lornerel.LorneRel;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Enforces freeze and keeps vanished players hidden from players who join.
 */
@RequiredArgsConstructor
public class AdminListener implements Listener {

    private final LorneRel plugin;

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (plugin.getFreezeManager().isFrozen(event.getPlayer().getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player joined = event.getPlayer();
        // Vanishing only hides a player from those online at that moment, so every later joiner
        // has to be checked against all online players here.
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (plugin.getVanishManager().isVanished(other)) {
                joined.hidePlayer(plugin, other);
            }
        }
    }
}
