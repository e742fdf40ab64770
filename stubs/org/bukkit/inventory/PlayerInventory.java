// Stand-in for the Bukkit server API: a player's 36 slots, one of them held.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private int held;

	// Gives back what found no free slot.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < items.length; i++) {
			int free = Arrays.asList(slots).indexOf(null);
			if(free < 0) left.put(i, items[i]);
			else slots[free] = items[i];
		}
		return left;
	}

	public void remove(ItemStack item) {
		for(int i = 0; i < slots.length; i++) {
			if(item.equals(slots[i])) slots[i] = null;
		}
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}
}
