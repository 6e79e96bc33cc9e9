/*
 * Turns clicks in the potion-maker inventory into a custom potion. Each effect button raises a
 * counter kept on the plugin object, the back button undoes the most recent raise, and the done
 * button does two things: it writes the totals to the plugin's data config under a name built from
 * them, and it gives the player a potion carrying that name and an effect lore. The counters, the
 * undo label and the click count are fields on PMMain, so every player shares one set of values.
 * That set persists between openings of the maker until a potion is finished. Finishing a potion
 * zeroes the click count, and the next inventory click then clears every counter before it is
 * handled. Several features are switched off when the server's Bukkit version string contains 1.7
 * or 1.8.
 */
package me.telvidex.potmaker.listeners;

import java.util.ArrayList;
import java.util.Objects;

import me.telvidex.potmaker.main.PMMain;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A Bukkit listener with no state of its own; it reads and writes everything through the plugin
 * instance it is built with.
 */
public class MakerClickListener implements Listener {

    /**
     * Reaches all maker state: effect counters, the two last-effect labels, the click count, the
     * button templates, the main config and the data config.
     */
    private final PMMain plugin;

    public MakerClickListener (PMMain plugin) {this.plugin = plugin;}

    /**
     * Runs for every inventory click on the server, not only in the maker; the title check further
     * down decides whether anything beyond click counting and the reset happens. Inside the maker,
     * one click does one of three things: it adds to an effect, undoes the last addition, or
     * finishes the potion.
     */
    @EventHandler
    public void makerInvClick(InventoryClickEvent e) {
        // Read on each click; every version gate below is a substring test on this string.
        String ver = plugin.getServer().getBukkitVersion();

        // Counted before the maker-title check, so a click by any player in any inventory advances
        // it; only the done button sets it back to zero.
        plugin.clicks++;
        // A count of 1 marks the first click since the last finished potion, and the shared recipe
        // is wiped here. Example: done sets clicks to 0, and the next click anywhere makes it 1
        // and zeroes every counter. Clicks 2, 3 and onward leave the counters alone.
        if (plugin.clicks == 1) {
            plugin.strV = 0;
            plugin.fireResV = 0;
            plugin.speedV = 0;
            plugin.jumpV = 0;
            plugin.waterV = 0;
            plugin.invisV = 0;
            plugin.nightVV = 0;
            plugin.luckV = 0;
            plugin.slowV = 0;
            plugin.weakV = 0;
            plugin.poisonV = 0;
            plugin.dmgV = 0;
            plugin.regenV = 0;
            plugin.unluckV = 0;
            plugin.absorbV = 0;
            plugin.healthV = 0;
            plugin.foodV = 0;
            plugin.confV = 0;
            plugin.blindV = 0;
            plugin.slowMineV = 0;
            plugin.hungerV = 0;
            // Time starts at 0; the save step stores a 0 as 10, so a potion made without the time
            // button still gets a duration in the data config.
            plugin.timeV = 0;
            // Starts as a plain potion; only the splash button flips this.
            plugin.splashV = false;
            // Empty means nothing to undo, and the back button tests for exactly this value;
            // lastEff itself is not cleared here.
            plugin.lastEffPrev = "";
        }
        // This player receives every message, sound and the finished potion produced below.
        Player p = (Player) e.getWhoClicked();
        // The stack in the clicked slot; an empty slot gives null or air, which the check below
        // filters out.
        ItemStack item = e.getCurrentItem();
        // The top inventory of the open view; its title is what identifies the maker.
        Inventory inv = e.getInventory();

        // Set only by the done button; it switches the tail of the handler from effect feedback to
        // potion delivery.
        boolean done = false;
        // Set when an effect is refused on this server version, so that a click which changed
        // nothing sends no effect-added message.
        boolean nover = false;
        // Both stacks are prepared on every click, even though only a done click hands one out.
        ItemStack newPot = new ItemStack(Material.POTION, 1);
        ItemStack newSplashPot;
        // The Bukkit Material enum has no SPLASH_POTION on 1.7 or 1.8, so the splash stack falls
        // back to a plain potion there. The splash toggle is refused on those versions as well.
        if (ver.contains("1.7") || ver.contains("1.8")) {
            newSplashPot = new ItemStack(Material.POTION, 1);
        } else {
            newSplashPot = new ItemStack(Material.SPLASH_POTION, 1);
        }
        ItemMeta newPotMeta = newPot.getItemMeta();
        ItemMeta newSplashPotMeta = newPot.getItemMeta();
        // Filled only by the done branch: a header line followed by one line per non-zero effect.
        ArrayList<String> potLore = new ArrayList<>();
        // Stays empty unless the done button builds the name.
        String potName = "";
        // The maker is recognised only by its title, compared ignoring case, so any inventory with
        // the same title is handled as the maker.
        if (inv.getName().equalsIgnoreCase(plugin.maker.getName())) {
            // Cancelling keeps players from taking or placing items in the maker; the buttons act
            // only through the code below.
            e.setCancelled(true);
            // Empty slots yield a null or air item and are ignored, so the item is non-null from
            // here on.
            if (item != null && item.getType() != Material.AIR) {
                // An identity comparison: only the exact filler instance held by the plugin
                // matches here, unlike the string comparisons used for the buttons.
                if (item == plugin.blackPane) {
                    // the filler pane does nothing
                } else {
                    e.setCancelled(true);
                    // Buttons are matched by comparing ItemStack.toString output, which includes
                    // type, amount and meta, so the clicked stack has to equal the plugin's
                    // template in all of those. The first match in the chain wins.
                    if (Objects.equals(item.toString(), plugin.strength.toString())) {
                        plugin.strV++;
                        // Each effect branch stores its label in lastEff for the feedback message
                        // and copies it to lastEffPrev, which the back button parses later. The
                        // label is grey bold name, colon, then the new value in red bold; two
                        // Strength clicks give Strength: 2.
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lStrength: &4&l" + plugin.strV);
                        // Overwriting the marker on every addition means only the latest addition
                        // can be undone.
                        plugin.lastEffPrev = plugin.lastEff;
                    //begin for fire resistance
                    }else if (Objects.equals(item.toString(), plugin.fireRes.toString())) {
                        plugin.fireResV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lFire-Resistance: &4&l" + plugin.fireResV);
                        plugin.lastEffPrev = plugin.lastEff;
                    //begin for speed
                    }else if (Objects.equals(item.toString(), plugin.speed.toString())) {
                        plugin.speedV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lSwiftness: &4&l" + plugin.speedV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.jump.toString())) {
                        // Jump boost is refused only when the version string contains 1.7; 1.8
                        // servers accept it.
                        if (!ver.contains("1.7")) {
                            plugin.jumpV++;
                            plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lJump-Boost: &4&l" + plugin.jumpV);
                            plugin.lastEffPrev = plugin.lastEff;
                        } else {
                            // A refusal changes no counter and no label, so lastEffPrev still
                            // names the previous addition and the back button would undo that one.
                            p.sendMessage(ChatColor.DARK_RED + "Your version doesn't support this effect!");
                            nover = true;
                        }
                    } else if (Objects.equals(item.toString(), plugin.invis.toString())) {
                        plugin.invisV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lInvisibility: &4&l" + plugin.invisV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.nightV.toString())) {
                        plugin.nightVV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lNight-Vision: &4&l" + plugin.nightVV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.luck.toString())) {
                        // Luck, Unluck and Splash are refused on both 1.7 and 1.8, unlike jump
                        // boost and mining fatigue.
                        if (!(ver.contains("1.7") || ver.contains("1.8"))) {
                            plugin.luckV++;
                            plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lLuck: &4&l" + plugin.luckV);
                            plugin.lastEffPrev = plugin.lastEff;
                        } else {
                            p.sendMessage(ChatColor.DARK_RED + "Your version doesn't support this effect!");
                            nover = true;
                        }
                    } else if (Objects.equals(item.toString(), plugin.water.toString())) {
                        plugin.waterV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lWater-Breathing: &4&l" + plugin.waterV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.time.toString())) {
                        // Time moves in steps of 10 per click, and the back button takes 10 off
                        // again; three clicks give 30.
                        plugin.timeV = plugin.timeV+10;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lTime: &4&l" + plugin.timeV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.splash.toString())) {
                        if (!(ver.contains("1.7") || ver.contains("1.8"))) {
                            // Splash is a toggle rather than a counter: clicking it again turns it
                            // off, which is the only way to undo it.
                            plugin.splashV = !plugin.splashV;
                            plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lSplash: &4&l" + plugin.splashV);
                            plugin.lastEffPrev = plugin.lastEff;
                        } else {
                            p.sendMessage(ChatColor.DARK_RED + "Your version doesn't support this effect!");
                            nover = true;
                        }
                    } else if (Objects.equals(item.toString(), plugin.weak.toString())) {
                        plugin.weakV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lWeakness: &4&l" + plugin.weakV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.poison.toString())) {
                        plugin.poisonV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lPoison: &4&l" + plugin.poisonV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.slow.toString())) {
                        plugin.slowV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lSlowness: &4&l" + plugin.slowV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.dmg.toString())) {
                        plugin.dmgV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lInstant Damage: &4&l" + plugin.dmgV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.regen.toString())) {
                        plugin.regenV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lRegeneration: &4&l" + plugin.regenV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.unluck.toString())) {
                        if (!(ver.contains("1.7") || ver.contains("1.8"))) {
                            plugin.unluckV++;
                            plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lUnluck: &4&l" + plugin.unluckV);
                            plugin.lastEffPrev = plugin.lastEff;
                        } else {
                            p.sendMessage(ChatColor.DARK_RED + "Your version doesn't support this effect!");
                            nover = true;
                        }
                    } else if (Objects.equals(item.toString(), plugin.absorb.toString())) {
                        plugin.absorbV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lAbsorption: &4&l" + plugin.absorbV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.health.toString())) {
                        plugin.healthV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lHealth Boost: &4&l" + plugin.healthV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.food.toString())) {
                        plugin.foodV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lSaturation: &4&l" + plugin.foodV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.conf.toString())) {
                        plugin.confV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lNausea: &4&l" + plugin.confV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.blind.toString())) {
                        plugin.blindV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lBlindness: &4&l" + plugin.blindV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.slowMine.toString())) {
                        // Gated like jump boost, so it is refused only on 1.7.
                        if (!ver.contains("1.7")) {
                            plugin.slowMineV++;
                            plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lMining Fatigue: &4&l" + plugin.slowMineV);
                            plugin.lastEffPrev = plugin.lastEff;
                        } else {
                            p.sendMessage(ChatColor.DARK_RED + "Your version doesn't support this effect!");
                            nover = true;
                        }
                    } else if (Objects.equals(item.toString(), plugin.hunger.toString())) {
                        plugin.hungerV++;
                        plugin.lastEff = ChatColor.translateAlternateColorCodes('&', "&7&lHunger: &4&l" + plugin.hungerV);
                        plugin.lastEffPrev = plugin.lastEff;
                    } else if (Objects.equals(item.toString(), plugin.backPane.toString())) {
                        // An empty marker means nothing has been added since the last undo or
                        // reset, and the player gets the no-back message from the main config
                        // instead.
                        if (!Objects.equals(plugin.lastEffPrev, "")) {
                            // Tested through a local copy, so clearing lastEffPrev inside a branch
                            // does not skip the later tests. Each test looks for the grey-bold
                            // prefix followed by a distinct name and colon, and a label contains
                            // that prefix only at its start. At most one branch matches.
                            String s = plugin.lastEffPrev;
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lStrength:"))) {
                                // Subtracts exactly one step. Undo is only reachable after a
                                // recorded addition and clears the marker, so a counter does not
                                // fall below its value before that addition.
                                plugin.strV = plugin.strV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    // The anvil sound is played only outside 1.7 and 1.8, whose
                                    // Sound enum lacks these newer names; the guard keeps the
                                    // constant from being touched there.
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                // Uses lastEff, which still holds the label from before the undo,
                                // so the message shows the value just taken back: Strength: 2 is
                                // reported as strV drops to 1. The message text is prefixed by the
                                // effect-removed entry of the main config.
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                // Clearing the marker allows one undo per addition; a second back
                                // click reaches the no-back message.
                                plugin.lastEffPrev = "";
                            }
                            // The branches from here on repeat the same decrement, sound, message
                            // and clear for each remaining effect label.
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lFire-Resistance:"))) {
                                plugin.fireResV = plugin.fireResV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSwiftness:"))) {
                                plugin.speedV = plugin.speedV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lJump-Boost:"))) {
                                plugin.jumpV = plugin.jumpV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lInvisibility:"))) {
                                plugin.invisV = plugin.invisV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lNight-Vision:"))) {
                                plugin.nightVV = plugin.nightVV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            // Matches only the Luck label; in the Unluck label, Un sits between
                            // the colour prefix and Luck, so that label does not contain this
                            // string.
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lLuck:"))) {
                                plugin.luckV = plugin.luckV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lWater-Breathing:"))) {
                                plugin.waterV = plugin.waterV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSlowness:"))) {
                                plugin.slowV = plugin.slowV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lWeakness:"))) {
                                plugin.weakV = plugin.weakV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lPoison:"))) {
                                plugin.poisonV = plugin.poisonV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lInstant Damage:"))) {
                                plugin.dmgV = plugin.dmgV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lRegeneration:"))) {
                                plugin.regenV = plugin.regenV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            // The counterpart of the Luck test above; the prefix makes the two
                            // labels distinct.
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lUnluck:"))) {
                                plugin.unluckV = plugin.unluckV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lAbsorption:"))) {
                                plugin.absorbV = plugin.absorbV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lHealth Boost:"))) {
                                plugin.healthV = plugin.healthV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSaturation:"))) {
                                plugin.foodV = plugin.foodV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lNausea:"))) {
                                plugin.confV = plugin.confV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lBlindness:"))) {
                                plugin.blindV= plugin.blindV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lMining Fatigue:"))) {
                                plugin.slowMineV = plugin.slowMineV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lHunger:"))) {
                                plugin.hungerV = plugin.hungerV - 1;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            // Undoes one 10-step of the time button.
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lTime:"))) {
                                plugin.timeV = plugin.timeV - 10;
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-removed") + "&r" + plugin.lastEff));
                                plugin.lastEffPrev = "";
                            }
                            // Splash has no counter to decrement, so the player is told to click
                            // the splash button again. The marker is still cleared, so the next
                            // back click gets no-back.
                            if (s.contains(ChatColor.translateAlternateColorCodes('&', "&7&lSplash:"))) {
                                if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_HIT, 0.5f, 0.5f);
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lYou cant remove Splash, click the glowstone again!"));
                                plugin.lastEffPrev = "";
                            }
                        } else {p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-back")));}
                    } else if (Objects.equals(item.toString(), plugin.donePane.toString())) {
                        // The potion name doubles as the data key. It joins the 22 values with
                        // colons in a fixed order, strength first and time last, between two
                        // MAGIC-formatted 123 markers, and leaves splash out. Strength 2 and time
                        // 20 with everything else 0 gives
                        // 2:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:20. Equal counts always map to
                        // one entry, and the name has no dots, so it stays a single path segment
                        // under Pots.
                        potName = ChatColor.MAGIC+"123"+ChatColor.RESET+""+ChatColor.BOLD+""+
                                plugin.strV+":"+
                                plugin.fireResV+":"+
                                plugin.speedV+":"+
                                plugin.jumpV+":"+
                                plugin.invisV+":"+
                                plugin.nightVV+":"+
                                plugin.luckV+":"+
                                plugin.waterV+":"+
                                plugin.slowV+":"+
                                plugin.poisonV+":"+
                                plugin.weakV+":"+
                                plugin.dmgV+":"+
                                plugin.regenV+":"+
                                plugin.unluckV+":"+
                                plugin.blindV+":"+
                                plugin.healthV+":"+
                                plugin.absorbV+":"+
                                plugin.foodV+":"+
                                plugin.confV+":"+
                                plugin.slowMineV+":"+
                                plugin.hungerV+":"+
                                plugin.timeV+""
                                +ChatColor.MAGIC+"123";
                        // Both branches write the same keys; a new entry only gets its section
                        // created first. An existing entry with the same counts is overwritten in
                        // place, so its splash flag is the one from the latest save.
                        if (plugin.getDataConfig().getConfigurationSection("Pots."+potName) != null) {
                            plugin.getDataConfig().set("Pots."+potName+".str", plugin.strV);
                            plugin.getDataConfig().set("Pots."+potName+".fRes", plugin.fireResV);
                            plugin.getDataConfig().set("Pots."+potName+".speed", plugin.speedV);
                            plugin.getDataConfig().set("Pots."+potName+".jump", plugin.jumpV);
                            plugin.getDataConfig().set("Pots."+potName+".invis", plugin.invisV);
                            plugin.getDataConfig().set("Pots."+potName+".night", plugin.nightVV);
                            plugin.getDataConfig().set("Pots."+potName+".luck", plugin.luckV);
                            plugin.getDataConfig().set("Pots."+potName+".water", plugin.waterV);
                            plugin.getDataConfig().set("Pots."+potName+".slow", plugin.slowV);
                            plugin.getDataConfig().set("Pots."+potName+".poison", plugin.poisonV);
                            plugin.getDataConfig().set("Pots."+potName+".weak", plugin.weakV);
                            plugin.getDataConfig().set("Pots."+potName+".dmg", plugin.dmgV);
                            plugin.getDataConfig().set("Pots."+potName+".regen", plugin.regenV);
                            plugin.getDataConfig().set("Pots."+potName+".unluck", plugin.unluckV);
                            plugin.getDataConfig().set("Pots."+potName+".health", plugin.healthV);
                            plugin.getDataConfig().set("Pots."+potName+".absorb", plugin.absorbV);
                            plugin.getDataConfig().set("Pots."+potName+".food", plugin.foodV);
                            plugin.getDataConfig().set("Pots."+potName+".conf", plugin.confV);
                            plugin.getDataConfig().set("Pots."+potName+".blind", plugin.blindV);
                            plugin.getDataConfig().set("Pots."+potName+".slowMine", plugin.slowMineV);
                            plugin.getDataConfig().set("Pots."+potName+".hunger", plugin.hungerV);
                            // A time of 0, meaning the time button was never pressed, is saved as
                            // 10 while the name keeps 0. The name-0 and name-10 entries therefore
                            // both store a time of 10.
                            if (plugin.timeV==0) {
                                plugin.getDataConfig().set("Pots."+potName+".time", 10);
                            } else {
                                plugin.getDataConfig().set("Pots."+potName+".time", plugin.timeV);
                            }

                            plugin.getDataConfig().set("Pots."+potName+".splash", plugin.splashV);
                            // The data config is saved on every finished potion, before the item
                            // is handed out.
                            plugin.saveDataConfig();
                        } else {
                            plugin.getDataConfig().createSection("Pots."+potName);
                            plugin.getDataConfig().set("Pots."+potName+".str", plugin.strV);
                            plugin.getDataConfig().set("Pots."+potName+".fRes", plugin.fireResV);
                            plugin.getDataConfig().set("Pots."+potName+".speed", plugin.speedV);
                            plugin.getDataConfig().set("Pots."+potName+".jump", plugin.jumpV);
                            plugin.getDataConfig().set("Pots."+potName+".invis", plugin.invisV);
                            plugin.getDataConfig().set("Pots."+potName+".night", plugin.nightVV);
                            plugin.getDataConfig().set("Pots."+potName+".luck", plugin.luckV);
                            plugin.getDataConfig().set("Pots."+potName+".water", plugin.waterV);
                            plugin.getDataConfig().set("Pots."+potName+".slow", plugin.slowV);
                            plugin.getDataConfig().set("Pots."+potName+".poison", plugin.poisonV);
                            plugin.getDataConfig().set("Pots."+potName+".weak", plugin.weakV);
                            plugin.getDataConfig().set("Pots."+potName+".dmg", plugin.dmgV);
                            plugin.getDataConfig().set("Pots."+potName+".regen", plugin.regenV);
                            plugin.getDataConfig().set("Pots."+potName+".unluck", plugin.unluckV);
                            plugin.getDataConfig().set("Pots."+potName+".absorb", plugin.absorbV);
                            plugin.getDataConfig().set("Pots."+potName+".health", plugin.healthV);
                            plugin.getDataConfig().set("Pots."+potName+".food", plugin.foodV);
                            plugin.getDataConfig().set("Pots."+potName+".conf", plugin.confV);
                            plugin.getDataConfig().set("Pots."+potName+".blind", plugin.blindV);
                            plugin.getDataConfig().set("Pots."+potName+".slowMine", plugin.slowMineV);
                            plugin.getDataConfig().set("Pots."+potName+".hunger", plugin.hungerV);
                            // Same default as in the update branch above.
                            if (plugin.timeV==0) {
                                plugin.getDataConfig().set("Pots."+potName+".time", 10);
                            } else {
                                plugin.getDataConfig().set("Pots."+potName+".time", plugin.timeV);
                            }
                            plugin.getDataConfig().set("Pots."+potName+".splash", plugin.splashV);
                            plugin.saveDataConfig();
                        }
                        // The lore lists the non-zero counts only; time and splash appear solely
                        // in the name and the saved data.
                        potLore.add(ChatColor.translateAlternateColorCodes('&',"&8&lEffects: "));
                        if (plugin.strV != 0) {

                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lStrength: &4" + plugin.strV));
                        }
                        if (plugin.fireResV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lFire-Resistance: &4" + plugin.fireResV));
                        }
                        if (plugin.speedV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lSwiftness: &4" + plugin.speedV));
                        }
                        if (plugin.jumpV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lJump-Boost: &4" + plugin.jumpV));
                        }
                        // Invisibility and night vision always show 1 in the lore whatever their
                        // count, while the name and the data keep the real count.
                        if (plugin.invisV !=  0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lInvisibility:&4 1"));
                        }
                        if (plugin.nightVV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lNight-Vision:&4 1"));
                        }
                        if (plugin.luckV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lLuck: &4" + plugin.luckV));
                        }
                        if (plugin.waterV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&',"&7&lWater-Breathing: &4" + plugin.waterV));
                        }
                        if (plugin.weakV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lWeakness:&4" + plugin.weakV));
                        }
                        if (plugin.slowV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lSlowness: &4" + plugin.slowV));
                        }
                        if (plugin.poisonV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lPoison: &4" + plugin.poisonV));
                        }
                        if (plugin.dmgV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lInstant Damage:&4" + plugin.dmgV));
                        }
                        if (plugin.regenV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lRegeneration: &4" + plugin.regenV));
                        }
                        if (plugin.unluckV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lUnluck: &4" + plugin.unluckV));
                        }
                        if (plugin.absorbV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lAbsorption:&4" + plugin.absorbV));
                        }
                        if (plugin.healthV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lHealth Boost: &4" + plugin.healthV));
                        }
                        if (plugin.foodV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lSaturation: &4" + plugin.foodV));
                        }
                        if (plugin.confV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lNausea: &4" + plugin.confV));
                        }
                        if (plugin.blindV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lBlindness: &4" + plugin.blindV));
                        }
                        if (plugin.slowMineV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lMining Fatigue: &4" + plugin.slowMineV));
                        }
                        if (plugin.hungerV != 0) {
                            potLore.add(ChatColor.translateAlternateColorCodes('&', "&7&lHunger: &4" + plugin.hungerV));
                        }
                        // Marks this click as a finished potion for the delivery step below.
                        done = true;
                    }
                    // Shared by the sounds of both outcomes below.
                    Location loc = p.getLocation();
                    // Effect clicks, refusals and back clicks land here; only the done click takes
                    // the else branch.
                    if (!done) {
                        // Stained glass pane items get no added-effect feedback. Every other item
                        // that reaches here gets the pickup sound and, unless refused, the
                        // effect-added message built from the current lastEff.
                        if (item.getType() != Material.STAINED_GLASS_PANE) {
                            // Refusals of jump boost and mining fatigue happen only on 1.7, where
                            // this sound is skipped anyway.
                            if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                                p.playSound(loc, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 0.5f);
                            }
                            // A refused effect sends no confirmation, because lastEff still holds
                            // the previous label.
                            if (!nover) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("effect-added") + "&r" + plugin.lastEff));
                            }
                        }
                    } else {
                        // The splash flag picks which prepared stack is handed out; both get the
                        // same name and lore.
                        if (plugin.splashV) {
                            newSplashPotMeta.setDisplayName(potName);
                            newSplashPotMeta.setLore(potLore);
                            newSplashPot.setItemMeta(newSplashPotMeta);
                            // The potion goes into the player's own inventory, not the maker.
                            p.getInventory().addItem(newSplashPot);
                        } else {
                            newPotMeta.setDisplayName(potName);
                            newPotMeta.setLore(potLore);
                            newPot.setItemMeta(newPotMeta);
                            p.getInventory().addItem(newPot);
                        }
                        // The level-up sound follows the same version gate as the other sounds.
                        if (!(ver.contains("1.8") || ver.contains("1.7"))) {
                            p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 0.5f, 0.5f);
                        }
                        // Joins the pot-created text from the main config with the potion name, so
                        // the player sees the coded counts.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("pot-created")+"&r"+potName));
                        // Closing the maker ends this session; the counters keep their values
                        // until the next click resets them.
                        p.closeInventory();
                        // Zeroing the count makes the next inventory click anywhere reset every
                        // counter, the splash flag and the undo marker. The next potion therefore
                        // starts empty.
                        plugin.clicks=0;
                    }
                    // Whatever branch ran, a click in the maker leaves the event cancelled.
                    e.setCancelled(true);
                }
            }
        }
    }
}
