/*
 * Describes a named box region with a priority and flag values, and tests whether a location lies
 * inside it by world name and coordinates.
 */
package com.lornerel.protection;

import java.util.EnumMap;
import java.util.Map;

import lombok.Data;

import org.bukkit.Location;

/**
 * A box between two corners in one world, min holding the lower coordinates.
 */
@Data
public class Region {
    private final String name;
    private final String world;
    private final Location min;
    private final Location max;
    private int priority;
    /**
     * A flag absent from the map is unset, and RegionManager.canBuild reads an unset BUILD as
     * false.
     */
    private Map<RegionFlag, Boolean> flags = new EnumMap<>(RegionFlag.class);

    public void setFlag(RegionFlag flag, boolean value) {
        flags.put(flag, value);
    }

    /**
     * Both corners count as inside.
     */
    public boolean contains(Location location) {
        // A location with no world is never inside. For min (0,0,0) and max (10,64,10), x = 10.0
        // is inside but x = 10.5 is not.
        return location.getWorld() != null && world.equals(location.getWorld().getName())
                && location.getX() >= min.getX() && location.getX() <= max.getX()
                && location.getY() >= min.getY() && location.getY() <= max.getY()
                && location.getZ() >= min.getZ() && location.getZ() <= max.getZ();
    }
}
