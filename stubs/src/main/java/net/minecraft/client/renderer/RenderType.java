// Stand-in for Minecraft's RenderType: a named render layer.
package net.minecraft.client.renderer;

/**
 * Only the translucent layer exists, and it carries a name but no render state.
 */
public class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /** translucent */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RenderType{" + name + "}";
    }
}
