// Stand-in for the Bukkit API; the held item is the first slot of the inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	String name;
	Inventory inventory = new Inventory(36, "Inventory");
	Inventory open;
	boolean sneaking;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public void sendMessage(String message) { System.out.println(message); }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneak) { sneaking = sneak; }
	/**
	 * Always false here. Bukkit answers from the player's permissions and operator status.
	 */
	public boolean hasPermission(String perm) { return false; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItem(0); }
	public Inventory getOpenInventory() { return open; }
	public void openInventory(Inventory inventory) { open = inventory; }
	public void closeInventory() { open = null; }
}
