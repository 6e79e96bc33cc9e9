// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    String getName();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Puts each stack in the first empty slot; gives back, by argument index, the ones that found none. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
