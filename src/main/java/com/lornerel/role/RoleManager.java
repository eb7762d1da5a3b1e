/*
 * Keeps named roles in a map keyed by lower-cased name, loaded from and written back to roles.yml
 * in the plugin data folder. The constructor only opens the file, copying the bundled roles.yml
 * when none exists; loadRoles must then be called to fill the map, and it falls back to two
 * built-in roles when the file has no roles section. Each create or delete rewrites the whole
 * file, and permission checks walk inheritance through the same map.
 */
package com.lornerel.role;

import com.lornerel.LorneRel;
import com.lornerel.util.ColorUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages roles and their permissions.
 */
@Getter
public class RoleManager {

    private final LorneRel plugin;
    /**
     * Keys are lower-cased so lookups ignore case, while each Role keeps its name as given, and
     * saveRoles uses that name for the YAML path.
     */
    private final Map<String, Role> roles = new HashMap<>();
    private File rolesFile;
    private FileConfiguration rolesConfig;

    public RoleManager(LorneRel plugin) {
        this.plugin = plugin;
        setupRolesFile();
    }

    private void setupRolesFile() {
        rolesFile = new File(plugin.getDataFolder(), "roles.yml");
        if (!rolesFile.exists()) {
            plugin.saveResource("roles.yml", false);
        }
        rolesConfig = YamlConfiguration.loadConfiguration(rolesFile);
    }

    public void loadRoles() {
        // Clearing first drops roles that were removed from the file since the last load.
        roles.clear();
        ConfigurationSection section = rolesConfig.getConfigurationSection("roles");
        if (section == null) {
            // Builds default and admin and saves them at once, so the next load finds a roles
            // section and skips this branch.
            createDefaultRoles();
            return;
        }

        for (String key : section.getKeys(false)) {
            ConfigurationSection roleSection = section.getConfigurationSection(key);
            if (roleSection == null) continue;

            Role role = new Role(key);
            role.setPriority(roleSection.getInt("priority", 0));
            role.setPrefix(ColorUtil.colorize(roleSection.getString("prefix", "")));
            role.setSuffix(ColorUtil.colorize(roleSection.getString("suffix", "")));
            role.setChatFormat(ColorUtil.colorize(roleSection.getString("chat-format", "&7{player}&f: {message}")));
            role.setPermissions(roleSection.getStringList("permissions"));
            role.setInheritedRoles(roleSection.getStringList("inherits"));
            // Two YAML keys differing only in case map to one entry, and the one read later
            // replaces the earlier.
            roles.put(key.toLowerCase(), role);
        }
    }

    private void createDefaultRoles() {
        // Default role
        Role defaultRole = new Role("default");
        defaultRole.setPriority(0);
        defaultRole.setPrefix(ColorUtil.colorize("&7[Member]"));
        defaultRole.setChatFormat(ColorUtil.colorize("&7{prefix} {player}&f: {message}"));
        roles.put("default", defaultRole);

        // Admin role
        Role adminRole = new Role("admin");
        adminRole.setPriority(100);
        adminRole.setPrefix(ColorUtil.colorize("&c[Admin]"));
        adminRole.setChatFormat(ColorUtil.colorize("&c{prefix} {player}&f: {message}"));
        adminRole.addPermission("*");
        roles.put("admin", adminRole);

        saveRoles();
    }

    public void saveRoles() {
        // Removing the whole section first makes the file mirror the map, so deleted roles also
        // vanish from disk.
        rolesConfig.set("roles", null);

        for (Role role : roles.values()) {
            // Uses the stored name, so a role created as Mod is written under roles.Mod and read
            // back under the key mod.
            String path = "roles." + role.getName();
            rolesConfig.set(path + ".priority", role.getPriority());
            rolesConfig.set(path + ".prefix", role.getPrefix());
            rolesConfig.set(path + ".suffix", role.getSuffix());
            rolesConfig.set(path + ".chat-format", role.getChatFormat());
            rolesConfig.set(path + ".permissions", role.getPermissions());
            rolesConfig.set(path + ".inherits", role.getInheritedRoles());
        }

        try {
            rolesConfig.save(rolesFile);
        } catch (IOException e) {
            // A failed save is only logged; the in-memory map keeps the change until the next
            // reload overwrites it.
            plugin.getLogger().severe("Failed to save roles: " + e.getMessage());
        }
    }

    public void reloadRoles() {
        // Re-reading from disk picks up hand edits to the file but discards any in-memory changes
        // not yet saved.
        rolesConfig = YamlConfiguration.loadConfiguration(rolesFile);
        loadRoles();
    }

    public Role getRole(String name) {
        // Returns null for an unknown name; a null argument throws on toLowerCase.
        return roles.get(name.toLowerCase());
    }

    public void createRole(String name) {
        Role role = new Role(name);
        // Replaces any existing role with the same name, ignoring case, by a fresh role with no
        // settings.
        roles.put(name.toLowerCase(), role);
        saveRoles();
    }

    public void deleteRole(String name) {
        roles.remove(name.toLowerCase());
        saveRoles();
    }

    /**
     * Searches depth-first through inherited roles and returns on the first match. Inherited names
     * with no loaded role are skipped, and so is a role already visited, so inheritance cycles end.
     */
    public boolean hasPermission(Role role, String permission) {
        return hasPermission(role, permission, new HashSet<>());
    }

    private boolean hasPermission(Role role, String permission, Set<String> visited) {
        // Set.add returns false for a name already seen; if admin inherits mod and mod inherits
        // admin, the second visit to admin returns false instead of recursing again.
        if (!visited.add(role.getName().toLowerCase())) {
            return false;
        }

        // Check direct permission
        if (role.hasPermission(permission)) {
            return true;
        }

        // Check inherited roles
        for (String inheritedName : role.getInheritedRoles()) {
            // Going through getRole makes inherited names match case-insensitively.
            Role inherited = getRole(inheritedName);
            if (inherited != null && hasPermission(inherited, permission, visited)) {
                return true;
            }
        }

        return false;
    }

    public Collection<Role> getAllRoles() {
        // Returns the map's live values view, so removing from it removes roles without saving
        // them.
        return roles.values();
    }
}
