package org.garlelor.minegaming.printingpress;

import java.util.logging.Level;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Plugin extends JavaPlugin {
	/**
	 * Defaults used until onEnable reads the config; shared statically with the listener and
	 * BlockSetter.
	 */
	public static boolean CostInk = true;
	public static boolean CostBooks = true;
	public static boolean CostInkMap = true;
	public static boolean CostPaper = true;
	public static boolean UseStamp = true;
	public static boolean Sneaking = true;
	public static Material BlockId = Material.WORKBENCH;
	public static int OutputAmount = 1;
	public static Permission vaultperms = null;

	public void onEnable() {
		// The plugin is enabling
		saveDefaultConfig();
		loadSettings();

		// Register the press listener
		getServer().getPluginManager().registerEvents(new PressListener(
				getLogger()), this);
	}

	private void loadSettings() {
		FileConfiguration f = getConfig();
		// Any exception here is printed, and reading stops at that point; the later fields keep
		// their earlier values, including the Vault hook.
		try {
			CostInk = f.getBoolean("UseInk");
			CostBooks = f.getBoolean("UseBooks");
			CostInkMap = f.getBoolean("UseInkMap");
			CostPaper = f.getBoolean("UsePaper");
			UseStamp = f.getBoolean("UseStamp");
			Sneaking = f.getBoolean("Sneaking");
			try {
				// Block may be a numeric id or a material name; a value that fails integer parsing
				// falls through to the name lookup.
				int i = Integer.parseInt(f.getString("Block"));
				BlockId = Material.getMaterial(i);
			} catch (Exception e) {
				BlockId = Material.getMaterial(f.getString("Block"));
			}
			OutputAmount = f.getInt("OutputAmount");
			
			if (Bukkit.getServer().getPluginManager().isPluginEnabled("Vault")) {
				setupVaultPermissions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean setupVaultPermissions() {
		RegisteredServiceProvider<Permission> rsp = this.getServer().getServicesManager().getRegistration(Permission.class);
        // rsp is null when no Permission service is registered with Vault.
        if (rsp == null)
            return false;
        vaultperms = rsp.getProvider();
        getLogger().log(Level.INFO, "Hooked into Vault Permissions!");
        return vaultperms != null;
    }

	public void onDisable() {
		// The plugin is disabling
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		Player player = null;

		if (sender instanceof Player) { // Is command sender a Player?
			player = (Player) sender;
		}

		if (cmd.getName().equalsIgnoreCase("printingpress")) { // Check the
																// command name
			if (args.length == 0) { // Check args length
				sender
						.sendMessage("/printingpress - Shows Help Page\n/printingpress reload - Reloads PrintingPress Config");
				return true;
			} else { // Args length is larger than 0! Time to check subcommands

				if (args[0].equalsIgnoreCase("reload")) {
					if (player == null) {
						// The console always may reload.
						reloadConfig();
					} else if (hasPermission(player, "printingpress.reload")) {
						reloadConfig();
					} else {
						player.sendMessage("You do not have permission to do that!");
						return true;
					}
					loadSettings();

					if (player != null)
						player.sendMessage("PrintingPress has been reloaded!");
					getLogger().log(Level.CONFIG,
							"PrintingPress has been reloaded!");
					return true;
				} else {
					sender
							.sendMessage("/printingpress - Shows Help Page\n/printingpress reload - Reloads PrintingPress Config");
					return true;
				}
			}

		} else { // Not one of our commands
			// Returns true so Bukkit shows no usage text for commands this plugin does not handle.
			return true;
		}
	}

	public static void Wait(double millis, PlayerInteractEvent event, byte data,
			int id) {
		// The delay is always 4 ticks; millis is not used.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(
				Bukkit.getServer().getPluginManager().getPlugin("PrintingPress"), new BlockSetter(event, data, id), 4L);
	}

	public static class BlockSetter implements Runnable {
		PlayerInteractEvent event;
		byte dat = 4;
		int Id = 53;

		BlockSetter(PlayerInteractEvent event, byte data, int id) {
			this.event = event;
			dat = data;
			Id = id;
		}

		@Override
		@SuppressWarnings("deprecation")
		public void run() {
			// Runs a tick-delayed task, so the clicked block may have changed since the event. The
			// block above it is set without a physics update.
			event.getClickedBlock().getRelative(BlockFace.UP)
					.setTypeIdAndData(Id, dat, false);
		}
	}
	
	/**
	 * Tests if the Player has permission
	 * 
	 * @param p
	 *            The Player
	 * @param perm
	 *            The permission node to test
	 * @return If the Player has permission
	 */
	public static boolean hasPermission(Player p, String perm) {
		if(vaultperms != null && Bukkit.getServer().getPluginManager().isPluginEnabled("Vault")) {
			// Vault is checked first, then PermissionsEx, then Bukkit's own permissions. Vault
			// counts only once its Permission service is hooked.
			if(vaultperms.has(p, perm))
				return true;
			else
				return false;
		}
		else if(Bukkit.getServer().getPluginManager().isPluginEnabled("PermissionsEx")) {
			PermissionManager permissions = PermissionsEx.getPermissionManager();
			if(permissions.has(p, perm))
				return true;
			else
				return false;
		}
		else
		if (p.hasPermission(perm))
			return true;
		else
			return false;
	}
}
