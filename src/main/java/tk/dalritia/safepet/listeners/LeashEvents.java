/*
 * Guards leashing and unleashing of protected pets, whose records are keyed by entity UUID in the
 * pets store. Both handlers first refresh the pet's last-known-location and save, so the location
 * is updated even when the action is then cancelled. A non-owner is cancelled only when the pet
 * has a members entry that lacks their UUID. Entities without a record are left alone.
 */
package tk.dalritia.safepet.listeners;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerLeashEntityEvent;
import org.bukkit.event.player.PlayerUnleashEntityEvent;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class LeashEvents implements Listener {
	
	// For protected pets, leashing is blocked for non-owners when the pet has a member list that doesn't contain them.
	
	@EventHandler
	public void onPlayerLeashEntity(PlayerLeashEntityEvent e) {
		Player p = e.getPlayer();
		String pet = e.getEntity().getUniqueId().toString();
		if(!SettingsManager.getPets().contains(pet)) {
			return;
		}else {
			Main.saveLocation(e.getEntity().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(pet + ".last-known-location"));
			SettingsManager.getPets().save();
			// The owner field holds the owner's UUID as a string, so it is compared with the
			// player's UUID string, not with their name.
			if(!((String) SettingsManager.getPets().get(pet + ".owner")).equals(p.getUniqueId().toString())) {
				if(SettingsManager.getPets().contains(pet + ".members")) {
					if(!((List<String>) SettingsManager.getPets().get(pet + ".members")).contains(p.getUniqueId().toString())) {
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Applies the same rules as the leash handler, so any change to who may leash should be made
	 * in both handlers.
	 */
	@EventHandler
	public void onPlayerUnleashEntity(PlayerUnleashEntityEvent e) {
		Player p = e.getPlayer();
		String pet = e.getEntity().getUniqueId().toString();
		if(!SettingsManager.getPets().contains(pet)) {
			return;
		}else {
			Main.saveLocation(e.getEntity().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(pet + ".last-known-location"));
			SettingsManager.getPets().save();
			if(!((String) SettingsManager.getPets().get(pet + ".owner")).equals(p.getUniqueId().toString())) {
				if(SettingsManager.getPets().contains(pet + ".members")) {
					if(!((List<String>) SettingsManager.getPets().get(pet + ".members")).contains(p.getUniqueId().toString())) {
						e.setCancelled(true);
					}
				}
			}
		}
	}
}
