// Stand-in for the Minecraft server's EntityPlayer
package net.minecraft.server.@VERSION@;

import org.bukkit.craftbukkit.StandInPlayer;

public class EntityPlayer {
    public PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) { playerConnection = new PlayerConnection(player); }
}
