// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit.event;

/**
 * Every concrete event also has a static getHandlerList() returning the same list.
 */
public abstract class Event {
    public abstract HandlerList getHandlers();
}
