// Stand-in for the Bukkit API, which no registry here serves (see README): only what PotMaker calls.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ChatColor {
    DARK_RED('4'), MAGIC('k'), BOLD('l'), RESET('r');

    /** The sign that starts a colour or format code in Minecraft text. */
    private static final char COLOR_CHAR = '\u00a7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar followed by a colour (0-9, a-f) or format (k-o, r) code into the sign form. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        Matcher m = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, COLOR_CHAR + m.group(1).toLowerCase());
        }
        return m.appendTail(out).toString();
    }
}
