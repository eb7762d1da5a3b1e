/*
 * Drives a test server with ServerTest's run script. Each step joins, ops or moves a player, or
 * issues a command as a named player or the console. The tests check the echoed lines and the
 * resulting visibility. The first three tests use real commands; the last registers a menu handler
 * directly and fires inventory events through Bukkit's plugin manager.
 */
package com.lornerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornerel.inventory.InventoryHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

/**
 * Vanish, freeze, staff mode and menus.
 */
class AdminTest extends ServerTest {

    @Test
    void vanishHidesFromOthersAndLaterJoiners() {
        // Carl joins after Admin vanishes, so his hiding comes from AdminListener.onJoin rather
        // than the toggle. The bare /vanish runs as the console and is refused.
        String out = run("op Admin", "join Admin", "join Bob", "Admin /vanish", "join Carl", "/vanish");
        assertSaid(out, "[Admin] Vanish enabled!", "[console] Only players can use this command!");
        assertFalse(player("Bob").canSee(player("Admin")));
        assertFalse(player("Carl").canSee(player("Admin")));

        // Disabling shows Admin to Carl as well, since toggleVanish walks every online player,
        // late joiners included.
        assertSaid(run("Admin /vanish"), "[Admin] Vanish disabled!");
        assertTrue(player("Bob").canSee(player("Admin")));
        assertTrue(player("Carl").canSee(player("Admin")));
    }

    @Test
    void freezeCancelsMovesUntilToggledAgainOrAdminToolsOff() {
        // The second /freeze toggles Bob back, so his move to 2 64 2 goes through. A name with no
        // online player is reported as not found.
        String out = run("op Admin", "join Admin", "join Bob", "Admin /freeze Bob", "move Bob 1 64 1", "Admin /freeze Bob",
                "move Bob 2 64 2", "Admin /freeze Nobody");
        assertSaid(out, "[Bob] You have been frozen!", "[server] move Bob 1 64 1: cancelled", "[server] move Bob 2 64 2: done",
                "[Admin] Player not found!");

        // Bob is frozen again here, yet the test expects his move to complete once the console has
        // toggled admin-tools off.
        out = run("Admin /freeze Bob", "/lornerel toggle admin-tools", "move Bob 3 64 3");
        assertSaid(out, "[server] move Bob 3 64 3: done");
    }

    @Test
    void staffModeVanishesAndShowsAgain() {
        // Bob isn't op and is refused, while Admin's staff mode hides Admin from Bob through
        // VanishManager.
        String out = run("op Admin", "join Admin", "join Bob", "Admin /staffmode", "Bob /staffmode");
        assertSaid(out, "[Admin] Staff mode enabled!", "[Bob] You don't have permission!");
        assertFalse(player("Bob").canSee(player("Admin")));

        assertSaid(run("Admin /staffmode"), "[Admin] Staff mode disabled!");
        assertTrue(player("Bob").canSee(player("Admin")));
    }

    @Test
    void menuHandlerGetsItsOwnInventoryEventsOnly() {
        // Each anonymous inventory is a distinct object, so the click on the second one finds no
        // handler.
        Inventory menu = new Inventory() { };
        List<String> seen = new ArrayList<>();
        plugin.getGuiManager().registerHandler(menu, new InventoryHandler() {
            @Override
            public void onClick(InventoryClickEvent event) {
                seen.add("click");
            }

            @Override
            public void onOpen(InventoryOpenEvent event) {
                seen.add("open");
            }

            @Override
            public void onClose(InventoryCloseEvent event) {
                seen.add("close");
            }
        });
        PluginManager events = Bukkit.getPluginManager();
        events.callEvent(new InventoryOpenEvent(menu));
        events.callEvent(new InventoryClickEvent(menu));
        events.callEvent(new InventoryClickEvent(new Inventory() { }));
        events.callEvent(new InventoryCloseEvent(menu));
        // The order matches the calls, and the click on the unregistered inventory adds nothing.
        assertEquals(List.of("open", "click", "close"), seen);
    }
}
