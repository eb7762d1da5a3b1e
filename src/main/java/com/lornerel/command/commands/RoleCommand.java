/*
 * Administers roles and role assignments through RoleManager and PlayerManager. Any sender holding
 * lornerel.role may use it, the console included. set checks that the target is online and that
 * the role exists, then writes the role name into the player's PlayerData, which ChatManager later
 * reads to choose a chat format. create and delete pass the name straight to RoleManager and
 * report success unconditionally.
 */
package com.lornerel.command.commands;

import com.lornerel.LorneRel;
import com.lornerel.player.PlayerData;
import com.lornerel.role.Role;
import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class RoleCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No subcommand needs a location, so unlike /region this command is open to the console.
        if (!sender.hasPermission("lornerel.role")) {
            sender.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(ColorUtil.colorize("&6Role Commands:"));
            sender.sendMessage(ColorUtil.colorize("&7/role create <name>"));
            sender.sendMessage(ColorUtil.colorize("&7/role delete <name>"));
            sender.sendMessage(ColorUtil.colorize("&7/role set <player> <role>"));
            sender.sendMessage(ColorUtil.colorize("&7/role info <role>"));
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "create" -> {
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /role create <name>"));
                    return true;
                }
                plugin.getRoleManager().createRole(args[1]);
                sender.sendMessage(ColorUtil.colorize("&aRole created: &f" + args[1]));
            }
            case "delete" -> {
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /role delete <name>"));
                    return true;
                }
                plugin.getRoleManager().deleteRole(args[1]);
                sender.sendMessage(ColorUtil.colorize("&aRole deleted: &f" + args[1]));
            }
            case "set" -> {
                if (args.length < 3) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /role set <player> <role>"));
                    return true;
                }
                // Bukkit.getPlayer looks up only online players, so an offline name gives "Player
                // not found".
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    sender.sendMessage(ColorUtil.colorize("&cPlayer not found!"));
                    return true;
                }
                // Role existence is checked before the player data is touched, so an unknown role
                // leaves the assignment unchanged.
                Role role = plugin.getRoleManager().getRole(args[2]);
                if (role == null) {
                    sender.sendMessage(ColorUtil.colorize("&cRole not found!"));
                    return true;
                }
                PlayerData data = plugin.getPlayerManager().getPlayerData(target);
                // The name is stored exactly as typed in args[2] rather than as role.getName().
                // ChatManager resolves this string through getRole and falls back to "default" if
                // it ever stops resolving.
                data.setRole(args[2]);
                sender.sendMessage(ColorUtil.colorize("&aSet role of &f" + target.getName() + " &ato &f" + args[2]));
            }
            case "info" -> {
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /role info <name>"));
                    return true;
                }
                Role role = plugin.getRoleManager().getRole(args[1]);
                if (role == null) {
                    sender.sendMessage(ColorUtil.colorize("&cRole not found!"));
                    return true;
                }
                sender.sendMessage(ColorUtil.colorize("&6Role Info: &f" + role.getName()));
                sender.sendMessage(ColorUtil.colorize("&7Priority: &f" + role.getPriority()));
                sender.sendMessage(ColorUtil.colorize("&7Prefix: " + role.getPrefix()));
                // Permissions are shown only as a count.
                sender.sendMessage(ColorUtil.colorize("&7Permissions: &f" + role.getPermissions().size()));
            }
            default -> sender.sendMessage(ColorUtil.colorize("&cUnknown subcommand!"));
        }

        // Returning true on every path means Bukkit never prints the usage message from
        // plugin.yml.
        return true;
    }
}
