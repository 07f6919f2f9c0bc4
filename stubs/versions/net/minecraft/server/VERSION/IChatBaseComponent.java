// Stand-in for the Minecraft server's IChatBaseComponent
package net.minecraft.server.@VERSION@;

public interface IChatBaseComponent {
    String getText();
}
