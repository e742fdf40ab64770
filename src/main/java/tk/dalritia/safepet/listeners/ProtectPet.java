/*
 * Turns a right-click with a stick named "Pet Wand" into protection of the clicked entity, which
 * must be an ocelot, wolf, horse or rabbit not already in the pets store. It counts the player's
 * pets against the max-pets setting. It then writes a record keyed by the entity UUID holding a
 * free numeric id, the owner's UUID and name, an empty members list and a last-known location.
 * Finally it saves the record, takes the wand and cancels the click.
 */
package tk.dalritia.safepet.listeners;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.managers.SettingsManager;

public class ProtectPet implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// A one-stick copy of the wand, used to match stacks for removal after the attempt.
		ItemStack wand = new ItemStack(Material.STICK);
		ItemMeta meta = wand.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Pet Wand");
		wand.setItemMeta(meta);
		if(p.getItemInHand().getType() == Material.STICK) {
			if(p.getItemInHand().hasItemMeta()) {
				if(p.getItemInHand().getItemMeta().hasDisplayName()) {
					if(p.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Pet Wand")) {
						if(SettingsManager.getPets().contains(e.getRightClicked().getUniqueId().toString())) {
							p.sendMessage(Main.prefix + Main.getMessage("already-protected"));
							return;
						}else {
							if(e.getRightClicked().getType() == EntityType.OCELOT || e.getRightClicked().getType() == EntityType.WOLF ||
									e.getRightClicked().getType() == EntityType.HORSE || e.getRightClicked().getType() == EntityType.RABBIT) {
								int numPets = 0;
								ArrayList<String> ids = new ArrayList<String>();
								// One pass gathers every id in use and counts the pets whose owner
								// is this player.
								for(String pe : SettingsManager.getPets().getKeys()) {
									ids.add((String) SettingsManager.getPets().get(pe + ".id"));
									if(((String) SettingsManager.getPets().get(pe + ".owner")).equals(p.getUniqueId().toString())) {
										numPets++;
									}
								}
								// With max-pets at 3 and three owned pets, numPets 3 >= 3 blocks
								// the new protection, and the wand is still taken.
								if(numPets >= Main.getPlugin().getConfig().getInt("max-pets")) {
									p.sendMessage(Main.prefix + Main.getMessage("max-protections-reached").replaceAll("%max%", Main.getPlugin().getConfig().getInt("max-pets") + ""));
									p.getInventory().remove(wand);
									p.updateInventory();
								}else {
									String pet = e.getRightClicked().getUniqueId().toString();
									// The first number from the count of pets up that no pet has as its id yet.
									int freeId = SettingsManager.getPets().getKeys().size();
									while(ids.contains(String.valueOf(freeId))) freeId++;
									String defaultId = String.valueOf(freeId);
									SettingsManager.getPets().createSection(pet);
									SettingsManager.getPets().createSection(pet + ".id");
									SettingsManager.getPets().set(pet + ".id", defaultId);
									SettingsManager.getPets().createSection(pet + ".owner");
									SettingsManager.getPets().set(pet + ".owner", p.getUniqueId().toString());
									SettingsManager.getPets().createSection(pet + ".owner-name");
									SettingsManager.getPets().set(pet + ".owner-name", p.getName());
									SettingsManager.getPets().set(pet + ".members", new ArrayList<String>());
									// The location section must exist before saveLocation runs,
									// because saveLocation receives it through get and writes into
									// it.
									SettingsManager.getPets().createSection(pet + ".last-known-location");
									Main.saveLocation(e.getRightClicked().getLocation(), (ConfigurationSection) SettingsManager.getPets().get(pet + ".last-known-location"));
									SettingsManager.getPets().save();
									p.getInventory().remove(wand);
									p.updateInventory();
									e.setCancelled(true);
									p.sendMessage(Main.prefix + Main.getMessage("protected-pet"));
									// The new id is reported to the player through the change-id
									// message.
									p.sendMessage(Main.prefix + Main.getMessage("change-id").replaceAll("%id%", defaultId));
								}
							}else {
								p.sendMessage(Main.prefix + Main.getMessage("not-protectable"));
							}
						}
					}
				}
			}
		}
	}
}
