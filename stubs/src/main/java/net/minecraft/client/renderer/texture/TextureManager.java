// Stand-in for Minecraft's TextureManager: the client's texture store; nothing is uploaded, so it holds no textures.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
