// Stand-in for Minecraft's Connection: a network connection; the stand-in runs client and server in one process.
package net.minecraft.network;

public class Connection {
}
