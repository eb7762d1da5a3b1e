/*
 * Removes one of the sending player's named homes from their PlayerData after checking that it
 * exists.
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
public class DelHomeCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ColorUtil.colorize("&cOnly players can use this command!"));
            return true;
        }

        // Player data is fetched before the argument check, so it is looked up even when only the
        // usage message follows.
        PlayerData data = plugin.getPlayerManager().getPlayerData(player);

        if (args.length == 0) {
            player.sendMessage(ColorUtil.colorize("&cUsage: /delhome <name>"));
            return true;
        }

        // Only the first argument is used as the name; any further arguments are ignored.
        String homeName = args[0];
        // The existence check gives a not-found message instead of calling removeHome with an
        // unknown name.
        if (!data.hasHome(homeName)) {
            player.sendMessage(ColorUtil.colorize("&cHome not found!"));
            return true;
        }

        data.removeHome(homeName);
        player.sendMessage(ColorUtil.colorize("&aHome deleted: &f" + homeName));

        return true;
    }
}
