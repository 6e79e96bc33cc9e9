/*
 * Resets the plugin's single clicks counter to zero when the maker inventory is closed. The
 * counter is one field on the plugin rather than one per player.
 */
package me.telvidex.potmaker.listeners;

import me.telvidex.potmaker.main.PMMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class MakerCloseListener implements Listener {

	private final PMMain plugin;

	public MakerCloseListener(final PMMain plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onMakerClose(InventoryCloseEvent e) {
		final Inventory inv = e.getInventory();
		// Only names are compared, ignoring case, so closing any inventory titled like the maker
		// also resets the counter.
		if (inv.getName().equalsIgnoreCase(plugin.maker.getName())) {
			plugin.clicks = 0;
		}
	}

}
