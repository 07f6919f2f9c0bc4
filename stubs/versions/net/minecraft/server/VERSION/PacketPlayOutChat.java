// Stand-in for the Minecraft server's PacketPlayOutChat of @VERSION@: type 2 or GAME_INFO is the action bar
package net.minecraft.server.@VERSION@;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent component;
    private final boolean actionBar;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        actionBar = type == 2;
    }

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        this.component = component;
        actionBar = type == ChatMessageType.GAME_INFO;
    }

    public boolean isActionBar() { return actionBar; }

    public String getText() { return component.getText(); }
}
