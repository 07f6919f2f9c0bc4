// Stand-in for the Minecraft server's ChatComponentText
package net.minecraft.server.@VERSION@;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) { this.text = text; }
    public String getText() { return text; }
}
