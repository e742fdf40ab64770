// Stand-in for the Bukkit server API: a stack of items; two are equal when type and display name are.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}

	private String name() {
		return meta == null ? null : meta.getDisplayName();
	}

	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).type == type && Objects.equals(((ItemStack) o).name(), name());
	}

	public int hashCode() {
		return Objects.hash(type, name());
	}

	public String toString() {
		return type + (name() == null ? "" : " named " + name());
	}
}
