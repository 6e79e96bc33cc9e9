// Stand-in for a Minecraft server, which can't be had here (see README): it plays the host's part
// for a plug-in, with players who are only names typed on the console. It is not a game server.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, with the data folder plugins/NAME/ under the given
 * folder, and enables it; then takes console lines (see README) until "stop" or the end of input,
 * and disables it. What a player is sent is printed as "[name] ...".
 */
public class StandInServer implements Server, PluginManager {
    private final String version;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Location spot = new Location();
    private final Entity entity = new Entity() {
    };
    private final CommandSender console = new CommandSender() {
    };
    private final JavaPlugin plugin;

    public StandInServer(File folder, String version, PrintStream out) throws ReflectiveOperationException, IOException {
        this.version = version;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) {
                out.println("[" + r.getLevel() + "] " + r.getMessage() + (r.getThrown() == null ? "" : ": " + r.getThrown()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        new StandInServer(new File("."), System.getProperty("mc.version", "1.12.2"), out)
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Takes console lines until "stop" or the end of input, then disables the plug-in. */
    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line(line)) {
                return;
            }
        }
        line("stop");
    }

    /** Acts on one console line; "stop" disables the plug-in and gives false. */
    public boolean line(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].equals("stop")) {
            plugin.onDisable();
            return false;
        }
        if (w[0].isEmpty()) {
            return true;
        }
        try {
            act(w);
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, line, e);
        }
        return true;
    }

    private void act(String[] w) {
        if (w.length > 1 && w[1].startsWith("/")) {
            PluginCommand command = plugin.getCommand(w[1].substring(1));
            if (command == null) {
                out.println("Unknown command " + w[1]);
            } else {
                command.execute(w[0].equals("console") ? console : player(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
            }
            return;
        }
        StandInPlayer p = (StandInPlayer) player(w[0]);
        switch (w.length > 1 ? w[1] : "") {
            case "perm":
                p.permissions.add(w[2]);
                break;
            case "click":
                p.click(Integer.parseInt(w[2]));
                break;
            case "close":
                p.closeInventory();
                break;
            case "view":
                p.print(p.view == null ? null : p.view.getTopInventory(), false);
                break;
            case "inv":
                p.print(p.inventory, true);
                break;
            case "drink":
                p.use(Integer.parseInt(w[2]), Material.POTION);
                break;
            case "splash":
                p.use(Integer.parseInt(w[2]), Material.SPLASH_POTION);
                break;
            case "effects":
                for (PotionEffect e : p.effects.values()) {
                    p.sendMessage(e.getType() + " " + e.getAmplifier() + " " + e.getDuration());
                }
                break;
            default:
                out.println("Unknown line; see the README for the lines this console takes");
        }
    }

    /** The player of that name, who comes into being when first named. */
    public Player player(String name) {
        return players.computeIfAbsent(name, StandInPlayer::new);
    }

    /**
     * Handlers run in the order they were registered, with no regard to EventPriority or
     * ignoreCancelled, and a handler's exception is rethrown here (and then logged by line),
     * whereas Bukkit sorts handlers by priority and catches and logs a handler's exception itself.
     */
    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
            if (h.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    h.getKey().invoke(h.getValue(), event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.put(m, listener);
            }
        }
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: " + version + ")";
    }

    @Override
    public String getBukkitVersion() {
        return version + "-R0.1-SNAPSHOT";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    private static final class StandInInventory implements PlayerInventory {
        private final ItemStack[] slots;
        private final String name;

        StandInInventory(int size, String name) {
            this.slots = new ItemStack[size];
            this.name = name;
        }

        public int getSize() {
            return slots.length;
        }

        public String getName() {
            return name;
        }

        public ItemStack getItem(int index) {
            return slots[index];
        }

        public void setItem(int index, ItemStack item) {
            slots[index] = item;
        }

        /**
         * Each item goes whole into the first empty slot and never stacks onto a like item, as
         * Bukkit's inventories do up to the maximum stack size.
         */
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                int free = Arrays.asList(slots).indexOf(null);
                if (free < 0) {
                    left.put(i, items[i]);
                } else {
                    slots[free] = items[i];
                }
            }
            return left;
        }
    }

    private final class StandInPlayer implements Player {
        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private final StandInInventory inventory = new StandInInventory(36, "inventory");
        private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
        private InventoryView view;

        StandInPlayer(String name) {
            this.name = name;
        }

        /**
         * Only nodes granted by a "perm" line count; there is no op status and no default from
         * plugin.yml, unlike Bukkit.
         */
        public boolean hasPermission(String node) {
            return permissions.contains(node);
        }

        /**
         * No InventoryOpenEvent is fired, unlike Bukkit, so a listener cannot cancel the opening.
         */
        public InventoryView openInventory(Inventory inv) {
            closeInventory();
            view = new InventoryView(inv, this);
            sendMessage("opened " + inv.getName());
            return view;
        }

        public void closeInventory() {
            if (view != null) {
                InventoryView closing = view;
                view = null;
                sendMessage("closed " + closing.getTopInventory().getName());
                callEvent(new InventoryCloseEvent(closing));
            }
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            sendMessage("title " + title + " / " + subtitle + " (ticks " + fadeIn + ", " + stay + ", " + fadeOut + ")");
        }

        public void playSound(Location location, Sound sound, float volume, float pitch) {
            sendMessage("sound " + sound);
        }

        /**
         * Every player gives the same shared Location.
         */
        public Location getLocation() {
            return spot;
        }

        public PlayerInventory getInventory() {
            return inventory;
        }

        /**
         * An effect of the same type is always replaced and true is given, whereas Bukkit 1.12
         * without force gives false and keeps the old effect.
         */
        public boolean addPotionEffect(PotionEffect effect) {
            effects.put(effect.getType(), effect);
            return true;
        }

        /** A click the plug-in does not cancel takes the item into the player's own inventory. */
        void click(int slot) {
            if (view == null) {
                sendMessage("has no inventory open");
                return;
            }
            InventoryClickEvent click = new InventoryClickEvent(view, slot);
            callEvent(click);
            ItemStack item = view == null ? null : view.getTopInventory().getItem(slot);
            if (!click.isCancelled() && item != null && inventory.addItem(item).isEmpty()) {
                view.getTopInventory().setItem(slot, null);
            }
        }

        void print(Inventory inv, boolean lore) {
            if (inv == null) {
                sendMessage("has no inventory open");
                return;
            }
            for (int i = 0; i < inv.getSize(); i++) {
                ItemStack item = inv.getItem(i);
                if (item != null) {
                    sendMessage(i + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + (lore ? " " + item.getItemMeta().getLore() : ""));
                }
            }
        }

        /** Drinks (POTION) or throws (SPLASH_POTION) the potion in that slot, which is used up. */
        void use(int slot, Material type) {
            ItemStack item = inventory.getItem(slot);
            if (item == null || item.getType() != type) {
                sendMessage("has no " + type + " in slot " + slot);
                return;
            }
            inventory.setItem(slot, null);
            if (type == Material.POTION) {
                callEvent(new PlayerItemConsumeEvent(this, item));
            } else {
                List<Entity> hit = new ArrayList<Entity>(players.values());
                hit.add(entity);
                callEvent(new PotionSplashEvent(() -> item, hit));
            }
        }
    }
}
