/*
 * Gives a player who has safepet.getid a stick renamed "Pet ID Wand". No pet data is read or
 * changed here.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;

@CommandInfo(description = "Get an ID of a pet", usage = "", aliases = {"getid"})
public class GetIDCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.getid")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		else {
			ItemStack wand = new ItemStack(Material.STICK);
			ItemMeta meta = wand.getItemMeta();
			meta.setDisplayName(ChatColor.AQUA + "Pet ID Wand");
			wand.setItemMeta(meta);
			// addItem returns the items it could not place. A non-empty result means the inventory
			// was full, so the wand was not added and the get-id message is skipped.
			if(!p.getInventory().addItem(wand).isEmpty()) {
				p.sendMessage(Main.prefix + Main.getMessage("inventory-full"));
				return;
			}
			p.sendMessage(Main.prefix + Main.getMessage("get-id"));
		}
	}

}
