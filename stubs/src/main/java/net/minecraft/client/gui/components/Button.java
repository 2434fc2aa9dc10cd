// Stand-in for Minecraft's Button: a clickable labelled box that runs an OnPress action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button b);
    }

    private static final Font FONT = new Font();

    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void m_5691_() {
        onPress.onPress(this);
    }

    @Override
    protected void onClick(double mx, double my) {
        m_5691_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!visible) {
            return;
        }
        // Plain grey fills take the place of the game's textured button sprites.
        int colour = !active ? 0xFF404040 : m_5953_(mouseX, mouseY) ? 0xFF8C8C8C : 0xFF6C6C6C;
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, colour);
        if (message != null) {
            int tx = x + (width - FONT.m_92895_(message.getString())) / 2;
            int ty = y + (height - 8) / 2;
            g.m_280614_(FONT, message, tx, ty, active ? 0xFFFFFF : 0xA0A0A0, true);
        }
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
