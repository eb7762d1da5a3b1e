/*
 * Lets a player create, delete, flag and inspect regions through RegionManager. The subcommand is
 * chosen from the first argument, case-insensitively, after checks that the sender is a player
 * holding lornerel.region. create builds a box centred on the player. flag parses a RegionFlag
 * name and a boolean, changes the region object directly and then calls saveRegions itself.
 */
package com.lornerel.command.commands;

import com.lornerel.LorneRel;
import com.lornerel.protection.Region;
import com.lornerel.protection.RegionFlag;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class RegionCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are refused up front because create needs a location. The pattern
        // binding supplies the Player used in every later branch.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        if (!player.hasPermission("lornerel.region")) {
            player.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(ColorUtil.colorize("&6Region Commands:"));
            player.sendMessage(ColorUtil.colorize("&7/region create <name>"));
            player.sendMessage(ColorUtil.colorize("&7/region delete <name>"));
            player.sendMessage(ColorUtil.colorize("&7/region flag <name> <flag> <value>"));
            player.sendMessage(ColorUtil.colorize("&7/region info <name>"));
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "create" -> {
                if (args.length < 2) {
                    player.sendMessage(ColorUtil.colorize("&cUsage: /region create <name>"));
                    return true;
                }
                // The box reaches 10 blocks each way. With the player at (100, 64, 200), min is
                // (90, 54, 190) and max is (110, 74, 210). Cloning leaves the player's own
                // Location unchanged.
                Location loc = player.getLocation();
                Location min = loc.clone().subtract(10, 10, 10);
                Location max = loc.clone().add(10, 10, 10);
                plugin.getRegionManager().createRegion(args[1], min, max);
                player.sendMessage(ColorUtil.colorize("&aRegion created: &f" + args[1]));
            }
            case "delete" -> {
                if (args.length < 2) {
                    player.sendMessage(ColorUtil.colorize("&cUsage: /region delete <name>"));
                    return true;
                }
                // The success message is sent regardless of whether a region with this name
                // existed.
                plugin.getRegionManager().deleteRegion(args[1]);
                player.sendMessage(ColorUtil.colorize("&aRegion deleted: &f" + args[1]));
            }
            case "flag" -> {
                if (args.length < 4) {
                    player.sendMessage(ColorUtil.colorize("&cUsage: /region flag <name> <flag> <value>"));
                    return true;
                }
                Region region = plugin.getRegionManager().getRegion(args[1]);
                if (region == null) {
                    player.sendMessage(ColorUtil.colorize("&cRegion not found!"));
                    return true;
                }
                try {
                    // Upper-casing lets lower-case input match the enum constant names. An unknown
                    // name makes valueOf throw IllegalArgumentException, which the catch below
                    // reports as an invalid flag.
                    RegionFlag flag = RegionFlag.valueOf(args[2].toUpperCase());
                    // parseBoolean never throws; only "true", in any letter case, gives true, so
                    // "yes" or "1" sets the flag to false.
                    boolean value = Boolean.parseBoolean(args[3]);
                    region.setFlag(flag, value);
                    // Because the flag was changed on the region object itself, saveRegions is
                    // called here to write the change out.
                    plugin.getRegionManager().saveRegions();
                    player.sendMessage(ColorUtil.colorize("&aFlag set: &f" + flag + " = " + value));
                } catch (IllegalArgumentException e) {
                    player.sendMessage(ColorUtil.colorize("&cInvalid flag!"));
                }
            }
            case "info" -> {
                if (args.length < 2) {
                    player.sendMessage(ColorUtil.colorize("&cUsage: /region info <name>"));
                    return true;
                }
                Region region = plugin.getRegionManager().getRegion(args[1]);
                if (region == null) {
                    player.sendMessage(ColorUtil.colorize("&cRegion not found!"));
                    return true;
                }
                player.sendMessage(ColorUtil.colorize("&6Region Info: &f" + region.getName()));
                player.sendMessage(ColorUtil.colorize("&7World: &f" + region.getWorld()));
                player.sendMessage(ColorUtil.colorize("&7Priority: &f" + region.getPriority()));
                // Only the number of flags is shown, not their values.
                player.sendMessage(ColorUtil.colorize("&7Flags: &f" + region.getFlags().size()));
            }
            default -> player.sendMessage(ColorUtil.colorize("&cUnknown subcommand!"));
        }

        return true;
    }
}
