/*
 * Admin command that branches on its first argument, with subcommand names matched
 * case-insensitively. Module names are passed to ModuleManager exactly as typed. Every branch
 * reads manager state at the moment of the call, so the output reflects live data.
 */
package com.lornerel.command.commands;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /lornerel: reload, listing and toggling modules, and a debug summary.
 */
@RequiredArgsConstructor
public class LorneRelCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission check covers every subcommand, including the usage listing.
        if (!sender.hasPermission("lornerel.admin")) {
            sender.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        // With no arguments the sender gets a usage summary, which does not mention debug.
        if (args.length == 0) {
            sender.sendMessage(ColorUtil.colorize("&6LorneRel &7v1.0.0"));
            sender.sendMessage(ColorUtil.colorize("&7/lornerel reload &8- &7Reload configuration"));
            sender.sendMessage(ColorUtil.colorize("&7/lornerel modules &8- &7List all modules"));
            sender.sendMessage(ColorUtil.colorize("&7/lornerel toggle <module> &8- &7Toggle module"));
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "reload" -> {
                plugin.reload();
                sender.sendMessage(ColorUtil.colorize("&aLorneRel reloaded!"));
            }
            case "modules" -> {
                sender.sendMessage(ColorUtil.colorize("&6Modules:"));
                // Modules are listed in the map's iteration order, each shown by its own getName
                // rather than by its map key.
                plugin.getModuleManager().getModules().forEach((name, module) -> {
                    String status = module.isEnabled() ? "&aEnabled" : "&cDisabled";
                    sender.sendMessage(ColorUtil.colorize("&7- " + module.getName() + " " + status));
                });
            }
            case "toggle" -> {
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /lornerel toggle <module>"));
                    return true;
                }
                // The module is fetched first so that an unknown name is reported without calling
                // toggleModule.
                var module = plugin.getModuleManager().getModule(args[1]);
                if (module == null) {
                    sender.sendMessage(ColorUtil.colorize("&cModule not found!"));
                    return true;
                }
                plugin.getModuleManager().toggleModule(args[1]);
                // The status is read from the same instance after toggleModule runs, so it shows
                // the state the toggle produced.
                String newStatus = module.isEnabled() ? "&aenabled" : "&cdisabled";
                sender.sendMessage(ColorUtil.colorize("&7Module &6" + module.getName() + " &7is now " + newStatus));
            }
            case "debug" -> {
                sender.sendMessage(ColorUtil.colorize("&6LorneRel Debug Info:"));
                // Each figure is the current size of a manager's collection.
                sender.sendMessage(ColorUtil.colorize("&7Players loaded: &f" + plugin.getPlayerManager().getPlayerDataMap().size()));
                sender.sendMessage(ColorUtil.colorize("&7Roles: &f" + plugin.getRoleManager().getAllRoles().size()));
                sender.sendMessage(ColorUtil.colorize("&7Regions: &f" + plugin.getRegionManager().getRegions().size()));
                sender.sendMessage(ColorUtil.colorize("&7Rules: &f" + plugin.getRuleManager().getRules().size()));
            }
            default -> sender.sendMessage(ColorUtil.colorize("&cUnknown subcommand!"));
        }

        // Returning true on every path stops Bukkit from echoing the usage text from plugin.yml.
        return true;
    }
}
