// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	int type, amount;
	short durability;
	MaterialData data = new MaterialData(0, (byte) 0);
	Map<Enchantment, Integer> enchantments = new HashMap<>();
	BookMeta meta;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(Material type, int amount) { this(type.getId(), amount); }

	public ItemStack(ItemStack item) {
		this(item.type, item.amount);
		durability = item.durability;
		data = item.data;
		enchantments.putAll(item.enchantments);
		meta = item.meta;
	}

	public Material getType() { return Material.getMaterial(type); }
	public int getTypeId() { return type; }
	public void setTypeId(int type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }
	public MaterialData getData() { return data; }
	public void setData(MaterialData data) { this.data = data; }
	public Map<Enchantment, Integer> getEnchantments() { return enchantments; }
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
	/**
	 * Returns the stored meta object itself, or a new BookMeta for any item type. Bukkit returns a
	 * copy of meta that fits the item's type.
	 */
	public BookMeta getItemMeta() { return meta == null ? new BookMeta() : meta; }
	public void setItemMeta(BookMeta meta) { this.meta = meta; }
	/**
	 * Ignores enchantments and meta, which Bukkit also compares.
	 */
	public boolean isSimilar(ItemStack item) { return item != null && item.type == type && item.durability == durability; }
}
