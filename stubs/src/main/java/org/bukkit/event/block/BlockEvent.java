// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * In the stand-in, the two block events it fires share their player and cancel state here.
 */
public abstract class BlockEvent extends Event implements Cancellable {

    protected Block block;
    private final Player player;
    private boolean cancel;

    protected BlockEvent(Block theBlock, Player player) {
        this.block = theBlock;
        this.player = player;
    }

    public final Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
