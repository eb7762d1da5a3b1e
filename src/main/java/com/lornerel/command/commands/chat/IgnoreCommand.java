/*
 * Handles /ignore. An online target's UUID is added to, or removed from, the sending player's
 * ignore list in PlayerData. MessageCommand.sendPrivateMessage checks that list before delivering.
 */
package com.lornerel.command.commands.chat;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles ignoring an online player's private messages.
 */
@RequiredArgsConstructor
public class IgnoreCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(ColorUtil.colorize("&cUsage: /ignore <player>"));
            return true;
        }

        // Bukkit.getPlayer finds online players only, so an offline player can't be ignored or
        // unignored by name here.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        // Fetching by Player also refreshes the stored name. The ignore list reaches disk only
        // when PlayerManager.saveAll runs.
        PlayerData data = plugin.getPlayerManager().getPlayerData(player);
        // The same command undoes itself: a second /ignore on the same target removes them from
        // the list.
        if (data.isIgnoring(target.getUniqueId())) {
            data.removeIgnored(target.getUniqueId());
            player.sendMessage(ColorUtil.colorize("&aYou are no longer ignoring &f" + target.getName()));
        } else {
            data.addIgnored(target.getUniqueId());
            player.sendMessage(ColorUtil.colorize("&aYou are now ignoring &f" + target.getName()));
        }
        return true;
    }
}
