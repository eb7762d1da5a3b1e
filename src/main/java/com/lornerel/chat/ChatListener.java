/*
 * Handles every player chat event at the highest listener priority. It cancels the message with a
 * warning when ChatManager's slow-chat check refuses the sender; otherwise it replaces the event's
 * format with ChatManager's fully rendered line.
 */
package com.lornerel.chat;

import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@RequiredArgsConstructor
public class ChatListener implements Listener {

    private final ChatManager chatManager;

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (!chatManager.canChat(player)) {
            player.sendMessage(ColorUtil.colorize("&cSlow chat is enabled. Please wait before chatting again."));
            event.setCancelled(true);
            return;
        }

        String formattedMessage = chatManager.formatChat(player, event.getMessage());
        // The rendered line already contains the message, so percent signs are doubled to stop
        // String.format treating them as format specifiers.
        event.setFormat(formattedMessage.replace("%", "%%"));
    }
}
