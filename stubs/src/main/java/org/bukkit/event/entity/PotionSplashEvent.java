// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.event.entity;

import java.util.Collection;

import org.bukkit.entity.Entity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

public class PotionSplashEvent extends Event {
    private final ThrownPotion potion;
    private final Collection<Entity> affected;

    public PotionSplashEvent(ThrownPotion potion, Collection<Entity> affected) {
        this.potion = potion;
        this.affected = affected;
    }

    public ThrownPotion getPotion() {
        return potion;
    }

    public Collection<Entity> getAffectedEntities() {
        return affected;
    }
}
