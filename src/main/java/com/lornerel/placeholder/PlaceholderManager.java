/*
 * Maps lowercase keys to functions that compute a string for a player, and rewrites text by
 * replacing each "{key}" token with that function's result. The constructor registers three
 * defaults. The balance and role defaults look up the player's PlayerData through the plugin's
 * player manager each time a token is replaced.
 */
package com.lornerel.placeholder;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.Getter;

import org.bukkit.entity.Player;

public class PlaceholderManager {

    @Getter
    private final LorneRel plugin;
    
    @Getter
    private final Map<String, Function<Player, String>> placeholders;

    public PlaceholderManager(LorneRel plugin) {
        this.plugin = plugin;
        this.placeholders = new HashMap<>();
        
        // Register default placeholders
        registerDefaultPlaceholders();
    }

    private void registerDefaultPlaceholders() {
        // Player name
        register("player_name", Player::getName);

        // Balance
        register("player_balance", player -> {
            PlayerData data = plugin.getPlayerManager().getPlayerData(player);
            // Two decimals in the default locale, so a balance of 12.5 becomes "12.50".
            return String.format("%.2f", data.getBalance());
        });

        // Role
        register("player_role", player -> {
            PlayerData data = plugin.getPlayerManager().getPlayerData(player);
            return data.getRole();
        });
    }

    public void register(String identifier, Function<Player, String> function) {
        // Keys are lowercased and a repeat overwrites, so "Player_Name" replaces "player_name",
        // and only the lowercase "{player_name}" token is matched.
        placeholders.put(identifier.toLowerCase(), function);
    }

    public String parse(Player player, String text) {
        for (Map.Entry<String, Function<Player, String>> entry : placeholders.entrySet()) {
            String placeholder = "{" + entry.getKey() + "}";
            // The function runs only when its token is present, and once per key however many
            // times the token repeats.
            if (text.contains(placeholder)) {
                text = text.replace(placeholder, entry.getValue().apply(player));
            }
        }
        return text;
    }
}
