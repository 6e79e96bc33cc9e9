// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
