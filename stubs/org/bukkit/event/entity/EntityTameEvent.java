// Stand-in for the Bukkit server API: an animal is tamed.
package org.bukkit.event.entity;

import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityTameEvent extends Event {

	private final LivingEntity entity;
	private final AnimalTamer owner;

	public EntityTameEvent(LivingEntity entity, AnimalTamer owner) {
		this.entity = entity;
		this.owner = owner;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public AnimalTamer getOwner() {
		return owner;
	}
}
