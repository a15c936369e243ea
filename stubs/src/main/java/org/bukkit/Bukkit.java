// Stand-in for the Bukkit server, its plugin and services managers and scheduler; main runs it.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server = new Bukkit();
	Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	Map<Class<?>, Object> services = new HashMap<>();
	List<Object[]> handlers = new ArrayList<>(), tasks = new ArrayList<>();
	World world = new World("world");
	long ticks;

	public static Bukkit getServer() { return server; }
	/**
	 * These managers are the server object itself here. Bukkit returns separate plugin, services
	 * and scheduler objects.
	 */
	public Bukkit getPluginManager() { return this; }
	public Bukkit getServicesManager() { return this; }
	public Bukkit getScheduler() { return this; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	/**
	 * The holder is ignored here, unlike Bukkit, where the inventory keeps it.
	 */
	public Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public boolean isPluginEnabled(String name) { return plugins.containsKey(name); }
	public JavaPlugin getPlugin(String name) { return plugins.get(name); }

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin.getName());
		handlers.removeIf(h -> h[0] == plugin);
		tasks.removeIf(t -> t[0] == plugin);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { plugin, listener, m });
	}

	/**
	 * Handlers run in registration order, with no priorities or ignoreCancelled, and a handler's
	 * exception reaches the caller. Bukkit orders handlers by priority and logs their exceptions.
	 */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[2];
			if (m.getParameterTypes()[0].isInstance(event)) m.invoke(h[1], event);
		}
	}

	public <T> void register(Class<T> service, T provider) { services.put(service, provider); }

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T provider = service.cast(services.get(service));
		return provider == null ? null : new RegisteredServiceProvider<>(provider);
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		if (!plugins.containsValue(plugin)) throw new IllegalStateException(plugin.getName() + " is not enabled");
		tasks.add(new Object[] { plugin, ticks + delay, task });
		return tasks.size();
	}

	public void tick(int count) {
		for (; count > 0; count--) {
			ticks++;
			for (Object[] t : new ArrayList<>(tasks))
				if ((Long) t[1] <= ticks && tasks.remove(t)) ((Runnable) t[2]).run();
		}
	}

	public static void main(String[] args) throws Exception {
		Map<String, JavaPlugin> commands = new HashMap<>();
		for (String jar : args) {
			ClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() });
			Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
			server.enablePlugin(plugin);
			if (yml.get("commands") != null)
				for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, plugin);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().replaceFirst("^/", "").split(" +");
			JavaPlugin plugin = commands.get(words[0]);
			if (plugin == null) System.out.println("Unknown command: " + line);
			else plugin.onCommand(System.out::println, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		for (JavaPlugin plugin : new ArrayList<>(server.plugins.values())) server.disablePlugin(plugin);
	}
}
