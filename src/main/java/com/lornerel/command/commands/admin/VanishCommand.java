/*
 * Toggles vanish for the player who runs the command via the plugin's vanish manager and reports
 * the resulting state back to that player.
 */
package com.lornerel.command.commands.admin;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class VanishCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are refused first, since vanish applies to the sender and needs a Player
        // object.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (!player.hasPermission("lornerel.vanish")) {
            player.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        plugin.getVanishManager().toggleVanish(player);
        
        // The state is queried after toggleVanish, so the message reflects the new state.
        if (plugin.getVanishManager().isVanished(player)) {
            player.sendMessage(ColorUtil.colorize("&aVanish enabled!"));
        } else {
            player.sendMessage(ColorUtil.colorize("&cVanish disabled!"));
        }

        return true;
    }
}
