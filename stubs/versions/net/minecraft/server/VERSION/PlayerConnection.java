// Stand-in for the Minecraft server's PlayerConnection: shows chat packets to its player
package net.minecraft.server.@VERSION@;

import org.bukkit.craftbukkit.StandInPlayer;

public class PlayerConnection {
    private final StandInPlayer player;

    public PlayerConnection(StandInPlayer player) { this.player = player; }

    public void sendPacket(Packet packet) {
        PacketPlayOutChat chat = (PacketPlayOutChat) packet;
        if (chat.actionBar) {
            player.showActionBar(chat.text);
        } else {
            player.sendMessage(chat.text);
        }
    }
}
