/*
 * Wraps one YAML file in the data folder and holds its parsed contents in memory. set and
 * createSection change only memory until save writes the file, and reload rereads the file,
 * dropping unsaved changes. The two shared instances exist only after setup, which Main calls on
 * enable.
 */
package tk.dalritia.safepet.managers;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tk.dalritia.safepet.Main;

/**
 * One yml file of the plug-in's data folder.
 */
public class SettingsManager {

	private static SettingsManager pets, messages;

	private File file;
	private FileConfiguration config;

	// pets.yml starts empty; messages.yml is copied from the jar.
	public static void setup() {
		pets = new SettingsManager("pets.yml", false);
		messages = new SettingsManager("messages.yml", true);
	}

	public static SettingsManager getPets() {
		return pets;
	}

	public static SettingsManager getMessages() {
		return messages;
	}

	private SettingsManager(String fileName, boolean fromJar) {
		file = new File(Main.getPlugin().getDataFolder(), fileName);
		// With false, saveResource leaves an existing messages.yml untouched. A file that is still
		// missing after loading is created by saving the empty contents.
		if(fromJar) Main.getPlugin().saveResource(fileName, false);
		reload();
		if(!file.exists()) save();
	}

	public Set<String> getKeys() {
		return config.getKeys(false);
	}

	public Object get(String path) {
		return config.get(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public boolean contains(String path) {
		return config.contains(path);
	}

	public ConfigurationSection createSection(String path) {
		return config.createSection(path);
	}

	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed, and the changes stay in memory.
			e.printStackTrace();
		}
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

}
