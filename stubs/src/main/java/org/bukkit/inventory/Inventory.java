// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public class Inventory implements Iterable<ItemStack> {
	ItemStack[] items;
	String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public String getTitle() { return title; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public Iterator<ItemStack> iterator() { return Arrays.asList(items).iterator(); }

	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack i : items) if (item.isSimilar(i)) amount -= i.getAmount();
		return amount <= 0;
	}

	public void addItem(ItemStack item) {
		// Fills only the first empty slot, never merging with similar stacks, and drops the item
		// when full. Bukkit merges first and returns what didn't fit.
		int i = Arrays.asList(items).indexOf(null);
		if (i >= 0) items[i] = item;
	}

	public void removeItem(ItemStack item) {
		for (int i = 0; i < items.length; i++)
			if (item.isSimilar(items[i])) {
				items[i].setAmount(items[i].getAmount() - item.getAmount());
				if (items[i].getAmount() <= 0) items[i] = null;
				return;
			}
	}
}
