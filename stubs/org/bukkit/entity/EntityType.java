// Stand-in for the Bukkit server API: entity types; a cow is an animal that can't be protected.
package org.bukkit.entity;

public enum EntityType {
	COW, HORSE, OCELOT, PLAYER, RABBIT, WOLF
}
