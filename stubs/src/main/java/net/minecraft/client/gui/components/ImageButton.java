// Stand-in for Minecraft's ImageButton: a button drawn as a part of a texture, shifted down by yDiffTex when hovered.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation texture;
    private final int xTexStart;
    private final int yTexStart;
    private final int yDiffTex;
    private final int textureWidth;
    private final int textureHeight;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex,
                       ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress,
                       Component message) {
        super(x, y, width, height, message, onPress);
        this.texture = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Minecraft shifts v by yDiffTex when focused too, and by twice yDiffTex when inactive;
        // this stub looks only at hover.
        int v = isHovered() ? yTexStart + yDiffTex : yTexStart;
        graphics.m_280163_(texture, x, y, xTexStart, v, width, height, textureWidth, textureHeight);
    }
}
