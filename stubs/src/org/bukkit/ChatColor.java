// Stand-in for Bukkit's ChatColor: turns alternate colour codes into real ones
package org.bukkit;

public enum ChatColor {
    /**
     * No constants, unlike Bukkit's ChatColor, which lists every colour.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
