/*
 * Checks the shelf-storage plugin through the shared server. Right-clicking a block of id 47
 * should open a 9-slot Bookshelf inventory, and only an uncancelled break should drop its
 * contents. Stored items should keep amount, durability, enchantments and book meta after the
 * plugin is disabled and enabled again.
 */
package org.garlelor.minegaming.shelfstorage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.*;

class PluginTest {
	Bukkit server = Bukkit.getServer();
	Player player = new Player("Steve");
	Block shelf = server.getWorld("world").getBlockAt(5, 64, -3);
	File dir = new File("plugins/ShelfStorage/shelves");

	@BeforeEach
	void clear() {
		// Shelf files from earlier runs are deleted so the restart test can expect exactly one. A
		// folder that doesn't exist yet is skipped.
		for (File f : dir.exists() ? dir.listFiles() : new File[0])
			f.delete();
	}

	Inventory click() throws Exception {
		// Sets id 47 before each right-click and returns whatever inventory the player then has
		// open.
		shelf.setTypeIdAndData(47, (byte) 0, false);
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, shelf));
		return player.getOpenInventory();
	}

	@Test
	void shelfOpensAndDropsWhenBroken() throws Exception {
		Plugin plugin = new Plugin();
		server.enablePlugin(plugin);
		Inventory inv = click();
		ItemStack paper = new ItemStack(Material.PAPER, 5);
		inv.setItem(4, paper);
		BlockBreakEvent refused = new BlockBreakEvent(shelf, player);
		refused.setCancelled(true);
		server.callEvent(refused);
		// The cancelled break must leave the shelf in place, so a second click returns the very
		// same inventory.
		assertEquals(Arrays.asList(9, "Bookshelf", inv), Arrays.asList(inv.getSize(), inv.getTitle(), click()));
		server.callEvent(new BlockBreakEvent(shelf, player));
		// The uncancelled break should drop exactly the stored paper stack at the shelf's
		// location.
		assertEquals(Arrays.asList(paper), server.getWorld("world").getDrops(shelf.getLocation()));
		server.disablePlugin(plugin);
	}

	@Test
	void shelvesAreKeptAcrossRestarts() throws Exception {
		Plugin plugin = new Plugin();
		server.enablePlugin(plugin);
		ItemStack paper = new ItemStack(Material.PAPER, 3);
		paper.setDurability((short) 7);
		paper.addUnsafeEnchantment(Enchantment.getById(16), 2);
		click().setItem(0, paper);
		player.getOpenInventory().setItem(8, new Book("Tales", "Ann", new String[] { "one", "two" }).generateItemStack());
		server.disablePlugin(plugin);
		// Disabling is expected to save the one used shelf as a single file.
		assertEquals(1, dir.listFiles().length);
		plugin = new Plugin();
		server.enablePlugin(plugin);
		Inventory inv = click();
		ItemStack item = inv.getItem(0);
		BookMeta book = inv.getItem(8).getItemMeta();
		assertEquals(Arrays.asList(Material.PAPER, 3, (short) 7, Collections.singletonMap(Enchantment.getById(16), 2),
				Material.WRITTEN_BOOK, "Tales", "Ann", Arrays.asList("one", "two")),
				Arrays.asList(item.getType(), item.getAmount(), item.getDurability(), item.getEnchantments(),
						inv.getItem(8).getType(), book.getTitle(), book.getAuthor(), book.getPages()));
		server.disablePlugin(plugin);
	}
}
