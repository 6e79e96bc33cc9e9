/*
 * Builds a 54-slot menu of named ingredient icons for making custom potions, keeps per-potion
 * settings in a separate dataConf.yml, and turns a potion's lore lines into potion effects on a
 * player. On enable it wires four listeners and one command executor to this instance, prepares
 * config.yml and dataConf.yml, creates three icons whose material depends on the server version,
 * names every icon, and only then lays them out in the menu. The menu and icon stacks live on this
 * single plugin object, which each listener and the command receive in their constructors.
 * loreCheck uses a potion's display name as a key under Pots in dataConf.yml to find its duration
 * and effect levels.
 */
package me.telvidex.potmaker.main;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import me.telvidex.potmaker.commands.CommandPotMaker;
import me.telvidex.potmaker.listeners.MakerClickListener;
import me.telvidex.potmaker.listeners.MakerCloseListener;
import me.telvidex.potmaker.listeners.PotDrinkListener;
import me.telvidex.potmaker.listeners.PotSplashListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Single plugin instance passed to every listener and to the command executor, so its public
 * fields are reachable from all of them.
 */
public class PMMain extends JavaPlugin {

    public int strV, fireResV, speedV, jumpV, waterV, invisV,
            nightVV, luckV, slowV, weakV, poisonV, dmgV, regenV,
            unluckV, absorbV, healthV, foodV, blindV, confV,
            slowMineV, hungerV, timeV;

    public boolean splashV = false;

    public int clicks = 0;
    public String lastEff = "", lastEffPrev = "";

