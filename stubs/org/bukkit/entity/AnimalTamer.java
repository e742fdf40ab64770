// Stand-in for the Bukkit server API: one who tames an animal.
package org.bukkit.entity;

import java.util.UUID;

public interface AnimalTamer {

	String getName();

	UUID getUniqueId();
}
