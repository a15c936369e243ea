/*
 * Handles right-clicks on the Plugin.BlockId block. If the player holds a written book or a map,
 * the listener charges the ink, book or paper that Plugin's flags ask for and adds a copy of the
 * held item with amount Plugin.OutputAmount. With UseStamp set, the block above is swapped for
 * stairs after its old type and data go to Plugin.Wait. Every setting is read from Plugin's static
 * fields on each click.
 */
package org.garlelor.minegaming.printingpress;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PressListener implements Listener {
	Logger log;

	public PressListener(Logger log) {
		this.log = log;
	}

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPress(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		// The action test comes first, so only block right-clicks reach block.getType(). With
		// Plugin.Sneaking set, a player who isn't sneaking is ignored.
		if ((event.getAction() != Action.RIGHT_CLICK_BLOCK) || (block.getType() != Plugin.BlockId)
				|| (Plugin.Sneaking && !player.isSneaking()))
			return;

		ItemStack held = player.getItemInHand();
		List<ItemStack> costs = new ArrayList<ItemStack>();
		if ((held != null) && (held.getType() == Material.WRITTEN_BOOK)) {
			if (Plugin.CostInk)
				costs.add(new ItemStack(Material.INK_SACK, 1));
			if (Plugin.CostBooks)
				costs.add(new ItemStack(Material.BOOK, 1));
		} else if ((held != null) && (held.getType() == Material.MAP)) {
			if (Plugin.CostInkMap)
				costs.add(new ItemStack(Material.INK_SACK, 1));
			if (Plugin.CostPaper)
				costs.add(new ItemStack(Material.PAPER, 1));
		} else {
			return;
		}
		// The event is cancelled only once the held item is known to be printable, so clicks with
		// anything else keep the block's normal use.
		event.setCancelled(true);

		Inventory inv = player.getInventory();
		// Every cost is checked before any is taken, so a player missing one item loses nothing.
		for (ItemStack cost : costs) {
			if (!inv.containsAtLeast(cost, 1)) {
				player.sendMessage("You need " + cost.getType().name().toLowerCase().replace('_', ' ') + " to print that!");
				return;
			}
		}
		for (ItemStack cost : costs)
			inv.removeItem(cost);
		ItemStack copy = new ItemStack(held);
		copy.setAmount(Plugin.OutputAmount);
		inv.addItem(copy);
		log.info(player.getName() + " printed " + Plugin.OutputAmount + " " + held.getType());

		if (Plugin.UseStamp) {
			Block above = block.getRelative(BlockFace.UP);
			// The block's old data and id are read here, before the next line overwrites them.
			Plugin.Wait(0, event, above.getData(), above.getTypeId());
			above.setTypeIdAndData(Material.WOOD_STAIRS.getId(), (byte) 4, false);
		}
	}
}
