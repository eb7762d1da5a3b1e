/*
 * Toggles whether an online player, chosen by name, is frozen, using the plugin's freeze manager
 * keyed by the player's UUID. It then tells both the sender and the target the outcome. Unlike the
 * staff-mode and vanish commands it does not require a player sender, so the console can run it.
 */
package com.lornerel.command.commands.admin;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class FreezeCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("lornerel.freeze")) {
            sender.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(ColorUtil.colorize("&cUsage: /freeze <player>"));
            return true;
        }

        // Bukkit.getPlayer only finds players who are online, so an offline name ends at the
        // not-found message.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
            return true;
        }

        plugin.getFreezeManager().toggleFreeze(target.getUniqueId());
        
        // The state is read back after toggling, so the messages describe the new state rather
        // than the old one.
        if (plugin.getFreezeManager().isFrozen(target.getUniqueId())) {
            sender.sendMessage(ColorUtil.colorize("&aFroze &f" + target.getName()));
            target.sendMessage(ColorUtil.colorize("&cYou have been frozen!"));
        } else {
            sender.sendMessage(ColorUtil.colorize("&aUnfroze &f" + target.getName()));
            target.sendMessage(ColorUtil.colorize("&aYou have been unfrozen!"));
        }

        return true;
    }
}
