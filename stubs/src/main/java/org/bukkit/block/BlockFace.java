// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum BlockFace {
	UP(1);

	final int modY;

	BlockFace(int modY) { this.modY = modY; }
}
