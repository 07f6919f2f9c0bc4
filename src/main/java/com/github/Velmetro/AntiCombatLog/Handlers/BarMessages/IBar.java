package com.github.Velmetro.AntiCombatLog.Handlers.BarMessages;

import org.bukkit.entity.Player;

/*
    Interface with a shared message function
 */
public interface IBar 
{
    /**
     * Implementations decide how the text is shown to the given player.
     */
    public void message(Player player, String text);
}
