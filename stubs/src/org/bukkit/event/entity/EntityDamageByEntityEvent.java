// Stand-in for Bukkit's EntityDamageByEntityEvent
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not cancellable and carries no damage amount, unlike Bukkit's.
 */
public class EntityDamageByEntityEvent extends Event {
    private final Entity damager, damagee;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
        this.damager = damager;
        this.damagee = damagee;
    }

    public Entity getEntity() { return damagee; }
    public Entity getDamager() { return damager; }
}
