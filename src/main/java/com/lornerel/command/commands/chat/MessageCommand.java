/*
 * Handles /msg. After checking that the sender is a player, that there are at least two arguments
 * and that the target is online, it joins the remaining arguments into the message. It passes the
 * message to sendPrivateMessage, which ReplyCommand also calls.
 */
package com.lornerel.command.commands.chat;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.util.ColorUtil;

import java.util.Arrays;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends a private message to an online player.
 */
@RequiredArgsConstructor
public class MessageCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (args.length < 2) {
            player.sendMessage(ColorUtil.colorize("&cUsage: /msg <player> <message>"));
            return true;
        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        // For "/msg Bob hi there" the args are [Bob, hi, there]; copying from index 1 and joining
        // with spaces gives "hi there".
        sendPrivateMessage(plugin, player, target, String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        return true;
    }

    /**
     * Shared with /reply. Both sides see the message and each becomes the other's last messager;
     * a receiver who ignores the sender gets nothing, and the sender is told.
     */
    static void sendPrivateMessage(LorneRel plugin, Player sender, Player target, String message) {
        PlayerData targetData = plugin.getPlayerManager().getPlayerData(target);
        // Only the receiver's ignore list is consulted, so a sender who ignores the receiver can
        // still message them.
        if (targetData.isIgnoring(sender.getUniqueId())) {
            sender.sendMessage(ColorUtil.colorize("&c" + target.getName() + " is ignoring you!"));
            return;
        }

        sender.sendMessage(ColorUtil.colorize("&7[me -> " + target.getName() + "] &f" + message));
        target.sendMessage(ColorUtil.colorize("&7[" + sender.getName() + " -> me] &f" + message));
        // The last messager is set only after a delivered message, so a blocked attempt leaves
        // both players' earlier reply targets in place.
        targetData.setLastMessager(sender.getUniqueId());
        plugin.getPlayerManager().getPlayerData(sender).setLastMessager(target.getUniqueId());
    }
}
