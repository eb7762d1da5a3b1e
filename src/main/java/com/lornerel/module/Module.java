/*
 * Lifecycle contract for a named feature that can be enabled, disabled and reloaded.
 */
package com.lornerel.module;

public interface Module {
    String getName();
    void onEnable();
    void onDisable();
    void onReload();
    boolean isEnabled();
    void setEnabled(boolean enabled);
}
