// Stand-in for Minecraft's GuiGraphics: records the blits, fills, strings and tooltips drawn into it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private static final int DEFAULT_TEXTURE_SIZE = 256;

    private final PoseStack pose = new PoseStack();
    private final List<Blit> blits = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<DrawnString> strings = new ArrayList<>();
    private final List<Tooltip> tooltips = new ArrayList<>();

    /**
     * One textured rectangle. The texture is null for a sprite blit and the sprite null otherwise; x and y are
     * the top-left corner after the pose; the shader colour is RenderSystem's at the time of the blit.
     */
    public record Blit(ResourceLocation texture, TextureAtlasSprite sprite, int x, int y, int u, int v, int width,
                       int height, float[] shaderColor) {
        public Blit {
            shaderColor = shaderColor.clone();
        }

        @Override
        public float[] shaderColor() {
            return shaderColor.clone();
        }
    }

    /** A filled rectangle from (x1, y1) to (x2, y2), after the pose. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    /** A string at (x, y) after the pose. */
    public record DrawnString(String text, int x, int y, int color) {
    }

    /** A tooltip shown at the mouse position. */
    public record Tooltip(List<Component> lines, int x, int y) {
        public Tooltip {
            lines = List.copyOf(lines);
        }
    }

    /** blit from a 256x256 texture */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
    }

    /** blit from a texture of the given size */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        int[] at = transform(x, y);
        blits.add(new Blit(texture, null, at[0], at[1], (int) u, (int) v, width, height, RenderSystem.getShaderColor()));
    }

    /** blit of an atlas sprite, stretched over the rectangle */
    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
        int[] at = transform(x, y);
        blits.add(new Blit(null, sprite, at[0], at[1], 0, 0, width, height, RenderSystem.getShaderColor()));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        int[] from = transform(x1, y1);
        int[] to = transform(x2, y2);
        fills.add(new Fill(from[0], from[1], to[0], to[1], color));
    }

    /** drawString; returns the x just after the text. */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        int[] at = transform(x, y);
        strings.add(new DrawnString(text, at[0], at[1], color));
        return x + font.width(text);
    }

    /** renderComponentTooltip */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        tooltips.add(new Tooltip(lines, mouseX, mouseY));
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    public List<Blit> blits() {
        return Collections.unmodifiableList(blits);
    }

    public List<Fill> fills() {
        return Collections.unmodifiableList(fills);
    }

    public List<DrawnString> strings() {
        return Collections.unmodifiableList(strings);
    }

    public List<Tooltip> tooltips() {
        return Collections.unmodifiableList(tooltips);
    }

    private int[] transform(int x, int y) {
        Vector3f point = pose.last().transformPosition(new Vector3f(x, y, 0));
        return new int[] {Math.round(point.x), Math.round(point.y)};
    }
}
