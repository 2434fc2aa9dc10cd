// Stand-in for Minecraft's Screen: widgets, input routing and drawing into GuiGraphics.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen implements GuiEventListener, Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean screenFocused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Host entry (Minecraft's init(Minecraft, int, int)). */
    public final void init(Minecraft mc, int width, int height) {
        this.f_96541_ = mc;
        this.f_96547_ = mc.font();
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) {
            if (!(r instanceof AbstractWidget w) || w.visible) {
                r.m_88315_(g, mouseX, mouseY, partialTick);
            }
        }
    }

    public void m_280273_(GuiGraphics g) {
        // One flat colour, where the game draws a vertical gradient.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        GuiEventListener hit = null;
        for (GuiEventListener child : children) {
            if (child.m_6375_(x, y, button)) {
                hit = child;
                break;
            }
        }
        for (GuiEventListener child : children) {
            if (child != hit) {
                child.m_93692_(false);
            }
        }
        if (hit != null) {
            hit.m_93692_(true);
        }
        focused = hit;
        return hit != null;
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener child : children) {
            // Every child is offered the scroll in order, wherever the mouse is; the game offers
            // it only to the child under the mouse.
            if (child.m_6050_(x, y, delta)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, even when m_7043_ returns false, and Tab does not move focus,
        // unlike the game's screen.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    public void m_86600_() {
    }

    public Component m_96636_() {
        return f_96539_;
    }

    @Override
    public boolean m_93696_() {
        return screenFocused;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.screenFocused = focused;
    }

    /** Host: the widgets added by m_142416_, in order (read-only). */
    public List<GuiEventListener> children() {
        return Collections.unmodifiableList(children);
    }
}
