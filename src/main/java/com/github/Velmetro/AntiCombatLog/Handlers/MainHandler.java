package com.github.Velmetro.AntiCombatLog.Handlers;

import org.bukkit.ChatColor;

public class MainHandler 
{
    /**
     * Returns the text with '&' color codes turned into real ones.
     */
    public String reformateText(String input)
    {
        // accept both '§' and '&' as color code prefixes
        input = ChatColor.translateAlternateColorCodes('§', input);
        return ChatColor.translateAlternateColorCodes('&', input);
    }
}
