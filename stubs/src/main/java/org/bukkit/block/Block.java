// Stand-in for the Bukkit API; a Block is its own state.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	Location location;
	int typeId;
	byte data;

	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Block getState() { return this; }
	public Material getType() { return Material.getMaterial(typeId); }
	public int getTypeId() { return typeId; }
	public byte getData() { return data; }

	public Block getRelative(BlockFace face) {
		// The face is ignored and the block above is always returned, unlike in Bukkit.
		return getWorld().getBlockAt((int) location.getX(), (int) location.getY() + 1, (int) location.getZ());
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		typeId = type;
		this.data = data;
		return true;
	}
}
