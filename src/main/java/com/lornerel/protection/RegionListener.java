/*
 * Cancels block breaks and placements wherever RegionManager.canBuild rejects the acting player's
 * UUID at the block's location, and tells the player why; both handlers run the same
 * bypass-then-check steps and differ only in their message.
 */
package com.lornerel.protection;

import com.lornerel.util.ColorUtil;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Listener for region-based protection events.
 */
@RequiredArgsConstructor
public class RegionListener implements Listener {

    /**
     * Only the boolean from canBuild is used here, so any change to what counts as allowed belongs
     * in RegionManager.
     */
    private final RegionManager regionManager;

    /**
     * Players with lornerel.region.bypass return before the region lookup, so they are never
     * cancelled or messaged.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        
        // Check bypass permission
        if (player.hasPermission("lornerel.region.bypass")) {
            return;
        }

        if (!regionManager.canBuild(event.getBlock().getLocation(), player.getUniqueId())) {
            // Cancelling the event stops the server from applying the break, so the block stays in
            // place.
            event.setCancelled(true);
            player.sendMessage(ColorUtil.colorize("&cYou cannot break blocks here!"));
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        
        // Check bypass permission
        if (player.hasPermission("lornerel.region.bypass")) {
            return;
        }

        // For a place event getBlock is the newly placed block, so the check uses the target cell
        // rather than the block clicked against.
        if (!regionManager.canBuild(event.getBlock().getLocation(), player.getUniqueId())) {
            event.setCancelled(true);
            player.sendMessage(ColorUtil.colorize("&cYou cannot place blocks here!"));
        }
    }
}
