// Stand-in for Minecraft's RenderTarget: a named, sized framebuffer that records depth copies, binds and resizes.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    private final String name;
    private int width;
    private int height;
    private RenderTarget depthSource;
    private int depthCopyCount;
    private int bindWriteCount;
    private boolean destroyed;

    public RenderTarget(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** copyDepthFrom */
    public void m_83945_(RenderTarget other) {
        depthSource = other;
        depthCopyCount++;
    }

    /** bindWrite */
    public void m_83947_(boolean setViewport) {
        // Only counts the call, ignoring setViewport; Minecraft binds the framebuffer for drawing.
        bindWriteCount++;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // Only stores the size; Minecraft frees and recreates the GL buffers.
        this.destroyed = false;
    }

    public void destroyBuffers() {
        destroyed = true;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The target whose depth was last copied into this one, or null. */
    public RenderTarget getDepthSource() {
        return depthSource;
    }

    public int getDepthCopyCount() {
        return depthCopyCount;
    }

    public int getBindWriteCount() {
        return bindWriteCount;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public String toString() {
        return "RenderTarget{" + name + " " + width + "x" + height + "}";
    }
}
