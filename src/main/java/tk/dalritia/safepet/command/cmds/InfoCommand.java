/*
 * Shows a pet's id, owner name and member names. Only the owner, a listed member or a holder of
 * safepet.manageothers may see them. The pet is located by case-insensitive id, and access is
 * checked against the stored owner UUID and the members list. Each stored UUID is turned into a
 * display name through a separate NameFetcher call.
 */
package tk.dalritia.safepet.command.cmds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.NameFetcher;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Obtain info on a pet", usage = "<id>", aliases = {"info"})
public class InfoCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.info")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}

		if(args.length == 0) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet info <id> ");
			return;
		}
		String selPet = null;
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[0])) {
				selPet = pet;
				break;
			}
		}
		if(selPet == null) {
			p.sendMessage(Main.prefix + Main.getMessage("id-not-found"));
			return;
		}
		boolean isMember = false;
		if(SettingsManager.getPets().contains(selPet + ".members")) {
			// members is stored as a list of UUID strings, so membership means the list contains
			// the sender's UUID string.
			isMember = ((ArrayList<String>) SettingsManager.getPets().get(selPet + ".members")).contains(p.getUniqueId().toString());
		}
		if(!((String) SettingsManager.getPets().get(selPet + ".owner")).equals(p.getUniqueId().toString()) && !isMember && !p.hasPermission("safepet.manageothers")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-access-to-pet"));
			return;
		}
		UUID owner = UUID.fromString((String) SettingsManager.getPets().get(selPet + ".owner"));
		p.sendMessage(ChatColor.GOLD + "ID: " + ChatColor.AQUA + SettingsManager.getPets().get(selPet + ".id"));
		try {
			// If the name lookup fails, Unknown is printed and the rest of the output still
			// follows.
			p.sendMessage(ChatColor.GOLD + "Owner: " + ChatColor.AQUA + new NameFetcher(Arrays.asList(owner)).call().get(owner));
		} catch (Exception e1) {
			p.sendMessage(ChatColor.GOLD + "Owner: " + ChatColor.AQUA + "Unknown");
		}
		String members = null;
		if(SettingsManager.getPets().contains(selPet + ".members")) {
			try {
				// Names are appended one at a time, and a member whose lookup throws is skipped.
				// Whichever lookup succeeds first starts the line. Example: members A, B, C where
				// B fails gives "Members: nameA, nameC".
				for(String pid : (ArrayList<String>) SettingsManager.getPets().get(selPet + ".members")) {
					UUID uuid = UUID.fromString(pid);
					if(members == null) {
						try {
							members = ChatColor.GOLD + "Members: " + ChatColor.AQUA + new NameFetcher(Arrays.asList(uuid)).call().get(uuid);
						} catch (Exception e) {}
					}
					else {
						try {
							members += ", " + new NameFetcher(Arrays.asList(uuid)).call().get(uuid);
						} catch (Exception e) {}
					}
				}
			} catch (Exception e) {
				// An error from reading the list or parsing a UUID string escapes the inner
				// catches. It discards whatever text was built, so the output falls through to
				// None.
				members = null;
			}
		}
		if(members == null) {
			members = ChatColor.GOLD + "Members: " + ChatColor.AQUA + "None";
		}
		p.sendMessage(members);
	}

}
