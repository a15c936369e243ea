// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Every event here can be cancelled. In Bukkit only Cancellable events can.
 */
public class Event {
	Player player;
	protected Block block;
	boolean cancelled;

	protected Event(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() { return player; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
