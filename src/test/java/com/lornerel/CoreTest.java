/*
 * Exercises roles, chat, slow chat, homes, admin economy, regions, rules and placeholders through
 * console lines and the plug-in's managers. Tests that restart between runs check what was saved
 * to the plug-in's files and read back on start. Lines with no player name in front run as the
 * console, so their answers print under [console].
 */
package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornerel.placeholder.PlaceholderManager;
import com.lornerel.role.RoleManager;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Roles, chat, homes, admin economy, regions, rules and placeholders.
 */
class CoreTest extends ServerTest {

    @Test
    void createdRoleFormatsChatAndOutlivesRestart() throws Exception {
        // Once Bob holds vip his chat shows no role prefix, while Admin's shows [Member]; a role
        // name that does not exist is refused.
        String out = run("op Admin", "join Admin", "join Bob", "Admin /role create vip", "/role set Bob vip", "Bob hello",
                "Admin hi", "/role set Bob nosuch");
        assertSaid(out, "[Admin] Role created: vip", "[Admin] Bob: hello", "[Bob] [Member] Admin: hi",
                "[console] Role not found!");

        restart();
        // After the restart Bob still chats without a prefix, so the role and his hold on it were
        // saved; once deleted, vip is not found.
        out = run("join Bob", "Bob again", "/role info vip", "/role delete vip", "/role info vip");
        assertSaid(out, "[Bob] Bob: again", "[console] Role Info: vip", "[console] Role not found!");
    }

    @Test
    void inheritanceCycleEndsThePermissionSearch() throws Exception {
        // String.replace changes every inherits: [] in roles.yml, so the roles come to inherit
        // default and admin and thus each other, and the permission search must still end.
        editAndRestart("roles.yml", "inherits: []", "inherits: [default, admin]");
        RoleManager roles = plugin.getRoleManager();
        // With admin's permissions cleared, no role in the cycle grants lornerel.home; adding it
        // to admin makes default pass through inheritance.
        roles.getRole("admin").getPermissions().clear();
        assertFalse(roles.hasPermission(roles.getRole("default"), "lornerel.home"));
        roles.getRole("admin").addPermission("lornerel.home");
        assertTrue(roles.hasPermission(roles.getRole("default"), "lornerel.home"));
    }

    @Test
    void slowChatRefusesQuickSecondMessageUnlessBypassed() {
        run("op Admin", "join Admin", "join Bob");
        plugin.getChatManager().setSlowChat(2);
        // Bob's second line follows his first at once and is refused; Admin, an op, sends both.
        String out = run("Bob one", "Bob two", "Admin one", "Admin two");
        assertSaid(out, "[Bob] Slow chat is enabled. Please wait before chatting again.", "[Bob] [Member] Admin: two");
        assertFalse(out.contains("Bob: two"));
    }

    @Test
    void homesAreSetListedUsedLimitedDeletedAndKeptWithBalance() throws Exception {
        // With max-homes 3, the home set without a name, Base and a fill every slot, so b is
        // refused; Base is later reached as base.
        String out = run("join Alice", "/eco give Alice 3", "Alice /sethome", "move Alice 5 64 5", "Alice /sethome Base", "Alice /sethome a",
                "Alice /sethome b", "Alice /home", "move Alice 9 64 9", "Alice /home base");
        assertSaid(out, "[Alice] You've reached the maximum number of homes!", "[Alice] - base",
                "[server] Alice teleported to world 5.0 64.0 5.0");

        restart();
        out = run("join Alice", "Alice /home base", "Alice /delhome base", "Alice /home base", "Alice /bal");
        assertSaid(out, "[server] Alice teleported to world 5.0 64.0 5.0", "[Alice] Home deleted: base", "[Alice] Balance: $3.00",
                "[Alice] Home not found!");
    }

