/*
 * Tracks an on/off flag next to the plugin reference; the Lombok @Getter exposes both, as
 * isEnabled() and getPlugin().
 */
package com.lornerel.ui;

import com.lornerel.LorneRel;

import lombok.Getter;

@Getter
public class ScoreboardManager {

    private final LorneRel plugin;
    /**
     * Starts false, since the constructor leaves it unset, until enable() runs.
     */
    private boolean enabled;

    public ScoreboardManager(LorneRel plugin) {
        this.plugin = plugin;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void reload() {
        // Stub
    }
}
