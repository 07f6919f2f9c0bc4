// Stand-in for the Minecraft server's ChatMessageType (v1_12_R1)
package net.minecraft.server.@VERSION@;

public enum ChatMessageType { CHAT, SYSTEM, GAME_INFO }
