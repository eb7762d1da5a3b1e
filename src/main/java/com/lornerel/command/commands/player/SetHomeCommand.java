/*
 * Saves the player's current location as a named home. The name defaults to "home", and the number
 * of homes is capped by the config value defaults.max-homes, which falls back to 3.
 */
package com.lornerel.command.commands.player;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class SetHomeCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        PlayerData data = plugin.getPlayerManager().getPlayerData(player);
        
        String homeName = args.length == 0 ? "home" : args[0];
        int maxHomes = plugin.getConfig().getInt("defaults.max-homes", 3);

        // The cap only blocks new names. With 3 homes and a cap of 3, reusing an existing name
        // passes and calls addHome with that name, while a fourth name is refused.
        if (data.getHomes().size() >= maxHomes && !data.hasHome(homeName)) {
            player.sendMessage(ColorUtil.colorize("&cYou've reached the maximum number of homes!"));
            return true;
        }

        data.addHome(homeName, player.getLocation());
        player.sendMessage(ColorUtil.colorize("&aHome set: &f" + homeName));

        return true;
    }
}
