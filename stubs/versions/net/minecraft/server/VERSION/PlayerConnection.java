// Stand-in for the Minecraft server's PlayerConnection of @VERSION@: shows chat packets to its player
package net.minecraft.server.@VERSION@;

import org.bukkit.craftbukkit.StandInPlayer;

public class PlayerConnection {
    private final StandInPlayer player;

    public PlayerConnection(StandInPlayer player) { this.player = player; }

    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            if (chat.isActionBar()) {
                player.showActionBar(chat.getText());
            } else {
                player.sendMessage(chat.getText());
            }
        }
    }
}
