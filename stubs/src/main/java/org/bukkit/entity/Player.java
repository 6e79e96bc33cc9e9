// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends HumanEntity, CommandSender {
    boolean hasPermission(String name);

    InventoryView openInventory(Inventory inventory);

    /** Closes the open inventory, if any, and fires its InventoryCloseEvent. */
    void closeInventory();

    void sendMessage(String message);

    /** Fade in, stay and fade out are in ticks. */
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Location getLocation();

    PlayerInventory getInventory();

    boolean addPotionEffect(PotionEffect effect);
}
