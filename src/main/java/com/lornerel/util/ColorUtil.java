package com.lornerel.util;

import org.bukkit.ChatColor;

/**
 * Turns &-colour codes into the section-sign codes the server shows.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
