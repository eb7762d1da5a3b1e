package com.lornerel.inventory.gui;

import com.lornerel.inventory.InventoryHandler;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.Inventory;

/**
 * Keeps the handler of each menu inventory; the code that opens a menu registers it.
 */
public class GUIManager {

    private final Map<Inventory, InventoryHandler> handlers = new HashMap<>();

    public void registerHandler(Inventory inventory, InventoryHandler handler) {
        handlers.put(inventory, handler);
    }

    public InventoryHandler getHandler(Inventory inventory) {
        return handlers.get(inventory);
    }
}
