// Stand-in for the Bukkit server API: an animal is tamed.
package org.bukkit.event.entity;

import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityTameEvent extends Event {

	private final AnimalTamer owner;

	public EntityTameEvent(LivingEntity entity, AnimalTamer owner) {
		this.owner = owner;
	}

	public AnimalTamer getOwner() {
		return owner;
	}
}
