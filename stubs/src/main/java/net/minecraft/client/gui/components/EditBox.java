// Stand-in for Minecraft's EditBox: a single-line text field with hint, max length, typing and backspace.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private int frame;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94144_(String value) {
        String v = value == null ? "" : value;
        this.value = v.length() > maxLength ? v.substring(0, maxLength) : v;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94194_(boolean visible) {
        this.visible = visible;
    }

    public void m_94120_() {
        frame++;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!visible || !m_93696_() || c < ' ' || c == 127) {
            return false;
        }
        if (value.length() < maxLength) {
            // There is no cursor or selection in this stub, so typing always appends at the end;
            // the game's box inserts at the cursor.
            value = value + c;
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Backspace (259) is the only key handled; the game's box also handles delete, arrows,
        // home, end, select-all, copy and paste.
        if (!visible || !m_93696_() || keyCode != 259) {
            return false;
        }
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (!visible) {
            return false;
        }
        boolean inside = m_5953_(mx, my);
        m_93692_(inside);
        return inside;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!visible) {
            return;
        }
        g.m_280509_(x, y, x + width, y + height, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        int ty = y + (height - 8) / 2;
        if (value.isEmpty() && !m_93696_() && hint != null) {
            g.m_280614_(font, hint, x + 4, ty, 0x707070, false);
            return;
        }
        String shown = value;
        while (!shown.isEmpty() && font.m_92895_(shown) > width - 10) {
            shown = shown.substring(1);
        }
        int end = g.m_280056_(font, shown, x + 4, ty, 0xE0E0E0, true);
        if (m_93696_() && frame / 6 % 2 == 0) {
            g.m_280056_(font, "_", end, ty, 0xD0D0D0, true);
        }
    }
}
