/*
 * Handles splash potions carrying the "&8&lEffects: " lore header. For each affected entity that
 * is a player, it calls plugin.loreCheck with that player and the thrown item.
 */
package me.telvidex.potmaker.listeners;

import java.util.List;

import me.telvidex.potmaker.main.PMMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;

public class PotSplashListener implements Listener {

	private final PMMain plugin;

	public PotSplashListener(final PMMain plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSplash(final PotionSplashEvent e) {
		final List<String> lore;
		// The lore is read once before the loop, because every affected player is hit by the same
		// item.
		lore = e.getPotion().getItem().getItemMeta().getLore();
		for (Entity ent : e.getAffectedEntities()) {
			if (ent instanceof Player) {
				// Non-player entities are skipped, so they get no loreCheck call.
				if (lore != null && lore.contains(ChatColor.translateAlternateColorCodes('&', "&8&lEffects: "))) {
					plugin.loreCheck((Player)ent, e.getPotion().getItem());
				}
			}
		}
	}

}
