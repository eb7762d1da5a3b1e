/*
 * Keeps the UUIDs of frozen players in a set that AdminListener checks on every move.
 */
package com.lornerel.admin;

import com.lornerel.LorneRel;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Frozen players cannot move; AdminListener cancels their moves.
 */
@Getter
@RequiredArgsConstructor
public class FreezeManager {

    private final LorneRel plugin;
    private final Set<UUID> frozenPlayers = new HashSet<>();

    public void toggleFreeze(UUID uuid) {
        // remove returns false when the UUID was absent, so one call both decides the branch and
        // unfreezes a frozen player.
        if (!frozenPlayers.remove(uuid)) {
            frozenPlayers.add(uuid);
        }
    }

    public boolean isFrozen(UUID uuid) {
        return frozenPlayers.contains(uuid);
    }
}
