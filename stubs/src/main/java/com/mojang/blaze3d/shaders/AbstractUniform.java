// Stand-in for Minecraft's AbstractUniform: a shader uniform that ignores what is set on it.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    /** set */
    public void m_5985_(float value) {
    }
}
