// Stand-in for the Bukkit API, not the real library: only what LorneRel and the stand-in server call.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A section kept in memory: a map whose nested sections are MemorySections too. A location is
 * kept as a section of world, x, y, z, yaw and pitch.
 */
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof MemorySection section) {
                section.getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    @Override
    public Object get(String path) {
        return get(path, null);
    }

    @Override
    public Object get(String path, Object def) {
        // A path with no dot, even an empty one, is read as a plain key here, unlike Bukkit, where
        // an empty path returns the section itself.
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.getOrDefault(path, def);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection section ? section.get(path.substring(dot + 1), def) : def;
    }

    /**
     * A null value removes the path; missing sections on the way are created.
     */
    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, wrap(value));
            }
            return;
        }
        String key = path.substring(0, dot);
        Object child = map.get(key);
        if (!(child instanceof MemorySection)) {
            if (value == null) {
                return;
            }
            child = new MemorySection();
            map.put(key, child);
        }
        ((MemorySection) child).set(path.substring(dot + 1), value);
    }

    private static Object wrap(Object value) {
        // Turns a Location into a section of plain values at once, unlike Bukkit, which keeps the
        // Location object and serializes it only on save.
        if (value instanceof Location location) {
            MemorySection section = new MemorySection();
            section.set("world", location.getWorld() == null ? null : location.getWorld().getName());
            section.set("x", location.getX());
            section.set("y", location.getY());
            section.set("z", location.getZ());
            section.set("yaw", (double) location.getYaw());
            section.set("pitch", (double) location.getPitch());
            return section;
        }
        if (value instanceof Map<?, ?> values) {
            MemorySection section = new MemorySection();
            values.forEach((key, child) -> section.set(String.valueOf(key), child));
            return section;
        }
        return value;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    @Override
    public int getInt(String path) {
        // Falls back to 0 alone, unlike Bukkit, which first tries the root's default values; the
        // same holds for the other one-argument getters.
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public long getLong(String path) {
        return getLong(path, 0L);
    }

    @Override
    public long getLong(String path, long def) {
        return get(path) instanceof Number number ? number.longValue() : def;
    }

    @Override
    public double getDouble(String path) {
        return getDouble(path, 0.0);
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean bool ? bool : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Keeps every non-null element by its toString, unlike Bukkit, which keeps only strings
        // and primitive wrappers.
        if (get(path) instanceof List<?> values) {
            values.stream().filter(Objects::nonNull).forEach(value -> list.add(value.toString()));
        }
        return list;
    }

    /**
     * Null unless the path holds a section with x, y and z; the world is looked up by name.
     */
    @Override
    public Location getLocation(String path) {
        ConfigurationSection section = getConfigurationSection(path);
        if (section == null || !(section.get("x") instanceof Number)) {
            return null;
        }
        String world = section.getString("world");
        return new Location(world == null ? null : Bukkit.getWorld(world),
                section.getDouble("x"), section.getDouble("y"), section.getDouble("z"),
                (float) section.getDouble("yaw"), (float) section.getDouble("pitch"));
    }

    /**
     * Plain maps and lists, as YAML writes them.
     */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, value instanceof MemorySection section ? section.toMap() : value));
        return values;
    }
}
