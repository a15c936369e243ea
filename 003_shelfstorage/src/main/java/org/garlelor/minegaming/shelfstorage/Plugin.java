/*
 * Gives bookshelf blocks a nine-slot inventory that opens when a non-sneaking player interacts
 * with one, and keeps those inventories on disk as one YAML file per shelf in the plugin's shelves
 * folder. invs maps block locations to inventories and locs lists the locations to write out. The
 * click handler adds to both, and the break handler drops a shelf's items and clears its entry.
 * onEnable fills both from disk, and onDisable saves every listed location. Each stored slot keeps
 * amount, durability, type id, data byte and enchantments, and book items also keep author, title
 * and pages.
 */
package org.garlelor.minegaming.shelfstorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin implements Listener{
/**
 * A key mapped to null marks a shelf that was broken and had its items dropped.
 */
public HashMap<Location, Inventory> invs = new HashMap<Location, Inventory>();
/**
 * Filled by loadShelves and by the click handler whenever it creates an inventory.
 */
public ArrayList<Location> locs = new ArrayList<Location>();
	
	public void onEnable(){
		this.getServer().getPluginManager().registerEvents(this, this);
		try{
			File plugdir = new File(this.getDataFolder() + File.separator + "shelves" + File.separator);
			// The shelves folder is created before loading so listFiles has a directory to read;
			// any error is only printed, and the maps stay empty.
			plugdir.mkdirs();
			loadShelves();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void onDisable(){
		saveShelves();
	}
	
	@EventHandler
	public void onShelfClick(PlayerInteractEvent event){	
		if(event.getClickedBlock()==null)
			return;
		// An interaction by a sneaking player opens nothing.
		if((event.getClickedBlock().getType()==Material.BOOKSHELF) &&(!(event.getPlayer().isSneaking()))){
			Inventory i;
			try{
				Location lo = event.getClickedBlock().getState().getLocation();
				// Copies the world and coordinates into a fresh Location, which serves as the
				// lookup key.
				Location l = new Location(lo.getWorld(),lo.getX(),lo.getY(),lo.getZ());
				
				i = this.invs.get(l);
				// A missing or null entry, including a shelf broken earlier, gets a fresh empty
				// inventory and is appended to locs so it is saved on disable.
				if(i==null){
					i = Bukkit.getServer().createInventory(null, 9, "Bookshelf");
					invs.put(event.getClickedBlock().getState().getLocation(),i);
					locs.add(event.getClickedBlock().getLocation());
					this.getLogger().info("Added location at "+event.getClickedBlock().getLocation().toString());
				}
			}
			catch (Exception e){
				// If the lookup throws, the shelf is treated the same as a new one.
				i = Bukkit.getServer().createInventory(null, 9, "Bookshelf");
				invs.put(event.getClickedBlock().getState().getLocation(),i);
				locs.add(event.getClickedBlock().getLocation());
				this.getLogger().info("Added location at "+event.getClickedBlock().getLocation().toString());
			}
			Player p = event.getPlayer();
			p.openInventory(i);
		}
	}
	
	@EventHandler
	public void onShelfBreak(BlockBreakEvent event){
		// If the event was already cancelled, the whole handler returns before touching any shelf.
		if(!(event.getPlayer()==null)){
			Player p = event.getPlayer();
			if(event.isCancelled())
				return;
			p.closeInventory();
		}
		
		if((event.getBlock().getType()==Material.BOOKSHELF) &&!(event.getBlock()==null)){
			// A bookshelf that was never opened has no entry and drops nothing.
			if(this.invs.get(event.getBlock().getLocation())==null)
				return;
		for(ItemStack i:this.invs.get(event.getBlock().getLocation())){
			if(i==null)
				continue;
			event.getBlock().getWorld().dropItem(event.getBlock().getLocation(), i);
		}
		// The key is kept with a null value, and a later click treats that the same as a missing
		// entry.
		this.invs.put(event.getBlock().getLocation(),null);
		}
	}
	
	public void saveShelves(){
		for(Location l:locs){
			// Each shelf has its own try, so one failure is printed and the rest still save.
			try{
			saveShelf(l);
			this.getLogger().info("Saving location at "+l.toString());
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void saveShelf(Location l) throws IOException{
		Integer size = 9;
		Integer i = 0;
		// File name is "<world>:<x>:<y>:<z>.yml"
		File saveFile = new File(this.getDataFolder() + File.separator + "shelves", l.getWorld().getName()+":"+l.toVector().toString().replace(',', ':') + ".yml");		
		// Recreating the file starts the config empty, so slots emptied since the last save are
		// not carried over.
		if(!saveFile.exists())
			saveFile.createNewFile();
		else{
			saveFile.delete();
			saveFile.createNewFile();
		}
		YamlConfiguration config = YamlConfiguration.loadConfiguration(saveFile);
		
		Inventory inv = invs.get(l);
		// Writes one YAML section per slot index 0 to 8; for example, a stack of 3 in slot 2
		// becomes 2.amount: 3.
		for (i=0;i<size;i++){
			ItemStack item = inv.getItem(i);
			if((item==null) || item.getAmount()==0)
				continue;
			config.set(i.toString()+".amount",item.getAmount());
			Short durab = item.getDurability();
			config.set(i.toString()+".durability", durab.intValue());
			config.set(i.toString()+".type", item.getTypeId());
			config.set(i.toString()+".data", item.getData().getData());
			// Enchantments are numbered 0, 1, 2 in iteration order, because loadShelf reads them
			// back until the first missing index.
			Iterator<Enchantment> iter = item.getEnchantments().keySet().iterator();
			int count = 0;
			while(iter.hasNext()){
				Enchantment e = iter.next();
				int level = item.getEnchantments().get(e);
				config.set(i.toString()+".enchantments."+count+".id",e.getId());
				config.set(i.toString()+".enchantments."+count+".level",level);
				count++;
			}
			if ((item.getType()==Material.BOOK_AND_QUILL)||(item.getType()==Material.WRITTEN_BOOK)){
				try{
					Book b =new Book(item);
					config.set(i.toString()+".bookdata.author",b.getAuthor());
					config.set(i.toString()+".bookdata.title",b.getTitle());
					String[] pages = b.getPages();
					int pgnum = 0;
					for(String pageText:pages){
						config.set(i.toString()+".bookdata.pages."+pgnum,pageText);
						pgnum++;
					}
					config.set(i.toString()+".bookdata.numpages",pgnum);
				}catch(Exception e) {
					// Fallback book data lets loading still rebuild a book with one blank page.
					config.set(i.toString()+".bookdata.author","");
					config.set(i.toString()+".bookdata.title","");
					config.set(i.toString()+".bookdata.pages.0","");
					config.set(i.toString()+".bookdata.numpages",1);
				}
				
			}
			// The file is only written after a filled slot, so a shelf with no items keeps an
			// empty file.
			config.save(saveFile);
		}
	}
	public void loadShelves()throws IOException{
		String[] locations;
		File locationsdir = new File(this.getDataFolder() + File.separator + "shelves");
		// If the folder cannot be listed, the null result makes the array creation throw, and
		// loading ends with no shelves.
		File[] filelocations = locationsdir.listFiles();
		try{
			locations = new String[filelocations.length];
		}catch(Exception e){
			return;
		}
		int count = 0;
		for(File f:filelocations){
			locations[count] = f.getName().replace(".yml", "");
			count++;
		}
		this.getLogger().info("Loading Shelves");
		for(String s:locations){
			String[] div;
			try{
				div = s.split(":");
			}catch(Exception e){
				continue;
			}
			// For example, world:10.0:64.0:-3.0 gives x 10, y 64, z -3 in the world named world. A
			// name with fewer than four parts, or one that does not parse, throws out to
			// onEnable's catch.
			Location l =new Location(Bukkit.getServer().getWorld(div[0]),Double.parseDouble(div[1]),Double.parseDouble(div[2]),Double.parseDouble(div[3]));
			locs.add(l);
			this.getLogger().info("Added location at "+l.toString());
		}
		for(Location l:locs){
			loadShelf(l);
		}
		this.getLogger().info("Done Loading Shelves");
		this.getLogger().info(invs.toString());
	}
	
	public void loadShelf(Location l){
		this.getLogger().info("load");
		File saveFile;
		try{
		// Rebuilds the same name saveShelf uses; if this throws, the shelf gets no inventory.
		saveFile = new File(this.getDataFolder() + File.separator + "shelves", l.getWorld().getName()+":"+l.toVector().toString().replace(',', ':') + ".yml");
		}catch(Exception e){
			return;
		}
		try{
			saveFile.createNewFile();
		}catch(Exception e){}
		// A missing or empty file loads as an empty config, so every slot is skipped.
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(saveFile);
		Integer i = 0;
		Integer size = 9;
		Inventory inv = Bukkit.getServer().createInventory(null,size,"Bookshelf");
		for(i=0;i<size;i++){
		ItemStack item = new ItemStack(0,0);
		// A missing amount, read with the default -1, marks the slot as empty.
		int j = configuration.getInt(i.toString()+".amount",-1);
		if(j==-1)
			continue;
		// Any error while reading a slot is swallowed, so that slot stays empty while the others
		// still load.
		try{
		Integer amount = configuration.getInt(i.toString()+".amount",0);
		Integer durability = configuration.getInt(i.toString()+".durability",0);
		Integer type = configuration.getInt(i.toString()+".type",0);
		Byte data = Byte.parseByte(configuration.getString(i.toString()+".data"));
		// Book items start from the stored book data; type, amount, durability and data are then
		// set on top.
		if((Material.getMaterial(type)==Material.BOOK_AND_QUILL)||(Material.getMaterial(type)==Material.WRITTEN_BOOK)){
			String author = configuration.getString(i.toString()+".bookdata.author");
			String title = configuration.getString(i.toString()+".bookdata.title");
			int numpages = configuration.getInt(i.toString()+".bookdata.numpages");
			String[] pages = new String[numpages];
			for(int m=0;m<numpages;m++){
				pages[m] = configuration.getString(i.toString()+".bookdata.pages."+m);
			}
			Book b = new Book(title,author,pages);
			item  = b.generateItemStack();
		}
		item.setAmount(amount);
		item.setTypeId(type);
		item.setDurability(Short.parseShort(durability.toString()));
		item.setData(new MaterialData(type, data));
		if (configuration.contains(i.toString()+".enchantments")){
			// Reads at most ten enchantments, stopping at the first missing index.
			for(int k=0;k<10;k++){
				if(configuration.contains(i.toString()+".enchantments."+k)){
					int id = configuration.getInt(i.toString()+".enchantments."+k+".id");
					int level = configuration.getInt(i.toString()+".enchantments."+k+".level");
					item.addUnsafeEnchantment(Enchantment.getById(id), level);
				}
				else
					break;
			}
		}
		
		
		inv.setItem(i, item);
		this.getLogger().info("item");
		}catch(Exception e){
			}
		}
		// The shelf gets an inventory even when every slot came back empty.
		invs.put(l, inv);
	}
}
