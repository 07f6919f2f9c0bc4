// Stand-in for the Minecraft server's PacketPlayOutChat: type 2 or GAME_INFO is the action bar
package net.minecraft.server.@VERSION@;

public class PacketPlayOutChat implements Packet {
    final String text;
    final boolean actionBar;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        text = component.getText();
        actionBar = type == 2;
    }

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        text = component.getText();
        actionBar = type == ChatMessageType.GAME_INFO;
    }
}
