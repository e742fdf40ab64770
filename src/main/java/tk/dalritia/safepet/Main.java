/*
 * Starts the plug-in. On enable it stores itself for static access, writes the default config,
 * loads pets.yml and messages.yml through SettingsManager, registers the listeners and hands
 * /safepet to CommandManager. Its static helpers read coloured messages, and write or read a
 * location as a world name, coordinates and facing inside a config section.
 */
package tk.dalritia.safepet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import tk.dalritia.safepet.command.CommandManager;
import tk.dalritia.safepet.listeners.AnimalTame;
import tk.dalritia.safepet.listeners.GetPetID;
import tk.dalritia.safepet.listeners.LeashEvents;
import tk.dalritia.safepet.listeners.PetDamage;
import tk.dalritia.safepet.listeners.PetInteract;
import tk.dalritia.safepet.listeners.PlayerJoin;
import tk.dalritia.safepet.listeners.ProtectPet;
import tk.dalritia.safepet.managers.SettingsManager;

public class Main extends JavaPlugin {

	public static String prefix = ChatColor.GOLD + "[SafePet] " + ChatColor.AQUA;
	private static Main plugin;

	public void onEnable() {
		// Must come first: SettingsManager.setup, called just after, finds the data folder through
		// getPlugin.
		plugin = this;
		saveDefaultConfig();
		SettingsManager.setup();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new AnimalTame(), this);
		pm.registerEvents(new GetPetID(), this);
		pm.registerEvents(new LeashEvents(), this);
		pm.registerEvents(new PetDamage(), this);
		pm.registerEvents(new PetInteract(), this);
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new ProtectPet(), this);
		getCommand("safepet").setExecutor(new CommandManager());
	}

	public static Main getPlugin() {
		return plugin;
	}

	public static String getMessage(String key) {
		// The key must exist in messages.yml. Codes written with &, such as &b, are turned into
		// colour codes.
		return ChatColor.translateAlternateColorCodes('&', (String) SettingsManager.getMessages().get(key));
	}

	public static void saveLocation(Location loc, ConfigurationSection section) {
		section.set("world", loc.getWorld().getName());
		section.set("x", loc.getX());
		section.set("y", loc.getY());
		section.set("z", loc.getZ());
		section.set("yaw", loc.getYaw());
		section.set("pitch", loc.getPitch());
	}

	/**
	 * Reverses saveLocation. Yaw and pitch are read back as doubles and narrowed to float. A world
	 * that is not loaded gives a null world, as Bukkit.getWorld does for an unknown name.
	 */
	public static Location loadLocation(ConfigurationSection section) {
		return new Location(Bukkit.getWorld(section.getString("world")), section.getDouble("x"), section.getDouble("y"), section.getDouble("z"), (float) section.getDouble("yaw"), (float) section.getDouble("pitch"));
	}

}
