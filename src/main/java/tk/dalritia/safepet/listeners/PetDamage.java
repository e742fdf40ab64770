/*
 * Makes protected pets immune to every kind of damage. Any damage event on an entity whose UUID is
 * a pets key is cancelled, after its last-known-location is refreshed and the store is saved.
 */
package tk.dalritia.safepet.listeners;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class PetDamage implements Listener {
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		String pet = e.getEntity().getUniqueId().toString();
		if(!SettingsManager.getPets().contains(pet)) {
			return;
		}else {
			Main.saveLocation(e.getEntity().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(pet + ".last-known-location"));
			SettingsManager.getPets().save();
			e.setCancelled(true);
		}
	}
}
