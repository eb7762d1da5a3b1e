package com.lornerel.role;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A new role has no prefix or suffix and the same chat format that RoleManager.loadRoles falls
 * back to.
 */
@Data
public class Role {
    private final String name;
    private int priority;
    private String prefix = "";
    private String suffix = "";
    private String chatFormat = "&7{player}&f: {message}";
    private List<String> permissions = new ArrayList<>();
    private List<String> inheritedRoles = new ArrayList<>();

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * A role holding "*" holds every permission. Inherited roles are RoleManager's concern.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }
}
