/*
 * Drives the printing-press plugin through the shared server. setUp gives a sneaking player a
 * signed book in slot 0 and one ink sack, sets the press block to id 58, and deletes the config
 * file so that reload edits don't carry over. The tests then fire clicks or commands, advance
 * ticks, and check the inventory, the stamp block and Plugin.OutputAmount.
 */
package org.garlelor.minegaming.printingpress;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class PluginTest {
	/**
	 * The server is static and shared, so its world and services outlast each test, unlike these
	 * per-test fields.
	 */
	Bukkit server = Bukkit.getServer();
	Plugin plugin = new Plugin();
	Player player = new Player("Steve");
	Inventory inv = player.getInventory();
	Block press = server.getWorld("world").getBlockAt(0, 64, 0);
	ItemStack ink = new ItemStack(Material.INK_SACK, 1);

	@BeforeEach
	void setUp() {
		new File("plugins/PrintingPress/config.yml").delete();
		press.setTypeIdAndData(58, (byte) 0, false);
		ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = book.getItemMeta();
		meta.setTitle("Tales");
		meta.setAuthor("Ann");
		meta.setPages("one", "two");
		book.setItemMeta(meta);
		player.setSneaking(true);
		inv.setItem(0, book);
		inv.addItem(ink);
	}

	@AfterEach
	void tearDown() {
		server.disablePlugin(plugin);
	}

	@Test
	void pressPrintsTheHeldBookAndStamps() throws Exception {
		server.enablePlugin(plugin);
		Block above = press.getRelative(BlockFace.UP);
		above.setTypeIdAndData(47, (byte) 0, false);
		inv.addItem(new ItemStack(Material.BOOK, 1));
		PlayerInteractEvent click = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, press);
		server.callEvent(click);
		assertTrue(click.isCancelled());
		BookMeta copy = inv.getItem(1).getItemMeta();
		// Slot 1 held the ink and slot 2 the extra book. With both taken, the copy fills the first
		// empty slot, 1, and slot 2 stays empty.
		assertEquals(Arrays.asList(Material.WRITTEN_BOOK, "Tales", "Ann", Arrays.asList("one", "two"), null),
				Arrays.asList(inv.getItem(1).getType(), copy.getTitle(), copy.getAuthor(), copy.getPages(), inv.getItem(2)));
		// The test expects the stairs to still be there after three ticks and the bookshelf to be
		// back after the fourth.
		server.tick(3);
		assertEquals(Arrays.asList(Material.WOOD_STAIRS, (byte) 4), Arrays.asList(above.getType(), above.getData()));
		server.tick(1);
		assertEquals(Material.BOOKSHELF, above.getType());
	}

	@Test
	void pressWithoutABookGivesNothing() throws Exception {
		server.enablePlugin(plugin);
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, press));
		// Without a blank book the cost check fails, so the ink keeps slot 1 at amount 1 and no
		// copy appears.
		assertEquals(Arrays.asList(ink, 1, null), Arrays.asList(inv.getItem(1), ink.getAmount(), inv.getItem(2)));
	}

	@Test
	void commandShowsHelpAndReloads() throws Exception {
		Player admin = new Player("Admin");
		JavaPlugin vault = new JavaPlugin() {
			public String getName() { return "Vault"; }
		};
		server.enablePlugin(vault);
		server.enablePlugin(plugin);
		List<String> console = new ArrayList<>();
		plugin.onCommand(console::add, new Command("printingpress"), "printingpress", new String[0]);
		assertTrue(console.get(0).startsWith("/printingpress - Shows Help Page"));
		reload(player, 3, 1);
		server.register(Permission.class, new Permission() {
			public boolean has(Player p, String perm) { return p == admin && perm.equals("printingpress.reload"); }
		});
		// The player is expected to be refused both before and after the Permission service
		// exists. The console sender applies 2, and only the admin, whom that service accepts,
		// applies 3.
		reload(console::add, 2, 2);
		reload(player, 3, 2);
		reload(admin, 3, 3);
		server.disablePlugin(vault);
	}

	/**
	 * Rewrites OutputAmount in the saved config and sends reload as sender. A refused reload shows
	 * as the earlier value.
	 */
	void reload(org.bukkit.command.CommandSender sender, int configured, int expected) throws Exception {
		Path config = Paths.get("plugins/PrintingPress/config.yml");
		Files.write(config, new String(Files.readAllBytes(config)).replaceAll("OutputAmount: \\d+", "OutputAmount: " + configured).getBytes());
		plugin.onCommand(sender, new Command("printingpress"), "printingpress", new String[] { "reload" });
		assertEquals(expected, Plugin.OutputAmount);
	}
}
