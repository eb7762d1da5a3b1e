/*
 * Handles /bal. A player with no arguments sees their own balance from EconomyManager. With a
 * name, any sender, the console included, sees an online player's balance.
 */
package com.lornerel.command.commands.economy;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows the sender's balance, or with a name an online player's.
 */
@RequiredArgsConstructor
public class BalanceCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // The console has no balance of its own, so it has to name a player.
            if (!(sender instanceof Player player)) {
                sender.sendMessage(ColorUtil.colorize("&cUsage: /bal <player>"));
                return true;
            }
            double balance = plugin.getEconomyManager().getBalance(player.getUniqueId());
            // %.2f always shows two decimals, so a balance of 5 reads "$5.00".
            player.sendMessage(ColorUtil.colorize("&aBalance: &f$" + String.format("%.2f", balance)));
            return true;
        }

        // Only the first argument is used, and only online players can be looked up by name.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        double balance = plugin.getEconomyManager().getBalance(target.getUniqueId());
        sender.sendMessage(ColorUtil.colorize("&aBalance of &f" + target.getName() + "&a: &f$" + String.format("%.2f", balance)));
        return true;
    }
}
