package com.lornerel.protection;

/**
 * Region flags for protection settings.
 */
public enum RegionFlag {
    /**
     * Reordering these constants changes their ordinal() values and their natural ordering.
     */
    BUILD,
    BREAK,
    INTERACT,
    PVP,
    MOB_SPAWN,
    FIRE_SPREAD,
    EXPLOSION,
    ENTRY,
    EXIT,
    ITEM_DROP,
    ITEM_PICKUP
}
