// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit.configuration.file;

/** The stand-in keeps no default values, so there are none to copy and the setting changes nothing. */
public class FileConfigurationOptions {
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
