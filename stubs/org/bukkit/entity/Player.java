// Stand-in for the Bukkit server API: a player; each message it receives is printed as [name] text.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, AnimalTamer {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, UUID uuid, Location location) {
		super(uuid, EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * Ops get every permission here, while Bukkit applies each permission's default.
	 */
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	public void setOp(boolean value) {
		op = value;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * This does nothing here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
