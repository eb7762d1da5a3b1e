/*
 * Caches PlayerData per UUID and stores it as one YAML file per player under playerdata.
 * getPlayerData loads an entry lazily on first request, loadAllPlayerData preloads every file, and
 * saveAll writes every cached entry back. Callers change the returned PlayerData objects directly,
 * so edits reach disk only when saveAll runs. reloadAll saves before clearing the cache for that
 * reason.
 */
package com.lornerel.player;

import com.lornerel.LorneRel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds each player's data, kept in playerdata/<uuid>.yml in the data folder.
 */
@Getter
public class PlayerManager {

    private final LorneRel plugin;
    private final Map<UUID, PlayerData> playerDataMap = new HashMap<>();
    private final File playerDataFolder;

    public PlayerManager(LorneRel plugin) {
        this.plugin = plugin;
        this.playerDataFolder = new File(plugin.getDataFolder(), "playerdata");
    }

    /**
     * Also records the player's current name.
     */
    public PlayerData getPlayerData(Player player) {
        PlayerData data = getPlayerData(player.getUniqueId());
        data.setName(player.getName());
        return data;
    }

    /**
     * Loads the player's file on first use; with no file the data starts new, at role "default".
     */
    public PlayerData getPlayerData(UUID uuid) {
        // computeIfAbsent reads the file only when the UUID isn't cached yet. Later calls return
        // the same object, so every caller shares and edits one instance.
        return playerDataMap.computeIfAbsent(uuid, this::loadPlayerData);
    }

    public void loadAllPlayerData() {
        File[] files = playerDataFolder.listFiles((folder, name) -> name.endsWith(".yml"));
        // listFiles returns null when the folder doesn't exist yet, as on a first start, and then
        // nothing is loaded.
        if (files == null) return;

        for (File file : files) {
            // Strips the four characters of ".yml" to get the UUID text. A file name that isn't a
            // UUID makes fromString throw and ends the loop.
            UUID uuid = UUID.fromString(file.getName().substring(0, file.getName().length() - 4));
            playerDataMap.put(uuid, loadPlayerData(uuid));
        }
    }

    private PlayerData loadPlayerData(UUID uuid) {
        // loadConfiguration on a missing file yields an empty configuration. Every read below then
        // falls back to its default: null name, balance 0.0, null nickname, no homes and no
        // ignored players.
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(playerDataFolder, uuid + ".yml"));
        PlayerData data = new PlayerData(uuid, config.getString("name"));
        data.setRole(config.getString("role", "default"));
        data.setBalance(config.getDouble("balance", 0.0));
        data.setNickname(config.getString("nickname"));
        ConfigurationSection homes = config.getConfigurationSection("homes");
        if (homes != null) {
            for (String home : homes.getKeys(false)) {
                data.addHome(home, homes.getLocation(home));
            }
        }
        // Each stored entry must be a UUID string in the form toString writes, as saveAll does.
        config.getStringList("ignored").forEach(ignored -> data.addIgnored(UUID.fromString(ignored)));
        return data;
    }

    public void saveAll() {
        for (PlayerData data : playerDataMap.values()) {
            // A fresh YamlConfiguration for each player means keys no longer in the data, such as
            // deleted homes, aren't carried over from the old file.
            FileConfiguration config = new YamlConfiguration();
            config.set("name", data.getName());
            config.set("role", data.getRole());
            config.set("balance", data.getBalance());
            config.set("nickname", data.getNickname());
            data.getHomes().forEach((home, location) -> config.set("homes." + home, location));
            config.set("ignored", data.getIgnoredPlayers().stream().map(UUID::toString).toList());

            try {
                config.save(new File(playerDataFolder, data.getUuid() + ".yml"));
            } catch (IOException e) {
                plugin.getLogger().severe("Failed to save player data: " + e.getMessage());
            }
        }
    }

    /**
     * Writes what is held first, so nothing changed since the last save is lost.
     */
    public void reloadAll() {
        saveAll();
        // Clearing drops cached players who have no file, and the reload then re-reads every file
        // from disk.
        playerDataMap.clear();
        loadAllPlayerData();
    }
}
