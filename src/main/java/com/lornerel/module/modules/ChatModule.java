/*
 * Ties a ChatListener built on the plugin's chat manager to the module lifecycle. Enabling creates
 * and registers a new listener, and disabling unregisters it. Reloading refreshes only the chat
 * manager and leaves the current listener registered.
 */
package com.lornerel.module.modules;

import com.lornerel.LorneRel;
import com.lornerel.chat.ChatListener;
import com.lornerel.module.Module;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

@Getter
@Setter
public class ChatModule implements Module {

    private final LorneRel plugin;
    private boolean enabled;
    private ChatListener chatListener;

    public ChatModule(LorneRel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "chat-system";
    }

    @Override
    public void onEnable() {
        // The listener is handed the shared chat manager, so state reloaded in onReload reaches it
        // without building a new listener.
        chatListener = new ChatListener(plugin.getChatManager());
        Bukkit.getPluginManager().registerEvents(chatListener, plugin);
    }

    @Override
    public void onDisable() {
        // Null if onDisable is called before onEnable has ever run.
        if (chatListener != null) {
            HandlerList.unregisterAll(chatListener);
        }
    }

    @Override
    public void onReload() {
        plugin.getChatManager().reload();
    }
}
