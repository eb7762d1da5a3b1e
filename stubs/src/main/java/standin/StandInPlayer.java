// Stand-in for the game server's player, not a real one: it prints what the player is told.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The UUID follows from the name, as on a server in offline mode, so it is the same after a
 * restart.
 */
class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final UUID uniqueId;
    private final Set<UUID> hidden = new HashSet<>();
    private Location location;

    StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission is granted exactly when the player is an op; a real server resolves
        // each permission node separately.
        return server.isOp(name);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    void setLocation(Location location) {
        this.location = location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        setLocation(location);
        server.print("server", name + " teleported to " + location);
        return true;
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        // The plugin argument is ignored, so one showPlayer call undoes any hide; Bukkit keeps a
        // player hidden until every plug-in that hid them shows them.
        if (player != this && hidden.add(player.getUniqueId())) {
            server.print("server", name + " no longer sees " + player.getName());
        }
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player.getUniqueId())) {
            server.print("server", name + " sees " + player.getName() + " again");
        }
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }
}
