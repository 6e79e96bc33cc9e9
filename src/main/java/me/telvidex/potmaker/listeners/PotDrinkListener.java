/*
 * Watches consumed items for potions marked with the "&8&lEffects: " lore header. For each match
 * it passes the player and item to plugin.loreCheck, optionally shows a config-driven title, and
 * then echoes the lore in chat.
 */
package me.telvidex.potmaker.listeners;

import java.util.List;

import me.telvidex.potmaker.main.PMMain;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class PotDrinkListener implements Listener {

	private final PMMain plugin;

	public PotDrinkListener(final PMMain plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onDrink(final PlayerItemConsumeEvent e) {
		final ItemStack item = e.getItem();
		final Player p = e.getPlayer();
		final List<String> lore = item.getItemMeta().getLore();
		// The lore must be checked for null before contains(). The header must match exactly,
		// including its color codes and trailing space.
		if (item.getType() == Material.POTION && lore != null && lore.contains(ChatColor.translateAlternateColorCodes('&', "&8&lEffects: "))) {
			plugin.loreCheck(p, item);
			if (plugin.getConfig().getBoolean("titles-enabled")) {
				// Config timings are multiplied by 10 to give ticks, since sendTitle takes ticks.
				// For example, fade-in 2 becomes 20 ticks, which is one second.
				p.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("potion-drink")), item.getItemMeta().getDisplayName(), plugin.getConfig().getInt("fade-in")*10, plugin.getConfig().getInt("stay")*10, plugin.getConfig().getInt("fade-out")*10);
			}
			p.sendMessage(ChatColor.BOLD + "The Super Potion you drunk gave you:");
			// List.toString prints the whole lore in brackets with commas, header line included.
			p.sendMessage(lore.toString());
		}
	}

}
