// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import java.util.*;

public class Enchantment {
	static Map<Integer, Enchantment> byId = new HashMap<>();
	int id;

	Enchantment(int id) { this.id = id; }
	public int getId() { return id; }
	/**
	 * Any id creates an enchantment here. Bukkit's getById gives null for unknown ids.
	 */
	public static Enchantment getById(int id) { return byId.computeIfAbsent(id, Enchantment::new); }
}
