/*
 * Toggles staff mode for the player who runs the command through the plugin's staff mode manager,
 * then reads the state back to report it.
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
public class StaffModeCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The pattern match both rejects the console and binds player, which the manager calls
        // below need.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (!player.hasPermission("lornerel.staffmode")) {
            player.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        plugin.getStaffModeManager().toggleStaffMode(player);
        
        // Checked after the toggle, so "enabled" is shown when the player has just entered staff
        // mode.
        if (plugin.getStaffModeManager().isInStaffMode(player)) {
            player.sendMessage(ColorUtil.colorize("&aStaff mode enabled!"));
        } else {
            player.sendMessage(ColorUtil.colorize("&cStaff mode disabled!"));
        }

        return true;
    }
}
