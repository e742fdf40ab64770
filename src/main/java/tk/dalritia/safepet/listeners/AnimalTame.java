/*
 * Tells a player who tames an animal the configured "animal-tame" message, unless the
 * use-enabled-worlds option is on and the player's world name is missing from the enabled-worlds
 * list.
 */
package tk.dalritia.safepet.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTameEvent;

import tk.dalritia.safepet.Main;

public class AnimalTame implements Listener {
	
	@EventHandler
	public void onEntityTame(EntityTameEvent e) {
		Player p = (Player) e.getOwner();
		if(Main.getPlugin().getConfig().getBoolean("use-enabled-worlds")) {
			if(!Main.getPlugin().getConfig().getStringList("enabled-worlds").contains(p.getWorld().getName())) {
				return;
			}else {
				p.sendMessage(Main.prefix + Main.getMessage("animal-tame"));
			}
		}else {
			p.sendMessage(Main.prefix + Main.getMessage("animal-tame"));
		}
	}
}
