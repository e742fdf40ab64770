/*
 * Teleports a pet to the sender. The pet is chosen by case-insensitive id, the sender must own it
 * or hold safepet.manageothers, and a stored last-known-location is required. That location's
 * chunk is loaded, then the sender's world's living entities are searched for the one whose UUID
 * string equals the pet's key. When it is found, the pet is moved and its new position is written
 * back into the same location section and saved.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Teleports a pet to you", usage = "<id>", aliases = {"teleport", "tp"})
public class TeleportCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.teleport")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length == 0) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet tp <id>");
			return;
		}
		String selPet = null;
		// There is no break, so the last pet with a matching id is the one selected.
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[0])) {
				selPet = pet;
			}
		}
		if(selPet == null) {
			p.sendMessage(Main.prefix + Main.getMessage("id-not-found"));
			return;
		}
		if(!((String) SettingsManager.getPets().get(selPet + ".owner")).equals(p.getUniqueId().toString()) && !p.hasPermission("safepet.manageothers")) {
			p.sendMessage(Main.prefix + Main.getMessage("not-pet-owner"));
			return;
		}
		if(SettingsManager.getPets().get(selPet + ".last-known-location") == null) {
			p.sendMessage(Main.prefix + Main.getMessage("pet-location-unknown"));
			return;
		}
		Location lastLoc = Main.loadLocation((ConfigurationSection) SettingsManager.getPets().get(selPet + ".last-known-location"));
		// Loading the chunk at the last known location lets a pet in an unloaded area show up in
		// getLivingEntities below.
		if(!(lastLoc.getChunk().isLoaded())) lastLoc.getChunk().load();
		// Only the sender's world is searched, so a pet in another world is not found and
		// failed-to-tp-pet is sent.
		for(LivingEntity e : p.getWorld().getLivingEntities()) {
			if(e.getUniqueId().toString().equals(selPet)) {
				e.teleport(p);
				p.sendMessage(Main.prefix + Main.getMessage("tpd-pet"));
				// saveLocation writes into the location section already held in the pets data, and
				// the save that follows persists it.
				Main.saveLocation(e.getLocation(), (ConfigurationSection) SettingsManager.getPets().get(selPet + ".last-known-location"));
				SettingsManager.getPets().save();
				return;
			}
		}
		p.sendMessage(Main.prefix + Main.getMessage("failed-to-tp-pet"));
	}

}
