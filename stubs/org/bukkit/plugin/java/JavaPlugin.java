// Stand-in for the Bukkit server API: a plug-in, with its data folder, config.yml and the commands of its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	// What the server does to load a plug-in: its folder is plugins/<name> under the server's.
	public void enable(File serverFolder, YamlConfiguration description) {
		dataFolder = new File(serverFolder, "plugins/" + description.getString("name"));
		for(String name : ((ConfigurationSection) description.get("commands")).getKeys(false)) {
			commands.put(name, new PluginCommand());
		}
		onEnable();
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try(InputStream in = getResource(resourcePath)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	// config.yml of the data folder, with the jar's config.yml as its defaults.
	public FileConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try(InputStreamReader defaults = new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
