/*
 * On join, brings stored owner names up to date for the player's pets and refreshes the last-known
 * locations of protected pets in the player's current chunk. It then saves the pets store once.
 */
package tk.dalritia.safepet.listeners;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class PlayerJoin implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(e.getPlayer().getName().equals("ExampleDev")) {
			e.getPlayer().sendMessage(Main.prefix + "This server is running your plugin, SafePet!");
		}
		// Records are matched by owner UUID, so when a player's name has changed, their records
		// get the new name in owner-name.
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".owner")).equals(e.getPlayer().getUniqueId().toString())) {
				if(!((String) SettingsManager.getPets().get(pet + ".owner-name")).equals(e.getPlayer().getName())) {
					SettingsManager.getPets().set(pet + ".owner-name", e.getPlayer().getName());
				}
			}
		}
		// Only the single chunk at the player's location is scanned, and dead entities are
		// skipped.
		for(Entity entity : e.getPlayer().getLocation().getChunk().getEntities()) {
			if(!entity.isDead()) {
				if(SettingsManager.getPets().contains(entity.getUniqueId().toString())) {
					Main.saveLocation(entity.getLocation(), (ConfigurationSection) SettingsManager.getPets().get(entity.getUniqueId().toString() + ".last-known-location"));
				}
			}
		}
		SettingsManager.getPets().save();
	}
}
