/*
 * Wraps a player with a running counter, which starts at zero, and a warned flag, which starts
 * false; callers raise, check and reset both.
 */
package com.github.Velmetro.AntiCombatLog.Misc;

import org.bukkit.entity.Player;

public class TaggedPlayer 
{
    private Player player;
    private int counter;
    private boolean alreadyWarned;

    public TaggedPlayer(Player player)
    {
        this.player = player;
    }

    public int getCounter()
    {
        return counter;
    }

    public Player getPlayer()
    {
        return player;
    }

    /**
     * Adds rather than assigns, e.g. a counter of 3 followed by addCounter(2) gives 5.
     */
    public void addCounter(int counter)
    {
        this.counter += counter;
    }

    public String getName()
    {
        return player.getName();
    }

    public boolean isAlreadyWarned()
    {
        return alreadyWarned;
    }

    public void setAlreadyWarned(boolean alreadyWarned)
    {
        this.alreadyWarned = alreadyWarned;
    }

    public void resetCounter()
    {
        counter = 0;
    }
}
