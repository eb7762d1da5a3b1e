/*
 * Handles /warp for players using the config section "warps", in which each key is a warp name
 * holding a stored Location. With no argument it lists the keys. With a name it reads warps.<name>
 * and teleports the player there.
 */
package com.lornerel.command.commands.player;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * With no argument it lists the warps of config.yml. With a name it teleports there.
 */
@RequiredArgsConstructor
public class WarpCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (args.length == 0) {
            ConfigurationSection warps = plugin.getConfig().getConfigurationSection("warps");
            // A missing section and an empty one give the same message.
            if (warps == null || warps.getKeys(false).isEmpty()) {
                player.sendMessage(ColorUtil.colorize("&cThere are no warps!"));
                return true;
            }
            player.sendMessage(ColorUtil.colorize("&6Warps:"));
            // getKeys(false) returns only the direct children, so each warp name is listed once,
            // not the nested keys of its location.
            for (String warp : warps.getKeys(false)) {
                player.sendMessage(ColorUtil.colorize("&7- &f" + warp));
            }
            return true;
        }

        // Warp names are matched as written in config.yml.
        Location warp = plugin.getConfig().getLocation("warps." + args[0]);
        // getLocation returns null both for an unknown name and for a value that isn't a stored
        // Location.
        if (warp == null) {
            player.sendMessage(ColorUtil.colorize("&cWarp not found!"));
            return true;
        }

        player.teleport(warp);
        player.sendMessage(ColorUtil.colorize("&aTeleported to warp: &f" + args[0]));
        return true;
    }
}
