// Stand-in for Minecraft's PoseStack: a stack of transformation matrices applied to what a GuiGraphics draws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /** pushPose: saves the current transformation; later changes apply to a copy. */
    public void m_85836_() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** popPose: restores the transformation saved by the matching push. */
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow: pop without a matching push");
        stack.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /** The current transformation. */
    public Matrix4f last() {
        return stack.peek();
    }
}
