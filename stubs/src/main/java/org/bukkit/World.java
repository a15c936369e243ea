// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	String name;
	Map<Location, Block> blocks = new HashMap<>();
	Map<Location, List<ItemStack>> drops = new HashMap<>();

	World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
	/**
	 * Only records the item for getDrops. Bukkit spawns an Item entity and returns it.
	 */
	public void dropItem(Location location, ItemStack item) { getDrops(location).add(item); }
	public List<ItemStack> getDrops(Location location) { return drops.computeIfAbsent(location, l -> new ArrayList<>()); }
}
