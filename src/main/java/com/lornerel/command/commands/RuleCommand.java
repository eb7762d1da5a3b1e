/*
 * Handles the /rule command. A permission check comes first. With no argument it prints a help
 * list; otherwise it dispatches on the first argument to create, delete, list or toggle rules held
 * by the plugin's rule manager. Every branch reports to the sender through ColorUtil.colorize, and
 * the method always returns true, so Bukkit never prints its own usage text.
 */
package com.lornerel.command.commands;

import com.lornerel.LorneRel;
import com.lornerel.rule.Rule;
import com.lornerel.rule.RuleTrigger;
import com.lornerel.util.ColorUtil;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@RequiredArgsConstructor
public class RuleCommand implements CommandExecutor {

    private final LorneRel plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission check comes before any argument handling, so without lornerel.rule even
        // the help list is withheld.
        if (!sender.hasPermission("lornerel.rule")) {
            sender.sendMessage(ColorUtil.colorize("&cYou don't have permission!"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(ColorUtil.colorize("&6Rule Commands:"));
            sender.sendMessage(ColorUtil.colorize("&7/rule create <name> <trigger>"));
            sender.sendMessage(ColorUtil.colorize("&7/rule delete <id>"));
            sender.sendMessage(ColorUtil.colorize("&7/rule list"));
            sender.sendMessage(ColorUtil.colorize("&7/rule toggle <id>"));
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "create":
                if (args.length < 3) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /rule create <name> <trigger>"));
                    return true;
                }
                try {
                    // valueOf needs the exact constant name, so uppercasing lets lower-case input
                    // match; an unknown name throws IllegalArgumentException.
                    RuleTrigger trigger = RuleTrigger.valueOf(args[2].toUpperCase());
                    // The id is the first 8 characters of a random UUID string, which is its first
                    // hex group. No check against existing ids is made here.
                    String id = UUID.randomUUID().toString().substring(0, 8);
                    Rule rule = new Rule(id, args[1], trigger);
                    plugin.getRuleManager().createRule(rule);
                    sender.sendMessage(ColorUtil.colorize("&aRule created with ID: &f" + id));
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(ColorUtil.colorize("&cInvalid trigger!"));
                }
                break;

            case "delete":
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /rule delete <id>"));
                    return true;
                }
                // The confirmation below is sent whether or not a rule with this id existed.
                plugin.getRuleManager().deleteRule(args[1]);
                sender.sendMessage(ColorUtil.colorize("&aRule deleted!"));
                break;

            case "list":
                sender.sendMessage(ColorUtil.colorize("&6Rules:"));
                // With no rules only the header is printed; line order follows the map's iteration
                // order.
                for (Rule rule : plugin.getRuleManager().getRules().values()) {
                    String status = rule.isEnabled() ? "&aEnabled" : "&cDisabled";
                    sender.sendMessage(ColorUtil.colorize(
                            "&7- &f" + rule.getId() + " &7" + rule.getName() + " " + status
                    ));
                }
                break;

            case "toggle":
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.colorize("&cUsage: /rule toggle <id>"));
                    return true;
                }
                Rule toggleRule = plugin.getRuleManager().getRule(args[1]);
                if (toggleRule == null) {
                    sender.sendMessage(ColorUtil.colorize("&cRule not found!"));
                    return true;
                }
                // The flag is flipped on the object the manager returned, then saveRules is
                // called. The status text is read after the flip, so it names the new state.
                toggleRule.setEnabled(!toggleRule.isEnabled());
                plugin.getRuleManager().saveRules();
                String newStatus = toggleRule.isEnabled() ? "&aenabled" : "&cdisabled";
                sender.sendMessage(ColorUtil.colorize("&7Rule is now " + newStatus));
                break;

            default:
                sender.sendMessage(ColorUtil.colorize("&cUnknown subcommand!"));
                break;
        }

        return true;
    }
}