    /**
     * Menu icons, one per selectable effect plus the time and splash icons and the navigation
     * panes; the third constructor argument on the panes is the data value that picks the pane
     * variant. jump, conf and luck stay null here because their materials depend on the server
     * version and are assigned in onEnable.
     */
    public ItemStack strength = new ItemStack(Material.BLAZE_POWDER, 1),
            fireRes = new ItemStack(Material.BLAZE_ROD, 1),
            speed = new ItemStack(Material.QUARTZ, 1),
            jump, nightV = new ItemStack(Material.EYE_OF_ENDER, 1),
            invis = new ItemStack(Material.GLASS_BOTTLE, 1),
            water = new ItemStack(Material.WATER_BUCKET, 1),
            time = new ItemStack(Material.REDSTONE, 1),
            splash = new ItemStack(Material.GLOWSTONE_DUST, 1),
            slow = new ItemStack(Material.SOUL_SAND, 1),
            weak = new ItemStack(Material.WOOD_SWORD, 1),
            poison = new ItemStack(Material.SPIDER_EYE, 1),
            dmg = new ItemStack(Material.BONE, 1),
            regen = new ItemStack(Material.GOLDEN_APPLE, 1),
            unluck = new ItemStack(Material.FERMENTED_SPIDER_EYE, 1),
            absorb = new ItemStack(Material.OBSIDIAN, 1),
            health = new ItemStack(Material.MAGMA_CREAM, 1),
            food = new ItemStack(Material.COOKED_BEEF, 1),
            blind = new ItemStack(Material.FLINT, 1),
            slowMine = new ItemStack(Material.WOOD_PICKAXE, 1),
            hunger = new ItemStack(Material.ROTTEN_FLESH, 1),
            blackPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15),
            donePane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5),
            backPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14),
            conf, luck;

    /**
     * Metas are taken from the stacks at construction and edited in itemSetup; an edit only
     * reaches its stack once it is written back with setItemMeta, which is why itemSetup ends with
     * a save step for every pair. jump, conf and luck have no meta field because their stacks do
     * not exist yet at this point.
     */
    public ItemMeta strengthMeta = strength.getItemMeta(), fireResMeta = fireRes.getItemMeta(),
            speedMeta = speed.getItemMeta(), nightVMeta = nightV.getItemMeta(), invisMeta = invis.getItemMeta(),
            waterMeta = water.getItemMeta(), timeMeta = time.getItemMeta(),
            splashMeta = splash.getItemMeta(), slowMeta = slow.getItemMeta(),
            weakMeta = weak.getItemMeta(), poisonMeta = poison.getItemMeta(),
            dmgMeta = dmg.getItemMeta(), regenMeta = regen.getItemMeta(),
            unluckMeta = unluck.getItemMeta(), absorbMeta = absorb.getItemMeta(),
            healthMeta = health.getItemMeta(), foodMeta = food.getItemMeta(),
            blindMeta = blind.getItemMeta(), slowMineMeta = slowMine.getItemMeta(),
            hungerMeta = hunger.getItemMeta(), blackPaneMeta = blackPane.getItemMeta(),
            donePaneMeta = donePane.getItemMeta(), backPaneMeta = backPane.getItemMeta();

    /**
     * Gives each fixed icon a colored display name, where & followed by a code becomes a chat
     * color through translateAlternateColorCodes, then stores every edited meta back on its stack.
     * It must run before pInvSetUp so the menu receives named icons; onEnable keeps that order.
     */
    public void itemSetup() {
        //NAME SETUP
        strengthMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lStrength!"));
        fireResMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lFire Resistance!"));
        speedMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lSpeed!"));
        nightVMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&1&lNight Vision!"));
        invisMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lInvisibility!"));
        waterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&9&lWater Breathing!"));
        slowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&5&lSlowness"));
        weakMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7&lWeakness"));
        poisonMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lPoison"));
        dmgMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lInstant Damage"));
        regenMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lRegeneration"));
        unluckMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lUnluck"));
        absorbMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lAbsorption"));
        healthMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lHealth Boost"));
        foodMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lSaturation"));
        blindMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&lBlindness"));
        slowMineMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7&lMining Fatigue"));
        hungerMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lHunger"));
        timeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lTime! (Every time it adds 10 second!)"));
        splashMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lSplash!"));
        // The filler pane is named with a single space, so hovering it shows an almost empty title
        // rather than the item's default name.
        blackPaneMeta.setDisplayName(" ");
        donePaneMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lDone!"));
        backPaneMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lBack!"));
        //META SAVE
        strength.setItemMeta(strengthMeta);
        fireRes.setItemMeta(fireResMeta);
        speed.setItemMeta(speedMeta);
        nightV.setItemMeta(nightVMeta);
        invis.setItemMeta(invisMeta);
        water.setItemMeta(waterMeta);
        slow.setItemMeta(slowMeta);
        weak.setItemMeta(weakMeta);
        poison.setItemMeta(poisonMeta);
        dmg.setItemMeta(dmgMeta);
        regen.setItemMeta(regenMeta);
        unluck.setItemMeta(unluckMeta);
        absorb.setItemMeta(absorbMeta);
        health.setItemMeta(healthMeta);
        food.setItemMeta(foodMeta);
        blind.setItemMeta(blindMeta);
        slowMine.setItemMeta(slowMineMeta);
        hunger.setItemMeta(hungerMeta);
        time.setItemMeta(timeMeta);
        splash.setItemMeta(splashMeta);
        blackPane.setItemMeta(blackPaneMeta);
        donePane.setItemMeta(donePaneMeta);
        backPane.setItemMeta(backPaneMeta);
    }

    /**
     * Six rows of nine, so a slot index is row * 9 + column counted from zero; for example slot 22
     * is row 2, column 4, the centre of the third row. One instance is created with the plugin
     * object and filled by pInvSetUp.
     */
    public Inventory maker = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&e&lPotion Maker!"));
    public static PMMain plugin;

    /**
     * Lays out the menu in a fixed order: effect icons first, then a filler pane in every
     * still-empty slot from 0 to 52, then the potion icons and navigation panes, which overwrite
     * the filler in their slots. jump, luck and conf must already be assigned when this runs,
     * which onEnable ensures.
     */
    private void pInvSetUp() {
        //SETING UP
        //Effect 1-4
        for (int i = 10; i <= 16; i += 2) {
            if (i == 10) {
                maker.setItem(i, strength);
            } else if (i == 12) {
                maker.setItem(i, fireRes);
            } else if (i == 14) {
                maker.setItem(i, speed);
            } else {
                maker.setItem(i, jump);
            }
        }
        //Effect 5-8
        for (int i = 28; i <= 34; i += 2) {
            if (i == 28) {
                maker.setItem(i, nightV);
            } else if (i == 30) {
                maker.setItem(i, invis);
            } else if (i == 32) {
                maker.setItem(i, water);
            } else {
                maker.setItem(i, luck);
            }
        }
        //Effect other
        for (int i = 48; i <= 50; i += 2) {
            if (i == 48) {
                maker.setItem(i, time);
            } else {
                maker.setItem(i, splash);
            }
        }
        //background
        for (int i = 0; i <= 52; i++) {
            // getItem returns null for an empty slot, so only slots without an icon yet receive
            // the filler.
            if (maker.getItem(i) == null) {
                maker.setItem(i, blackPane);
            }
        }
        //Potion 1-3
        for (int i = 20; i <= 24; i += 2) {
            if (i == 20) {
                maker.setItem(i, weak);
            } else if (i == 22) {
                maker.setItem(i, poison);
            } else {
                maker.setItem(i, slow);
            }
        }
        //Potion 4-6
        for (int i = 38; i <= 42; i += 2) {
            if (i == 38) {
                maker.setItem(i, dmg);
            } else if (i == 40) {
                maker.setItem(i, regen);
            } else {
                maker.setItem(i, unluck);
            }
        }
        //Potion 7-9
        for (int i = 2; i <= 6; i += 2) {
            if (i == 2) {
                maker.setItem(i, absorb);
            } else if (i == 4) {
                maker.setItem(i, health);
            } else {
                maker.setItem(i, food);
            }
        }
        //Potion 10-11
        for (int i = 0; i <= 8; i += 8) {
            if (i == 0) {
                maker.setItem(i, conf);
            } else {
                maker.setItem(i, blind);
            }
        }
        //Potion 12-13
        for (int i = 18; i <= 26; i += 8) {
            if (i == 18) {
                maker.setItem(i, hunger);
            } else {
                maker.setItem(i, slowMine);
            }
        }
        //DONE PANE
        maker.setItem(53, donePane);
        maker.setItem(45, donePane);
        //BACK PANE
        maker.setItem(52, backPane);
        maker.setItem(46, backPane);
        maker.setItem(44, backPane);
        maker.setItem(36, backPane);
    }

    /**
     * Setup order matters: listeners and the command are wired to this instance, config files are
     * prepared, the version-dependent icons are created and named, then itemSetup names the rest
     * and pInvSetUp places everything. Running pInvSetUp earlier would place unnamed icons and the
     * still-null jump, conf and luck.
     */
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new MakerClickListener(this), this);
        getServer().getPluginManager().registerEvents(new MakerCloseListener(this), this);
        getServer().getPluginManager().registerEvents(new PotDrinkListener(this), this);
        getServer().getPluginManager().registerEvents(new PotSplashListener(this), this);

        // One executor instance serves both the potmaker and pm commands, so the two names behave
        // the same.
        CommandExecutor cePotMaker = new CommandPotMaker(this);
        getCommand("potmaker").setExecutor(cePotMaker);
        getCommand("pm").setExecutor(cePotMaker);

        registerConfig();

        // The server version string is matched by substring: one containing 1.7 or 1.8 selects
        // diamond, firework and emerald, anything else selects elytra, green glazed terracotta and
        // rabbit foot. For example a string containing 1.8.8 passes the outer check and lands in
        // the inner else.
        if (!Bukkit.getVersion().contains("1.7")) {
            if (!Bukkit.getVersion().contains("1.8")) {
                jump = new ItemStack(Material.ELYTRA, 1);
                conf = new ItemStack(Material.GREEN_GLAZED_TERRACOTTA, 1);
                luck = new ItemStack(Material.RABBIT_FOOT, 1);
            } else {
                jump = new ItemStack(Material.DIAMOND, 1);
                conf = new ItemStack(Material.FIREWORK, 1);
                luck = new ItemStack(Material.EMERALD, 1);
            }
        } else {
            jump = new ItemStack(Material.DIAMOND, 1);
            conf = new ItemStack(Material.FIREWORK, 1);
            luck = new ItemStack(Material.EMERALD, 1);
        }
        // These three stacks only exist from the branch above, so their names are set here instead
        // of in itemSetup.
        ItemMeta jumpMeta = jump.getItemMeta(), confMeta = conf.getItemMeta(), luckMeta = luck.getItemMeta();
        jumpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lJump!"));
        confMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lNausea"));
        luckMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&d&lLuck!"));
        jump.setItemMeta(jumpMeta);
        conf.setItemMeta(confMeta);
        luck.setItemMeta(luckMeta);

        itemSetup();
        pInvSetUp();
    }

    /**
     * Writes the main plugin configuration on shutdown; dataConf.yml is written only through
     * saveDataConfig.
     */
    public void onDisable() {
        saveConfig();
    }

    /**
     * Potion data kept in dataConf.yml, apart from config.yml; both fields stay null until the
     * first load, which getDataConfig triggers on demand.
     */
    private FileConfiguration dataConf = null;
    private File dataConfFile = null;

    /**
     * Resolves the file inside the plugin's data folder once, then reloads the YAML from disk on
     * every call, replacing any in-memory changes that were not yet saved.
     */
    public void reloadDataConf() {
        if (dataConfFile == null) {
            dataConfFile = new File(getDataFolder(), "dataConf.yml");
        }
        dataConf = YamlConfiguration.loadConfiguration(dataConfFile);
    }

    /**
     * Lazy accessor: the first call loads the file and later calls return the same object, so
     * edits made through it stay in memory until saveDataConfig writes them.
     */
    public FileConfiguration getDataConfig() {
        if (dataConf == null) {
            reloadDataConf();
        }
        return dataConf;
    }

    /**
     * Does nothing if the data file was never loaded, since there is nothing to write; a failed
     * write is logged as severe and not rethrown, so callers get no signal that it failed.
     */
    public void saveDataConfig() {
        if (dataConf == null || dataConfFile == null) {
            return;
        } else {
            try {
                getDataConfig().save(dataConfFile);
            } catch (IOException ex) {
                getLogger().log(Level.SEVERE, "Could not save config to " + dataConfFile, ex);
            }
        }
    }

    /**
     * Creates the data folder if needed, writes the bundled default config.yml when none exists,
     * then loads dataConf.yml and saves it straight back, which puts that file in the data folder
     * on first start. An exception in the folder and config.yml part is printed and setup carries
     * on.
     */
    private void registerConfig() {
        try {
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }

            File file = new File(getDataFolder(), "config.yml");
            if (!file.exists()) {
                getLogger().info("Config.yml, creating!");
                saveDefaultConfig();
            } else {
                getLogger().info("Config.yml, loading!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getDataConfig().options().copyDefaults(true);
        saveDataConfig();
    }


    /**
     * Applies the effects listed on a potion item to a player. The item's display name, color
     * codes included, forms the key Pots.<name> in dataConf.yml; each lore line is tested against
     * every effect label, and a match adds that effect for time * 20 ticks at the amplifier stored
     * under the effect's key. For example time 30 and str 1 give Strength for 600 ticks at
     * amplifier 1, which Minecraft shows as level II. The item must carry meta with lore.
     */
    public void loreCheck(Player p, ItemStack i) {
        List<String> lore = i.getItemMeta().getLore();
        String potName = i.getItemMeta().getDisplayName();
        getDataConfig().getConfigurationSection("Pots." + potName);
        // The checks are independent ifs rather than else-if, so each lore line is tested against
        // every label, and an effect is added again for every line that carries its label.
        for (String s : lore) {
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lStrength:"))) {
                // Config time is in seconds and is multiplied by 20 ticks per second; a missing
                // key reads as 0, which gives a zero-length effect.
                p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".str")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lFire-Resistance:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".fRes")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSwiftness:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".speed")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lJump-Boost:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".jump")));
            }
            // Invisibility and night vision match the whole line including its level text and
            // always use amplifier 1 instead of a config key.
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lInvisibility:&4 1"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20, 1));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lNight-Vision:&4 1"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20, 1));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lLuck:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.LUCK,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".luck")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lWater-Breathing:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".water")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSlowness:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".slow")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lWeakness:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".weak")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lPoison:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".poison")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lInstant Damage:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.HARM,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".dmg")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lRegeneration:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".regen")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lUnluck:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".unluck")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lAbsorption:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".absorb")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lHealth Boost:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".health")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSaturation:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".food")));
            }
            // Nausea maps to CONFUSION and reads the conf key, the same short name as its menu
            // icon field.
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lNausea:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".conf")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lBlindness:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".blind")));
            }
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lMining Fatigue:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".slowMine")));
            }
            // Config keys such as fRes, food and slowMine differ from their lore labels, so adding
            // an effect means keeping its label and key in step with whatever writes the lore and
            // the Pots section.
            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lHunger:"))) {
                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,
                        getDataConfig().getInt("Pots." + potName + ".time") * 20,
                        getDataConfig().getInt("Pots." + potName + ".hunger")));
            }
        }
    }
}
