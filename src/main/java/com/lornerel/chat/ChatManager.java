/*
 * Renders chat lines from a player's role template and throttles chat while slow mode is on.
 * formatChat resolves the player's data and role through the plugin's managers, and canChat keeps
 * a per-player timestamp of the last allowed message. The timestamps sit in a ConcurrentHashMap,
 * which suits calls from asynchronous chat events.
 */
package com.lornerel.chat;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.role.Role;
import com.lornerel.util.ColorUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import org.bukkit.entity.Player;

@Getter
public class ChatManager {

    private final LorneRel plugin;
    private final Map<UUID, Long> lastChatTime;
    private int slowChatDelay;
    private boolean slowChatEnabled;

    public ChatManager(LorneRel plugin) {
        this.plugin = plugin;
        this.lastChatTime = new ConcurrentHashMap<>();
        this.slowChatDelay = 0;
        this.slowChatEnabled = false;
    }

    public String formatChat(Player player, String message) {
        PlayerData data = plugin.getPlayerManager().getPlayerData(player);
        Role role = plugin.getRoleManager().getRole(data.getRole());
        
        // If the stored role name no longer resolves, the role named "default" is used instead.
        if (role == null) {
            role = plugin.getRoleManager().getRole("default");
        }

        // The placeholders are replaced in order with {message} last, so tokens typed by the
        // player are never expanded. A set nickname takes precedence over the account name.
        String format = role.getChatFormat();
        format = format.replace("{prefix}", role.getPrefix());
        format = format.replace("{suffix}", role.getSuffix());
        format = format.replace("{role}", role.getName());
        format = format.replace("{player}", data.getNickname() != null ? data.getNickname() : player.getName());
        format = format.replace("{message}", message);

        return ColorUtil.colorize(format);
    }

    public boolean canChat(Player player) {
        if (!slowChatEnabled || player.hasPermission("lornerel.chat.bypass")) {
            return true;
        }

        Long lastTime = lastChatTime.get(player.getUniqueId());
        // Under slow chat, a player's first message always passes and starts their timer.
        if (lastTime == null) {
            lastChatTime.put(player.getUniqueId(), System.currentTimeMillis());
            return true;
        }

        // Elapsed time is truncated to whole seconds. With a 5-second delay, a message sent 4.9 s
        // after the last one gives timeSince 4 and is refused.
        long timeSince = (System.currentTimeMillis() - lastTime) / 1000;
        if (timeSince >= slowChatDelay) {
            lastChatTime.put(player.getUniqueId(), System.currentTimeMillis());
            return true;
        }

        // A refused message leaves the stored time unchanged, so retrying does not lengthen the
        // wait.
        return false;
    }

    public void setSlowChat(int seconds) {
        this.slowChatDelay = seconds;
        // Zero or a negative value turns slow chat off.
        this.slowChatEnabled = seconds > 0;
    }

    public void reload() {
        lastChatTime.clear();
        slowChatEnabled = false;
        slowChatDelay = 0;
    }
}
