// Stand-in for Minecraft's Font: text measuring with a small AWT font (line height 9).
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class Font {
    /**
     * Widths come from an AWT sans-serif font at size 8, so they differ from the game's own glyph
     * widths.
     */
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final FontMetrics METRICS;

    static {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        METRICS = g.getFontMetrics(AWT_FONT);
    }

    /** Width in GUI pixels; '§' formatting pairs are not counted. */
    public int m_92895_(String text) {
        if (text == null) {
            return 0;
        }
        return METRICS.stringWidth(stripFormatting(text));
    }

    public java.awt.Font awtFont() {
        return AWT_FONT;
    }

    static String stripFormatting(String text) {
        if (text.indexOf('§') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
