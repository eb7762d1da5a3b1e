/*
 * Keeps regions in a map keyed by lowercased name and mirrors them to regions.yml. The constructor
 * reads the file, loadRegions builds Region objects from that configuration, and each create or
 * delete rewrites the whole file through saveRegions. reloadRegions re-reads the file first, while
 * loadRegions alone reuses the configuration already in memory. canBuild picks the deciding region
 * for a location.
 */
package com.lornerel.protection;

import com.lornerel.LorneRel;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages protected regions, kept in regions.yml.
 */
@Getter
public class RegionManager {

    private final LorneRel plugin;
    /**
     * Keys are lowercased names, while each Region keeps its name as given.
     */
    private final Map<String, Region> regions = new HashMap<>();
    private File regionsFile;
    private FileConfiguration regionsConfig;

    public RegionManager(LorneRel plugin) {
        this.plugin = plugin;
        regionsFile = new File(plugin.getDataFolder(), "regions.yml");
        // The file is read here, but the map stays empty until loadRegions is called.
        regionsConfig = YamlConfiguration.loadConfiguration(regionsFile);
    }

    public void loadRegions() {
        // Clearing first means regions removed from the configuration don't survive a load.
        regions.clear();
        ConfigurationSection section = regionsConfig.getConfigurationSection("regions");
        if (section == null) return;

        for (String key : section.getKeys(false)) {
            ConfigurationSection regionSection = section.getConfigurationSection(key);
            if (regionSection == null) continue;

            // The YAML key becomes the region's name, with its case as written.
            Region region = new Region(key, regionSection.getString("world"),
                    regionSection.getLocation("min"), regionSection.getLocation("max"));
            region.setPriority(regionSection.getInt("priority", 0));
            ConfigurationSection flags = regionSection.getConfigurationSection("flags");
            if (flags != null) {
                for (String flag : flags.getKeys(false)) {
                    // valueOf needs the exact constant name, which saveRegions writes with
                    // flag.name(). A key matching no constant throws IllegalArgumentException and
                    // stops the load.
                    region.setFlag(RegionFlag.valueOf(flag), flags.getBoolean(flag));
                }
            }
            // Keys that differ only in case map to one entry, and whichever is read last replaces
            // the other.
            regions.put(key.toLowerCase(), region);
        }
    }

    public void saveRegions() {
        // Dropping the whole section first keeps deleted regions from lingering in the file.
        regionsConfig.set("regions", null);

        for (Region region : regions.values()) {
            // The original-case name is the YAML key, so a later load restores the same name.
            String path = "regions." + region.getName();
            regionsConfig.set(path + ".world", region.getWorld());
            regionsConfig.set(path + ".min", region.getMin());
            regionsConfig.set(path + ".max", region.getMax());
            regionsConfig.set(path + ".priority", region.getPriority());
            region.getFlags().forEach((flag, value) -> regionsConfig.set(path + ".flags." + flag.name(), value));
        }

        try {
            regionsConfig.save(regionsFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Failed to save regions: " + e.getMessage());
        }
    }

    public void reloadRegions() {
        // Re-reading the file picks up edits made on disk since startup.
        regionsConfig = YamlConfiguration.loadConfiguration(regionsFile);
        loadRegions();
    }

    public Region getRegion(String name) {
        return regions.get(name.toLowerCase());
    }

    public void createRegion(String name, Location min, Location max) {
        // The world is taken from min alone. A region with the same name in any case is replaced,
        // and the file is rewritten at once.
        regions.put(name.toLowerCase(), new Region(name, min.getWorld().getName(), min, max));
        saveRegions();
    }

    public void deleteRegion(String name) {
        regions.remove(name.toLowerCase());
        saveRegions();
    }

    /**
     * Outside every region building is allowed. Inside, the highest-priority region holding the
     * location decides by its BUILD flag, and an unset flag means no.
     */
    public boolean canBuild(Location location, UUID player) {
        // Example: a location in a priority-1 region with BUILD true and a priority-5 region with
        // no BUILD flag gives false, because the priority-5 region decides. Among regions tied on
        // priority, which one decides depends on the map's iteration order.
        return regions.values().stream()
                .filter(region -> region.contains(location))
                .max(Comparator.comparingInt(Region::getPriority))
                .map(region -> region.getFlags().getOrDefault(RegionFlag.BUILD, false))
                .orElse(true);
    }
}
