/*
 * Restricts right-click interaction with a protected pet to its owner, the players listed in its
 * members, and holders of safepet.manageothers. Every other click on it is cancelled.
 */
package tk.dalritia.safepet.listeners;

import java.util.ArrayList;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class PetInteract implements Listener {
	
	@EventHandler
	public void onPlayerEntityInteract(PlayerInteractEntityEvent e) {
		String pet = e.getRightClicked().getUniqueId().toString();
		Player p = e.getPlayer();
		if(!SettingsManager.getPets().contains(pet)) {
			return;
		}else {
			// The location refresh and save run for every click on a protected pet, before the
			// access check and whether or not the click is then cancelled.
			Main.saveLocation(e.getRightClicked().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(pet + ".last-known-location"));
			SettingsManager.getPets().save();
			if(!((String) SettingsManager.getPets().get(pet + ".owner")).equals(p.getUniqueId().toString()) && !p.hasPermission("safepet.manageothers")) {
				if(SettingsManager.getPets().contains(pet + ".members")) {
					if(!((ArrayList<String>) SettingsManager.getPets().get(pet + ".members")).contains(p.getUniqueId().toString())) {
						e.setCancelled(true);
					}
				}else {
					e.setCancelled(true);
				}
			}
		}
	}
}
