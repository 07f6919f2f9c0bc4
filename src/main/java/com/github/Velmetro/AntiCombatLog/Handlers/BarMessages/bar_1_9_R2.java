/*
 * Sends text to one player's action bar on v1_9_R2 servers, as a plain chat component in a chat
 * packet of position byte 2.
 */
package com.github.Velmetro.AntiCombatLog.Handlers.BarMessages;

import net.minecraft.server.v1_9_R2.ChatComponentText;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class bar_1_9_R2 implements IBar
{
    @Override
    public void message(Player player, String text)
    {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(text), (byte) 2));
    }
}
