/*
 * Draws a post-processing pass over the screen while the local player has the EROSION_CURSE
 * effect. onRenderGui runs after each GUI overlay, builds one shared PostChain from SHADER_LOC
 * only when needed, sets its Strength, Time and Amplifier uniforms and processes it. The static
 * shader and shaderLoaded fields are shared state. releaseShader closes the chain and clears the
 * flag when the player or level is missing, when the effect is absent, or when a screen
 * initialises, so the next active frame builds a new chain.
 */
package net.lanroro.signatureforge.renderer;

import com.mojang.text2speech.Narrator;

import java.io.IOException;

import net.lanroro.signatureforge.ModEffects;
import net.lanroro.signatureforge.accessors.PostChainAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;

public class ErosionCurseRenderer {
    private static PostChain shader = null;
    private static boolean shaderLoaded = false;
    private static final ResourceLocation SHADER_LOC =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "shaders/post/erosion_curse.json");

    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            releaseShader();
            return;
        }

        MobEffectInstance effectInstance = mc.f_91074_.m_21124_(ModEffects.EROSION_CURSE.get());
        if (effectInstance == null) {
            releaseShader();
            return;
        }

        // This must run before the null check, because after a failed load shader stays null and
        // the frame is skipped.
        ensureShaderLoaded(mc);
        if (shader == null) return;

        int amp = effectInstance.m_19564_();
        // Amplifier 0 gives 0.35 and amplifier 2 gives 0.35 + 2 × 0.18 = 0.71, so strength grows
        // linearly with no cap.
        float strength = 0.35f + amp * 0.18f;
        float time = mc.f_91074_.f_19797_ + mc.m_91296_();

        shader.m_110036_("swap").m_83945_(mc.m_91385_());
        // Any exception here is swallowed, for example an empty pass list or a missing uniform.
        // The uniforms then keep their old values, but the chain is still processed below.
        try {
            PostPass pass = ((PostChainAccessor) shader).getPasses().get(0);
            pass.m_110074_().m_108960_("Strength").m_5985_(strength);
            pass.m_110074_().m_108960_("Time").m_5985_(time);
            pass.m_110074_().m_108960_("Amplifier").m_5985_(amp);
        } catch (Exception ignored) {}
        shader.m_110023_(mc.m_91296_());
        mc.m_91385_().m_83947_(false);
    }

    public static void onWindowResize(ScreenEvent.Init event) {
        // Releasing on every screen init makes ensureShaderLoaded build a new chain on the next
        // frame the effect is active.
        releaseShader();
    }

    private static void ensureShaderLoaded(Minecraft mc) {
        // shaderLoaded is set after success and after an IOException alike, so a failed load is
        // not retried until releaseShader clears the flag. Other exception types are not caught
        // here.
        if (shaderLoaded) return;
        try {
            shader = new PostChain(
                    mc.m_91097_(),
                    mc.m_91098_(),
                    mc.m_91385_(),
                    SHADER_LOC
            );
            shader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
            shaderLoaded = true;
        } catch (IOException e) {
            Narrator.LOGGER.error("Failed to load erosion curse shader", e);
            shader = null;
            shaderLoaded = true;
        }
    }

    private static void releaseShader() {
        if (shader != null) {
            shader.close();
            shader = null;
        }
        shaderLoaded = false;
    }
}
