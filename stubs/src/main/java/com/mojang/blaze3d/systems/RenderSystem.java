// Stand-in for Minecraft's RenderSystem: keeps the render state the mod sets (shader, colour, textures, blending).
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Does no GL work and checks no thread, unlike Minecraft, which asserts or queues for the render
 * thread; setters only store values.
 */
public final class RenderSystem {
    private static ShaderInstance shader;
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    private static boolean blend;

    private RenderSystem() {
    }

    public static synchronized void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static synchronized void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static synchronized void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures.put(unit, texture);
    }

    public static synchronized void enableBlend() {
        blend = true;
    }

    public static synchronized void disableBlend() {
        blend = false;
    }

    public static synchronized ShaderInstance getShader() {
        return shader;
    }

    /** A copy of the current shader colour: red, green, blue, alpha. */
    public static synchronized float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static synchronized ResourceLocation getShaderTexture(int unit) {
        return shaderTextures.get(unit);
    }

    public static synchronized boolean isBlendEnabled() {
        return blend;
    }
}
