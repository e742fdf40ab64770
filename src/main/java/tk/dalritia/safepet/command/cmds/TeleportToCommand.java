/*
 * Teleports the sender to a pet. The pet is found by case-insensitive id, the sender must be its
 * owner or hold safepet.manageothers, and a stored last-known-location is required. The chunk at
 * that location is loaded. Then the sender's world is searched for the living entity whose UUID
 * string equals the pet's key. On success the sender is moved to the pet, and the pet's current
 * position is saved as its last-known-location.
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

@CommandInfo(description = "Teleports you to a pet", usage = "<id>", aliases = {"teleportto", "tpto"})
public class TeleportToCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.teleport")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length == 0) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet tpto <id>");
			return;
		}
		String selPet = null;
		// There is no break, so the last pet whose id matches is the one used.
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
		// Loading the stored location's chunk lets the pet appear in the sender's world entity
		// list if that area was unloaded.
		if(!(lastLoc.getChunk().isLoaded())) lastLoc.getChunk().load();
		// Only the sender's own world is searched, so a pet in another world ends in
		// failed-to-tp-to-pet.
		for(LivingEntity e : p.getWorld().getLivingEntities()) {
			if(e.getUniqueId().toString().equals(selPet)) {
				// The entity's current chunk is loaded too, before the player is moved onto it.
				if(!e.getLocation().getChunk().isLoaded()) e.getLocation().getChunk().load();
				p.teleport(e);
				p.sendMessage(Main.prefix + Main.getMessage("tpd-to-pet"));
				// The pet's current location is saved even though only the player moved, which
				// refreshes last-known-location.
				Main.saveLocation(e.getLocation(), (ConfigurationSection) SettingsManager.getPets().get(selPet + ".last-known-location"));
				SettingsManager.getPets().save();
				return;
			}
		}
		p.sendMessage(Main.prefix + Main.getMessage("failed-to-tp-to-pet"));
	}

}
