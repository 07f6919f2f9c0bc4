// Stand-in for the Minecraft server's IChatBaseComponent of @VERSION@
package net.minecraft.server.@VERSION@;

public interface IChatBaseComponent {
    String getText();
}
