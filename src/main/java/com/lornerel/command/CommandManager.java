/*
 * Binds one executor instance to each of the plugin's seventeen top-level commands, and every
 * executor receives the plugin instance. registerAllCommands is called once from the plugin's
 * enable sequence, after the managers have been created. Each executor object is created once here
 * and then handles every invocation of its command.
 */
package com.lornerel.command;

import com.lornerel.LorneRel;
import com.lornerel.command.commands.LorneRelCommand;
import com.lornerel.command.commands.RegionCommand;
import com.lornerel.command.commands.RoleCommand;
import com.lornerel.command.commands.RuleCommand;
import com.lornerel.command.commands.admin.FreezeCommand;
import com.lornerel.command.commands.admin.StaffModeCommand;
import com.lornerel.command.commands.admin.VanishCommand;
import com.lornerel.command.commands.chat.IgnoreCommand;
import com.lornerel.command.commands.chat.MessageCommand;
import com.lornerel.command.commands.chat.ReplyCommand;
import com.lornerel.command.commands.economy.BalanceCommand;
import com.lornerel.command.commands.economy.EcoCommand;
import com.lornerel.command.commands.economy.PayCommand;
import com.lornerel.command.commands.player.DelHomeCommand;
import com.lornerel.command.commands.player.HomeCommand;
import com.lornerel.command.commands.player.SetHomeCommand;
import com.lornerel.command.commands.player.WarpCommand;

public class CommandManager {

    private final LorneRel plugin;

    public CommandManager(LorneRel plugin) {
        this.plugin = plugin;
    }

    public void registerAllCommands() {
        // getCommand returns null for a name that plugin.yml does not declare, so each name here
        // must be declared there, or enabling fails with a NullPointerException.
        plugin.getCommand("lornerel").setExecutor(new LorneRelCommand(plugin));
        plugin.getCommand("role").setExecutor(new RoleCommand(plugin));
        plugin.getCommand("home").setExecutor(new HomeCommand(plugin));
        plugin.getCommand("sethome").setExecutor(new SetHomeCommand(plugin));
        plugin.getCommand("delhome").setExecutor(new DelHomeCommand(plugin));
        plugin.getCommand("warp").setExecutor(new WarpCommand(plugin));
        plugin.getCommand("bal").setExecutor(new BalanceCommand(plugin));
        plugin.getCommand("pay").setExecutor(new PayCommand(plugin));
        plugin.getCommand("eco").setExecutor(new EcoCommand(plugin));
        plugin.getCommand("msg").setExecutor(new MessageCommand(plugin));
        plugin.getCommand("reply").setExecutor(new ReplyCommand(plugin));
        plugin.getCommand("ignore").setExecutor(new IgnoreCommand(plugin));
        plugin.getCommand("vanish").setExecutor(new VanishCommand(plugin));
        plugin.getCommand("freeze").setExecutor(new FreezeCommand(plugin));
        plugin.getCommand("staffmode").setExecutor(new StaffModeCommand(plugin));
        plugin.getCommand("region").setExecutor(new RegionCommand(plugin));
        plugin.getCommand("rule").setExecutor(new RuleCommand(plugin));
    }
}
