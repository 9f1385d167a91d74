// Stand-in for Minecraft's Button: a widget that runs its press action when clicked and shows its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private static final int TEXT_COLOR = 0xFFFFFF;

    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /** The message, centred on the button. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Unlike Minecraft's Button, which first draws its textured background, this stub draws
        // only the message text, always in white.
        String text = message.getString();
        if (text.isEmpty()) return;
        Font font = Minecraft.m_91087_().font;
        graphics.m_280488_(font, text, x + (width - font.width(text)) / 2, y + (height - font.lineHeight) / 2, TEXT_COLOR);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }
}
