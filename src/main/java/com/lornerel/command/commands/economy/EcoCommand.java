/*
 * Adjusts an online player's balance, held in the PlayerData from the plugin's player manager, by
 * giving, taking or setting an amount. Input is checked in a fixed order before the subcommand is
 * looked at: permission, argument count, target, then amount. An unknown subcommand therefore only
 * reaches its usage message once all four pass.
 */
package com.lornerel.command.commands.economy;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class EcoCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("lornerel.eco")) {
            sender.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        if (args.length < 3) {
            sender.sendMessage(ColorUtil.colorize("&cUsage: /eco <give|take|set> <player> <amount>"));
            return true;
        }

        Player target = Bukkit.getPlayer(args[1]);
        if (target == null) {
            sender.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        double amount;
        try {
            // parseDouble also accepts exponents, e.g. "1e3" parses as 1000.0; negatives, "NaN"
            // and "Infinity" are refused below.
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ColorUtil.colorize("&cInvalid amount!"));
            return true;
        }
        // Negative amounts are refused, so give never lowers and take never raises a balance.
        // Non-finite values are refused because they would make the balance NaN or infinite.
        if (amount < 0 || !Double.isFinite(amount)) {
            sender.sendMessage(ColorUtil.colorize("&cInvalid amount!"));
            return true;
        }

        PlayerData targetData = plugin.getPlayerManager().getPlayerData(target);

        switch (args[0].toLowerCase()) {
            case "give":
                // Give adds with no upper limit, e.g. a balance of 10.0 plus 2.5 becomes 12.5.
                targetData.setBalance(targetData.getBalance() + amount);
                // %.2f rounds for display only and uses the default locale, so the decimal
                // separator may be a comma.
                sender.sendMessage(ColorUtil.colorize("&aGave &f$" + String.format("%.2f", amount) + " &ato &f" + target.getName()));
                break;
            case "take":
                // Take clamps at zero: a balance of 5.0 minus 8.0 gives max(0, -3.0) = 0.0, while
                // the message still reports the requested 8.00.
                targetData.setBalance(Math.max(0, targetData.getBalance() - amount));
                sender.sendMessage(ColorUtil.colorize("&aTook &f$" + String.format("%.2f", amount) + " &afrom &f" + target.getName()));
                break;
            case "set":
                // Set applies the parsed amount as given.
                targetData.setBalance(amount);
                sender.sendMessage(ColorUtil.colorize("&aSet balance of &f" + target.getName() + " &ato &f$" + String.format("%.2f", amount)));
                break;
            default:
                sender.sendMessage(ColorUtil.colorize("&cUsage: /eco <give|take|set> <player> <amount>"));
                break;
        }

        return true;
    }
}
