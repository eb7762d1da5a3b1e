/*
 * Lets a player either list their saved home names or teleport to one by name. Both come from the
 * PlayerData that the plugin's player manager returns.
 */
package com.lornerel.command.commands.player;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class HomeCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        PlayerData data = plugin.getPlayerManager().getPlayerData(player);

        if (args.length == 0) {
            // With no argument the command lists homes; an empty home map gets its own message
            // instead of a bare header.
            if (data.getHomes().isEmpty()) {
                player.sendMessage(ColorUtil.colorize("&cYou don't have any homes!"));
                return true;
            }
            player.sendMessage(ColorUtil.colorize("&6Your homes:"));
            // Names appear in the iteration order of the map returned by getHomes.
            for (String home : data.getHomes().keySet()) {
                player.sendMessage(ColorUtil.colorize("&7- &f" + home));
            }
            return true;
        }

        String homeName = args[0];
        Location home = data.getHome(homeName);
        
        // A null from getHome is treated as no home under that name.
        if (home == null) {
            player.sendMessage(ColorUtil.colorize("&cHome not found!"));
            return true;
        }

        // The boolean result of teleport is not checked, so the success message is sent either
        // way.
        player.teleport(home);
        player.sendMessage(ColorUtil.colorize("&aTeleported to home: &f" + homeName));

        return true;
    }
}
