/*
 * Receives inventory click, open and close events and looks up the event's inventory in
 * GUIManager. When a handler is registered for it, the event goes to that handler's matching
 * method. Events for unregistered inventories do nothing here.
 */
package com.lornerel.inventory.gui;

import com.lornerel.inventory.InventoryHandler;

import lombok.RequiredArgsConstructor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * Passes the events of a registered inventory to its handler; other inventories are left alone.
 */
@RequiredArgsConstructor
public class GUIListener implements Listener {

    private final GUIManager guiManager;

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The handler has to be registered before the inventory's events arrive. An open fired
        // before registration is simply not seen.
        InventoryHandler handler = guiManager.getHandler(event.getInventory());
        if (handler != null) {
            handler.onClick(event);
        }
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent event) {
        InventoryHandler handler = guiManager.getHandler(event.getInventory());
        if (handler != null) {
            handler.onOpen(event);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        InventoryHandler handler = guiManager.getHandler(event.getInventory());
        if (handler != null) {
            handler.onClose(event);
        }
    }
}
