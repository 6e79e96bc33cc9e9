// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_HIT, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP
}
