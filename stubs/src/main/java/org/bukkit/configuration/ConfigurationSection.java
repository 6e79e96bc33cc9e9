// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.configuration;

public interface ConfigurationSection {
}
