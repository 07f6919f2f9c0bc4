// Stand-in for the Minecraft server's Packet of @VERSION@
package net.minecraft.server.@VERSION@;

public interface Packet {
}
