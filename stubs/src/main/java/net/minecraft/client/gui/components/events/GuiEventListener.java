// Stand-in for Minecraft's GuiEventListener: the input callbacks a screen or widget can receive.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) {
        return false;
    }

    default boolean m_6050_(double x, double y, double delta) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5534_(char c, int modifiers) {
        return false;
    }

    boolean m_93696_();

    void m_93692_(boolean focused);

    default boolean m_5953_(double x, double y) {
        return false;
    }
}
