// Stand-in for Minecraft's EffectInstance: a post-processing shader program and the uniforms it declares.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;

public class EffectInstance {
    private static final AbstractUniform DUMMY_UNIFORM = new AbstractUniform();

    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(String name) {
        this.name = name;
    }

    public void addUniform(Uniform uniform) {
        uniforms.put(uniform.getName(), uniform);
    }

    /** safeGetUniform: the declared uniform, or one that ignores what is set when none has that name. */
    public AbstractUniform m_108960_(String name) {
        Uniform uniform = uniforms.get(name);
        return uniform != null ? uniform : DUMMY_UNIFORM;
    }

    /** The declared uniform of that name, or null. */
    public Uniform getUniform(String name) {
        return uniforms.get(name);
    }

    public Map<String, Uniform> getUniforms() {
        return Collections.unmodifiableMap(uniforms);
    }

    public String getName() {
        return name;
    }
}
