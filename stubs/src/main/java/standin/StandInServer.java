// Stand-in for the game server, not a real one: it loads the plug-in, hands it console lines as
// commands and events, and prints what players and the console are told.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * One world, "world"; players join at 0 64 0. An op, and the console, hold every permission;
 * other players hold none. Console lines are described in the README.
 */
public class StandInServer implements Server, PluginManager, ServicesManager {

    private final File pluginsFolder;
    private final PrintStream out;
    private final World world = () -> "world";
    private final JavaPluginLoader loader = new JavaPluginLoader(this);
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, List<Service>> services = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("console", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;

    private record Service(Object provider, ServicePriority priority) {
    }

    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.execute(line)) {
            // each line has been handled
        }
        server.stop();
    }

    /**
     * Loads the plug-in that plugin.yml names, with Vault present beside it, and enables it.
     */
    public JavaPlugin start() throws Exception {
        Bukkit.setServer(this);
        plugins.put("Vault", new Vault());
        plugin = loader.loadPlugin(pluginsFolder);
        plugins.put(plugin.getName(), plugin);
        loader.enablePlugin(plugin);
        return plugin;
    }

    /**
     * Disables the plug-in and takes its listeners out of every handler list.
     */
    public void stop() {
        // Services the plug-in registered stay in the services map after this; Bukkit unregisters
        // a plug-in's services when it disables the plug-in.
        loader.disablePlugin(plugin);
        listeners.forEach(HandlerList::unregisterAll);
        listeners.clear();
    }

    /**
     * Runs one console line; false for "stop".
     */
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        String first = words[0];
        if (first.isEmpty()) {
            return true;
        }
        if (first.equals("stop")) {
            return false;
        }
        if (first.startsWith("/")) {
            dispatchCommand(console, line.trim().substring(1));
            return true;
        }
        if (first.equals("op") && words.length == 2) {
            ops.add(words[1].toLowerCase());
            print("server", words[1] + " is now an op");
            return true;
        }
        if (first.equals("join") && words.length == 2) {
            StandInPlayer player = new StandInPlayer(this, words[1], new Location(world, 0, 64, 0));
            players.put(words[1].toLowerCase(), player);
            callEvent(new PlayerJoinEvent(player));
            return true;
        }
        boolean quit = first.equals("quit") && words.length == 2;
        boolean coordinates = words.length == 5 && Arrays.asList("move", "break", "place").contains(first);
        StandInPlayer player = players.get((quit || coordinates ? words[1] : first).toLowerCase());
        if (player == null) {
            print("server", "No online player for: " + line);
        } else if (quit) {
            callEvent(new PlayerQuitEvent(player));
            players.remove(player.getName().toLowerCase());
        } else if (coordinates) {
            Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            Block block = () -> to.clone();
            Cancellable event = first.equals("move") ? new PlayerMoveEvent(player, player.getLocation(), to)
                    : first.equals("break") ? new BlockBreakEvent(block, player) : new BlockPlaceEvent(block, player);
            callEvent((Event) event);
            if (first.equals("move") && !event.isCancelled()) {
                player.setLocation(to);
            }
            print("server", line.trim() + ": " + (event.isCancelled() ? "cancelled" : "done"));
        } else {
            String rest = line.trim().substring(first.length()).trim();
            if (rest.startsWith("/")) {
                dispatchCommand(player, rest.substring(1));
            } else {
                chat(player, rest);
            }
        }
        return true;
    }

    private void chat(Player player, String message) {
        // Fired on the calling thread and sent to every online player, with no recipient set for
        // handlers to trim; on a real server this event is usually fired off the main thread and
        // honours its recipients.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        callEvent(event);
        if (!event.isCancelled()) {
            String text = String.format(event.getFormat(), player.getName(), event.getMessage());
            players.values().forEach(recipient -> recipient.sendMessage(text));
        }
    }

    void print(String name, String text) {
        out.println("[" + name + "] " + text);
    }

    boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    /**
     * An exact name first, ignoring case, then the first online name that starts with it.
     */
    @Override
    public Player getPlayer(String name) {
        String lower = name.toLowerCase();
        // When no name matches exactly, the earliest joined player with the prefix wins; Bukkit
        // instead picks the prefix match whose name length is closest to the query.
        return players.containsKey(lower) ? players.get(lower) : players.values().stream()
                .filter(player -> player.getName().toLowerCase().startsWith(lower)).findFirst().orElse(null);
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A copy taken now, so later joins and quits do not show in it; Bukkit returns a live
        // unmodifiable view.
        return List.copyOf(players.values());
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Adds each @EventHandler method to the handler list of the event class it takes.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1) {
                continue;
            }
            try {
                method.setAccessible(true);
                HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                list.register(listener, handler.priority(), event -> invoke(method, listener, event));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot register " + method, e);
            }
        }
        // The listener is kept only so stop can unregister it; the plugin argument is neither
        // recorded nor checked for being enabled, as Bukkit checks.
        listeners.add(listener);
    }

    private static void invoke(Method method, Listener listener, Event event) {
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        services.computeIfAbsent(service, key -> new ArrayList<>()).add(new Service(provider, priority));
    }

    @Override
    public <T> T load(Class<T> service) {
        return services.getOrDefault(service, List.of()).stream()
                .max(Comparator.comparing(Service::priority))
                .map(Service::provider).map(service::cast).orElse(null);
    }
}
