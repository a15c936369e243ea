// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// Read errors are swallowed silently. Bukkit logs them, except for a missing file.
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> root = new Yaml().load(in);
			if (root != null) config.root = root;
		} catch (IOException e) {
		}
		return config;
	}
}
