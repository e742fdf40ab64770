/*
 * Answers a right-click on an entity, made while holding a stick named "Pet ID Wand", by telling
 * the player the id stored for that pet, provided the entity's UUID is a key in the pets store. It
 * also refreshes the pet's last-known-location section, saves the store, removes the wand and
 * cancels the click. For an unprotected entity it only sends the not-protected message.
 */
package tk.dalritia.safepet.listeners;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class GetPetID implements Listener {
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// A one-stick copy of the wand, built only so that the removal below has a stack to match
		// against.
		ItemStack wand = new ItemStack(Material.STICK);
		ItemMeta meta = wand.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Pet ID Wand");
		wand.setItemMeta(meta);
		if(p.getItemInHand() != null) {
			if(p.getItemInHand().getType() == Material.STICK) {
				if(p.getItemInHand().hasItemMeta()) {
					if(p.getItemInHand().getItemMeta().hasDisplayName()) {
						if(p.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Pet ID Wand")) {
							// Each pet record is keyed by the entity's UUID string, with fields
							// such as id and last-known-location stored under that key.
							if(SettingsManager.getPets().contains(e.getRightClicked().getUniqueId().toString())) {
								p.sendMessage(Main.prefix + Main.getMessage("pet-id-is").replaceAll("%id%", (String) SettingsManager.getPets().get(e.getRightClicked().getUniqueId().toString() + ".id")));
								Main.saveLocation(e.getRightClicked().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(e.getRightClicked().getUniqueId().toString() + ".last-known-location"));
								SettingsManager.getPets().save();
								p.getInventory().remove(wand);
								p.updateInventory();
								e.setCancelled(true);
							}else {
								p.sendMessage(Main.prefix + Main.getMessage("not-protected"));
							}
						}
					}
				}
			}
		}
	}
}
