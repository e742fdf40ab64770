/*
 * Transfers a protected pet to another player, who is named on the command line. First the
 * permission and argument count are checked. Then the pet's top-level key is found by scanning
 * every pet's id, and the sender must be the stored owner or hold safepet.manageothers. The new
 * owner's name is resolved to a UUID, and only then are both the owner UUID and the typed name
 * written and the pets file saved.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.UUIDFetcher;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Change the owner of your pet", usage = "<id> <playerName>", aliases = {"changeowner", "owner"})
public class ChangeOwnerCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.changeowner")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length < 2) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet owner <id> <playerName>");
			return;
		}
		String selPet = null;
		// Ids are compared ignoring case and the first match wins. selPet holds the pet's
		// top-level key, not its id.
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[0])) {
				selPet = pet;
				break;
			}
		}
		if(selPet == null) {
			p.sendMessage(Main.getMessage("id-not-found"));
			return;
		}
		if(!((String) SettingsManager.getPets().get(selPet + ".owner")).equals(p.getUniqueId().toString()) && !p.hasPermission("safepet.manageothers")) {
			p.sendMessage(Main.getMessage("not-pet-owner"));
			return;
		}
		String newOwner = null;
		try {
			// Any failure of the lookup, including an unknown name, is reported as
			// player-not-found and leaves the stored data unchanged.
			newOwner = UUIDFetcher.getUUIDOf(args[1]).toString();
		} catch (Exception e) {
			p.sendMessage(Main.getMessage("player-not-found"));
			return;
		}
		SettingsManager.getPets().set(selPet + ".owner", newOwner);
		// The name is stored as typed. ListCommand matches owner-name against player names, so it
		// has to change together with owner.
		SettingsManager.getPets().set(selPet + ".owner-name", args[1]);
		SettingsManager.getPets().save();
		p.sendMessage(Main.getMessage("changed-owner"));
	}

}
