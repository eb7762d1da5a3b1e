/*
 * Handles /reply. It reads the sender's last messager UUID from PlayerData and resolves it to an
 * online player. It then sends the joined arguments through MessageCommand.sendPrivateMessage, so
 * ignore checks and reply tracking match /msg.
 */
package com.lornerel.command.commands.chat;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Answers the last player who messaged the sender, or was messaged by them, while they are online.
 */
@RequiredArgsConstructor
public class ReplyCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(ColorUtil.colorize("&cUsage: /reply <message>"));
            return true;
        }

        UUID lastMessager = plugin.getPlayerManager().getPlayerData(player).getLastMessager();
        // With no recorded messager, or one who has since gone offline, the target is null and the
        // player is told there is nobody to reply to.
        Player target = lastMessager == null ? null : Bukkit.getPlayer(lastMessager);
        if (target == null) {
            player.sendMessage(ColorUtil.colorize("&cYou have nobody to reply to!"));
            return true;
        }

        // Every argument forms the message, unlike /msg, where the first one names the target.
        MessageCommand.sendPrivateMessage(plugin, player, target, String.join(" ", args));
        return true;
    }
}
