// Stand-in for Minecraft's PostPass: one program of a post-processing chain, drawing from one target into another.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class PostPass {
    private final String name;
    private final EffectInstance effect;
    private final RenderTarget inTarget;
    private final RenderTarget outTarget;
    private int processCount;
    private float lastPartialTick;

    public PostPass(String name, EffectInstance effect, RenderTarget inTarget, RenderTarget outTarget) {
        this.name = name;
        this.effect = effect;
        this.inTarget = inTarget;
        this.outTarget = outTarget;
    }

    /** getEffect */
    public EffectInstance m_110074_() {
        return effect;
    }

    public void process(float partialTick) {
        processCount++;
        lastPartialTick = partialTick;
    }

    /** The program's name as the chain gave it. */
    public String getName() {
        return name;
    }

    public RenderTarget getInTarget() {
        return inTarget;
    }

    public RenderTarget getOutTarget() {
        return outTarget;
    }

    public int getProcessCount() {
        return processCount;
    }

    public float getLastPartialTick() {
        return lastPartialTick;
    }
}
