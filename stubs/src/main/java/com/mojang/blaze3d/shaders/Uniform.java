// Stand-in for Minecraft's Uniform: a declared shader uniform holding its float values.
package com.mojang.blaze3d.shaders;

public class Uniform extends AbstractUniform {
    private final String name;
    private final String type;
    private final float[] values;

    public Uniform(String name, String type, int count) {
        this.name = name;
        this.type = type;
        this.values = new float[count];
    }

    /** set: the first value. */
    @Override
    public void m_5985_(float value) {
        if (values.length > 0) values[0] = value;
    }

    /** Sets the values from the first one on; extra values are dropped. */
    public void setValues(float... newValues) {
        System.arraycopy(newValues, 0, values, 0, Math.min(newValues.length, values.length));
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public float[] getValues() {
        return values.clone();
    }
}
