/*
 * Handles /pay. It checks the sender, the argument count, an online target and a positive parsed
 * amount. It then withdraws from the payer through EconomyManager and deposits to the target only
 * when the withdrawal succeeds, telling both sides.
 */
package com.lornerel.command.commands.economy;

import com.lornerel.LorneRel;
import com.lornerel.economy.EconomyManager;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Moves money from the sending player to an online player.
 */
@RequiredArgsConstructor
public class PayCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (args.length < 2) {
            player.sendMessage(ColorUtil.colorize("&cUsage: /pay <player> <amount>"));
            return true;
        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        double amount;
        try {
            // parseDouble accepts forms such as "1e3", which gives 1000.0; text like "abc" throws
            // and is reported as an invalid amount.
            amount = Double.parseDouble(args[1]);
        } catch (NumberFormatException e) {
            player.sendMessage(ColorUtil.colorize("&cInvalid amount!"));
            return true;
        }
        // Zero and negative amounts are refused, so /pay can't be used to take money from the
        // target.
        if (amount <= 0) {
            player.sendMessage(ColorUtil.colorize("&cAmount must be positive!"));
            return true;
        }

        // The withdrawal fails, and changes nothing, when the payer has less than the amount.
        EconomyManager economy = plugin.getEconomyManager();
        if (!economy.withdraw(player.getUniqueId(), amount)) {
            player.sendMessage(ColorUtil.colorize("&cInsufficient funds!"));
            return true;
        }
        // The deposit runs only after a successful withdrawal, so the target is never credited
        // when the payer lacks the funds.
        economy.deposit(target.getUniqueId(), amount);

        // The amount is formatted once for both messages; 2.5 shows as "$2.50".
        String formatted = String.format("%.2f", amount);
        player.sendMessage(ColorUtil.colorize("&aPaid &f$" + formatted + " &ato &f" + target.getName()));
        target.sendMessage(ColorUtil.colorize("&aReceived &f$" + formatted + " &afrom &f" + player.getName()));
        return true;
    }
}
