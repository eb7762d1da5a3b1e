/*
 * Holds one player's mutable state: role, homes, kit cooldowns, ignore list, balance and chat
 * fields. Lombok generates accessors, equals and hashCode. Home and kit names are stored
 * lowercased, so every lookup ignores case.
 */
package com.lornerel.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.bukkit.Location;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlayerData {
    private UUID uuid;
    private String name;
    private String role;
    private List<String> secondaryRoles = new ArrayList<>();
    private Map<String, Long> tempRoles = new HashMap<>();
    private Map<String, Location> homes = new HashMap<>();
    private Map<String, Long> kitCooldowns = new HashMap<>(); // kit -> cooldown end time
    private Location lastLocation;
    private String nickname;
    private boolean afk;
    private double balance;
    private Set<UUID> ignoredPlayers = new HashSet<>();
    private long lastMessage;
    private UUID lastMessager;

    /**
     * Sets role "default", zero balance and not AFK. The field initializers still give empty
     * collections, whereas the all-args constructor takes every collection from its arguments.
     */
    public PlayerData(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
        this.role = "default";
        this.balance = 0.0;
        this.afk = false;
    }

    /**
     * Putting "Base" after "base" overwrites the same entry.
     */
    public void addHome(String name, Location location) {
        homes.put(name.toLowerCase(), location);
    }

    public void removeHome(String name) {
        homes.remove(name.toLowerCase());
    }

    public Location getHome(String name) {
        return homes.get(name.toLowerCase());
    }

    public boolean hasHome(String name) {
        return homes.containsKey(name.toLowerCase());
    }

    public void setKitCooldown(String kit, long time) {
        kitCooldowns.put(kit.toLowerCase(), time);
    }

    /**
     * A missing kit counts as no cooldown. With an end time of 1000, the cooldown is active at 999
     * and has expired at 1000, because the comparison is strict.
     */
    public boolean hasKitCooldown(String kit) {
        Long cooldown = kitCooldowns.get(kit.toLowerCase());
        return cooldown != null && System.currentTimeMillis() < cooldown;
    }

    /**
     * Adding the same UUID twice leaves a single entry, because this is a set.
     */
    public void addIgnored(UUID player) {
        ignoredPlayers.add(player);
    }

    public void removeIgnored(UUID player) {
        ignoredPlayers.remove(player);
    }

    public boolean isIgnoring(UUID player) {
        return ignoredPlayers.contains(player);
    }
}
