// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit;

/** A place in the world. In the stand-in everyone stands in one place, so it holds nothing. */
public class Location {
}
