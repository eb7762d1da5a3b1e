// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * The handlers of one event class, kept in priority order.
 */
public class HandlerList {

    private static final List<HandlerList> allLists = new ArrayList<>();

    private record Handler(Listener listener, EventPriority priority, Consumer<Event> executor) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public HandlerList() {
        allLists.add(this);
    }

    /**
     * The sort is stable, so handlers of one priority run in the order they were registered.
     */
    public void register(Listener listener, EventPriority priority, Consumer<Event> executor) {
        handlers.add(new Handler(listener, priority, executor));
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.listener() == listener);
    }

    public static void unregisterAll(Listener listener) {
        allLists.forEach(list -> list.unregister(listener));
    }

    public void call(Event event) {
        new ArrayList<>(handlers).forEach(handler -> handler.executor().accept(event));
    }
}
