/*
 * Tracks staff mode by UUID and ties vanish to it. Entering vanishes the player unless they
 * already are, and leaving shows them unless they are already shown.
 */
package com.lornerel.admin;

import com.lornerel.LorneRel;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

/**
 * Staff mode vanishes the player through the VanishManager; leaving it shows them again.
 */
@Getter
@RequiredArgsConstructor
public class StaffModeManager {

    private final LorneRel plugin;
    private final Set<UUID> staffModePlayers = new HashSet<>();

    public void toggleStaffMode(Player player) {
        VanishManager vanishManager = plugin.getVanishManager();
        if (staffModePlayers.remove(player.getUniqueId())) {
            // The checks matter because toggleVanish flips state: calling it for a player who is
            // already shown would hide them instead, and likewise the other way round.
            if (vanishManager.isVanished(player)) {
                vanishManager.toggleVanish(player);
            }
        } else {
            staffModePlayers.add(player.getUniqueId());
            if (!vanishManager.isVanished(player)) {
                vanishManager.toggleVanish(player);
            }
        }
    }

    public boolean isInStaffMode(Player player) {
        return staffModePlayers.contains(player.getUniqueId());
    }
}