    @Test
    void ecoGivesTakesDownToZeroAndSets() {
        // Taking 25 from 10 stops at 0.00; a word is no amount, and Carl lacks the permission even
        // to give to himself.
        String out = run("join Bob", "join Carl", "/eco give Bob 10", "/eco take Bob 25", "/bal Bob", "/eco set Bob 7.5",
                "/bal Bob", "/eco give Bob ten", "Carl /eco give Carl 5");
        assertSaid(out, "[console] Balance of Bob: $0.00", "[console] Balance of Bob: $7.50", "[console] Invalid amount!",
                "[Carl] You don't have permission!");
    }

    @Test
    void regionRefusesBuildingInsideUnlessBuildIsTrue() throws Exception {
        // Admin's region covers 10 74 -10 but not 11 64 0, so only Bob's break inside is
        // cancelled; Admin, an op, may place inside, and fly is no accepted flag.
        String out = run("op Admin", "join Admin", "join Bob", "Admin /region create Spawn", "Admin /region info spawn",
                "break Bob 10 74 -10", "place Bob 3 64 3", "break Bob 11 64 0", "place Admin 1 64 1",
                "Admin /region flag spawn fly true");
        assertSaid(out, "[Admin] World: world", "[server] break Bob 10 74 -10: cancelled", "[Bob] You cannot place blocks here!",
                "[server] place Bob 3 64 3: cancelled", "[server] break Bob 11 64 0: done", "[server] place Admin 1 64 1: done",
                "[Admin] Invalid flag!");

        run("Admin /region flag spawn build true");
        restart();
        assertSaid(run("join Bob", "place Bob 3 64 3"), "[server] place Bob 3 64 3: done");
        out = run("op Admin", "join Admin", "Admin /region delete spawn", "Admin /region info spawn");
        assertSaid(out, "[Admin] Region not found!");
    }

    @Test
    void highestPriorityRegionDecides() {
        run("op Admin", "join Admin", "join Bob", "Admin /region create outer", "move Admin 15 64 0",
                "Admin /region create inner", "Admin /region flag inner build true");
        plugin.getRegionManager().getRegion("inner").setPriority(5);
        // 8 64 0 lies in both regions; inner at priority 5 lets Bob build until outer at 10
        // outranks it.
        assertSaid(run("break Bob 8 64 0"), "[server] break Bob 8 64 0: done");
        plugin.getRegionManager().getRegion("outer").setPriority(10);
        assertSaid(run("break Bob 8 64 0"), "[server] break Bob 8 64 0: cancelled");
    }

    @Test
    void ruleCommandsAndJoinRuleWithCooldown() throws Exception {
        String out = run("/rule create greet player_join", "/rule create bad nosuch");
        assertSaid(out, "[console] Invalid trigger!");
        // The rule ID is read as the eight characters after ID: in the output; the second create
        // fails on its trigger.
        String id = out.substring(out.indexOf("ID: ") + 4, out.indexOf("ID: ") + 12);
        assertSaid(run("/rule list", "/rule toggle " + id), "[console] - " + id + " greet Enabled", "[console] Rule is now disabled");
        assertFalse(run("/rule delete " + id, "/rule list").contains(id));

        Files.writeString(folder.resolve("LorneRel/rules.yml"),
                "rules:\n  welcome:\n    trigger: PLAYER_JOIN\n    cooldown: 60\n    actions:\n    - eco give {player} 5\n");
        out = run("/lornerel reload", "join Alice", "quit Alice", "join Alice", "/bal Alice");
        assertSaid(out, "[console] Gave $5.00 to Alice", "[console] Balance of Alice: $5.00");
    }

    @Test
    void placeholdersFillPlayerValues() {
        run("join Alice", "/eco give Alice 2.5");
        PlaceholderManager placeholders = plugin.getPlaceholderManager();
        placeholders.register("greeting", player -> "hi " + player.getName());
        assertEquals("Alice default 2.50 hi Alice",
                placeholders.parse(player("Alice"), "{player_name} {player_role} {player_balance} {greeting}"));
    }
}
