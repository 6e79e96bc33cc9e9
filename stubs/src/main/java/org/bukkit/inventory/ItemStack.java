// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private String name;
    private List<String> lore;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    /** A copy: edits to it reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return new Meta(name, lore);
    }

    /** Keeps a copy of the meta's name and lore. */
    public boolean setItemMeta(ItemMeta meta) {
        name = meta.getDisplayName();
        lore = copy(meta.getLore());
        return true;
    }

    /** Two stacks print alike exactly when type, amount, durability, name and lore match. */
    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + ", durability " + durability + ", name " + name + ", lore " + lore + "}";
    }

    private static List<String> copy(List<String> lore) {
        return lore == null ? null : new ArrayList<>(lore);
    }

    private static final class Meta implements ItemMeta {
        private String name;
        private List<String> lore;

        Meta(String name, List<String> lore) {
            this.name = name;
            this.lore = copy(lore);
        }

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public List<String> getLore() {
            return copy(lore);
        }

        public void setLore(List<String> lore) {
            this.lore = copy(lore);
        }
    }
}
