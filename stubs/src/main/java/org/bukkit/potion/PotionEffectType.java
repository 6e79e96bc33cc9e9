// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, BLINDNESS, CONFUSION, FIRE_RESISTANCE, HARM, HEALTH_BOOST, HUNGER, INCREASE_DAMAGE,
    INVISIBILITY, JUMP, LUCK, NIGHT_VISION, POISON, REGENERATION, SATURATION, SLOW, SLOW_DIGGING,
    SPEED, UNLUCK, WATER_BREATHING, WEAKNESS
}
