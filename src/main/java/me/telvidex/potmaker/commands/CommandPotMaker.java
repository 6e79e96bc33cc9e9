/*
 * Lets players use the potion maker through one command. With no arguments it opens the inventory
 * held in plugin.maker. "help" prints fixed usage text and "reload" reloads the plugin config.
 * Opening the maker and reloading are permission-gated, each also accepting "potmaker.*", and a
 * refused player gets the configured "no-permission" message with & color codes translated.
 * Console and other non-player senders only produce a server log line.
 */
package me.telvidex.potmaker.commands;

import me.telvidex.potmaker.main.PMMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPotMaker implements CommandExecutor {

	private final PMMain plugin;

	public CommandPotMaker(final PMMain plugin){
		this.plugin = plugin;
	}

	public boolean onCommand(final CommandSender sender, final Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			final Player p = (Player)sender;

			// args[0] is read only in the else branches, after this length check rules out an
			// empty array. A first argument other than help or reload falls through with no reply
			// at all.
			if(args.length == 0){
				if (p.hasPermission("potmaker.make") || p.hasPermission("potmaker.*")) {
					// The inventory object comes from the plugin field, so the clicks counter that
					// MakerCloseListener resets on close also lives on the plugin.
					p.openInventory(plugin.maker);
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
				}
			} else if(args[0].equalsIgnoreCase("help")){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&lWelcome to PotMaker Premium"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&lCommands:"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3/potmaker - To open the maker GUI!"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3/potmaker help - To get this dialog!"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&lHow to use!"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3After opening the GUI with /potmaker (/pm), then "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3click the effect you want. Depending on how many "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3times you clicked each effect, that will be the level "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3of the effect. The redstone will add 10 seconds to "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3the duration of the effects added, every time you click it."));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3The glowstone will change the type of the potion, from "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3drinkable to splash or the opposite. The Done buttons "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3(green glass panes) will close the GUI and give you "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3the portion. The red glass panes are used to remove the "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3last effect you added. (Example: last added: Swiftness 7, "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3it will go back to Swiftness 6.) NOTE: It only goes back one "));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3time. You will be able to use it again after you add more effects."));
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("potmaker.reload") || p.hasPermission("potmaker.*")) {
					// No confirmation is sent. Later getConfig() calls, such as the no-permission
					// lookup, return the reloaded values.
					plugin.reloadConfig();
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
				}
			}
		} else {
			// This goes to the server log rather than to the sender, so the console user sees it
			// only in the log output.
			plugin.getServer().getLogger().info("You have to be a player to cast this command!");
		}
		// Returning true in every case keeps Bukkit from printing the command's usage string.
		return true;
	}

}
