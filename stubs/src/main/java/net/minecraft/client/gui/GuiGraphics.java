// Stand-in for Minecraft's GuiGraphics: fills, text, item squares and tooltips drawn into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final int[] PALETTE = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
    private static final Font ITEM_FONT = new Font();

    private final int guiWidth;
    private final int guiHeight;
    private final BufferedImage image;
    private final Graphics2D g2;
    /** Host: every string drawn, in order, so a drawn screen can be read as well as looked at. */
    public final List<String> texts = new ArrayList<>();

    public GuiGraphics(int guiWidth, int guiHeight, int scale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.image = new BufferedImage(guiWidth * scale, guiHeight * scale, BufferedImage.TYPE_INT_ARGB);
        this.g2 = image.createGraphics();
        g2.scale(scale, scale);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        g2.setColor(new Color(argb, true));
        g2.fillRect(left, top, Math.max(x1, x2) - left, Math.max(y1, y2) - top);
    }

    public int m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        return m_280056_(font, text == null ? "" : text.getString(), x, y, rgb, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        if (text == null) {
            text = "";
        }
        texts.add(text);
        int colour = (rgb & 0xFF000000) == 0 ? rgb | 0xFF000000 : rgb;
        if (shadow) {
            drawRun(font, text, x + 1, y + 1, colour, true);
        }
        drawRun(font, text, x, y, colour, false);
        return x + font.m_92895_(text);
    }

    private void drawRun(Font font, String text, int x, int y, int colour, boolean dark) {
        g2.setFont(font.awtFont());
        int cx = x;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                cx = flush(font, run, cx, y, colour, dark);
                // Only the sixteen colour codes act here; other codes such as §l or §r are skipped
                // with no effect, whereas the game applies styles and resets the colour.
                int code = Character.digit(text.charAt(++i), 16);
                if (code >= 0) {
                    colour = (colour & 0xFF000000) | PALETTE[code];
                }
            } else {
                run.append(c);
            }
        }
        flush(font, run, cx, y, colour, dark);
    }

    private int flush(Font font, StringBuilder run, int x, int y, int colour, boolean dark) {
        if (run.length() == 0) {
            return x;
        }
        int c = dark ? (colour & 0xFF000000) | ((colour & 0xFCFCFC) >> 2) : colour;
        g2.setColor(new Color(c, true));
        String s = run.toString();
        g2.drawString(s, (float) x, (float) (y + 7));
        run.setLength(0);
        return x + font.m_92895_(s);
    }

    /**
     * A square tinted from the item id and marked with its first letter takes the place of the
     * game's rendered item model.
     */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        String path = id == null ? "?" : id.m_135815_();
        int hash = id == null ? 0 : id.toString().hashCode();
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | ((hash & 0x7F7F7F) + 0x303030));
        String letter = path.isEmpty() ? "?" : path.substring(0, 1).toUpperCase();
        m_280056_(ITEM_FONT, letter, x + (16 - ITEM_FONT.m_92895_(letter)) / 2, y + 4, 0xFFFFFF, false);
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(ITEM_FONT, count, x + 17 - ITEM_FONT.m_92895_(count), y + 9, 0xFFFFFF, true);
        }
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        String s = text == null ? "" : text.getString();
        int w = font.m_92895_(s);
        int tx = x + 12;
        int ty = y - 12;
        if (tx + w + 4 > guiWidth) {
            tx = Math.max(4, x - 16 - w);
        }
        ty = Math.max(4, Math.min(ty, guiHeight - 13));
        // Flat rectangles take the place of the game's tooltip, which has a gradient border.
        m_280509_(tx - 3, ty - 3, tx + w + 3, ty + 11, 0xFF5000A0);
        m_280509_(tx - 2, ty - 2, tx + w + 2, ty + 10, 0xF0100010);
        m_280056_(font, s, tx, ty, 0xFFFFFF, true);
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        if (stack != null && !stack.m_41619_()) {
            m_280557_(font, stack.m_41786_(), x, y);
        }
    }

    public void writePng(Path file) {
        try {
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
