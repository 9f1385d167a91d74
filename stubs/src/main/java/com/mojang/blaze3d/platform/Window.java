// Stand-in for Minecraft's Window: the game window's size, with the GUI drawn at scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    private static final int GUI_SCALE = 2;

    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int m_85441_() {
        return width;
    }

    /** getHeight */
    public int m_85442_() {
        return height;
    }

    public int getGuiScaledWidth() {
        return width / GUI_SCALE;
    }

    public int getGuiScaledHeight() {
        return height / GUI_SCALE;
    }
}
