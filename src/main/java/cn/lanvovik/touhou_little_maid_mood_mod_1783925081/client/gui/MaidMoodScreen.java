/*
 * Draws a status panel for one maid and offers two buttons. Setup centres the panel and adds a
 * config button, plus a freeze button whose click sends a ToggleFreezePacket carrying the maid's
 * m_20148_ value to the server. Each frame the render method reads the maid's MaidMoodData and
 * MaidMoodManager's environment info, then stacks bars and text rows down a running y coordinate.
 * drawBar is the shared helper for the four bars and returns the y just below the bar it drew. The
 * freeze button's label is reset every frame from moodFrozen, so it follows the current data
 * without rebuilding the screen.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.MoodToggleNetwork;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

/**
 * GUI screen showing a maid's mood, environment, food satisfaction, sleep,
 * entertainment levels and active derived effects.
 */
public class MaidMoodScreen extends Screen {

    /**
     * Panel size in pixels. Bars start BAR_X pixels right of the panel's left edge, which leaves
     * the span from 8 to 54 for each bar's label.
     */
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 280;
    private static final int BAR_WIDTH = 110;
    private static final int BAR_HEIGHT = 12;
    private static final int BAR_X = 54;

    /**
     * Colours are 0xRRGGBB with no alpha; drawBar ORs in 0xFF000000 before filling, while the text
     * draws take them as they are.
     */
    private static final int COLOR_GREEN = 0x55FF55;
    private static final int COLOR_RED = 0xFF5555;
    private static final int COLOR_YELLOW = 0xFFFF55;
    private static final int COLOR_LABEL = 0xCCCCCC;
    private static final int COLOR_SECTION = 0xAAAAAA;

    /**
     * The same maid supplies the data shown and the id sent in the freeze packet.
     */
    private final EntityMaid maid;
    private int guiLeft, guiTop;
    /**
     * Kept as a field so the render method can change its label on every frame.
     */
    private Button freezeButton;

    public MaidMoodScreen(EntityMaid maid) {
        super(Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.maid_status"));
        this.maid = maid;
    }

    @Override
    protected void m_7856_() {
        // Integer division centres the panel; a 480 by 320 area gives guiLeft 152 and guiTop 20.
        // An area smaller than the panel makes these negative, so the panel is clipped.
        guiLeft = (this.f_96543_ - GUI_WIDTH) / 2;
        guiTop = (this.f_96544_ - GUI_HEIGHT) / 2;
        
        // Config button at the bottom-right of the GUI panel
        this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_button"),
                btn -> Minecraft.m_91087_().m_91152_(new MaidMoodConfigScreen()))
                .m_252987_(guiLeft + GUI_WIDTH - 62, guiTop + GUI_HEIGHT - 18, 56, 14).m_253136_());
                
        // Freeze button at the bottom-left of the GUI panel
        freezeButton = this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.freeze"),
                btn -> MoodToggleNetwork.CHANNEL.send(PacketDistributor.SERVER.noArg(),
                        new MoodToggleNetwork.ToggleFreezePacket(maid.m_20148_())))
                .m_252987_(guiLeft + 8, guiTop + 252, 60, 14).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Drawn first so the panel and text lie over it; the super call at the end then draws the
        // buttons on top of everything.
        this.m_280273_(g);
        // Translucent dark panel with subtle border
        g.m_280509_(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xC0101010);
        // These four one-pixel rectangles form the border over the translucent fill.
        g.m_280509_(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + 1, 0xFF555555);
        g.m_280509_(guiLeft, guiTop + GUI_HEIGHT - 1, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF555555);
        g.m_280509_(guiLeft, guiTop, guiLeft + 1, guiTop + GUI_HEIGHT, 0xFF555555);
        g.m_280509_(guiLeft + GUI_WIDTH - 1, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF555555);

        // getOrCreateData with a default means a maid with no stored mood data still shows values.
        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        MaidMoodManager.MaidEnvironmentInfo env = MaidMoodManager.getEnvironmentInfo(maid);

        int y = guiTop + 8;

        // Title
        g.m_280614_(f_96547_, Component.m_237115_(
                "screen.touhou_little_maid_mood_mod_1783925081.maid_status"), guiLeft + 8, y, 0xFFFFFF, false);
        // Each row's step is its height plus a gap, so moving a row means moving its y increment
        // with it.
        y += 14;

        // Mood bar
        y = drawBar(g, "screen.touhou_little_maid_mood_mod_1783925081.mood", data.mood(), y, COLOR_GREEN, COLOR_YELLOW, COLOR_RED);
        // A 3 px gap follows each 12 px bar.
        y += 3;

        // Entertainment bar
        y = drawBar(g, "screen.touhou_little_maid_mood_mod_1783925081.entertainment", data.entertainment(), y, COLOR_GREEN, COLOR_YELLOW, COLOR_RED);
        y += 3;

        // Sleep bar
        y = drawBar(g, "screen.touhou_little_maid_mood_mod_1783925081.sleep", data.sleep(), y, 0x55FFFF, COLOR_YELLOW, COLOR_RED);
        y += 3;

        // Food satisfaction
        y = drawBar(g, "screen.touhou_little_maid_mood_mod_1783925081.food_satisfaction",
                data.satisfactionData().satisfaction(), y, 0x7CFC00, COLOR_YELLOW, 0xCD853F);

        // Boredom indicator
        if (data.satisfactionData().foodBoredomActive()) {
            // drawBar returned the bar's bottom, so the text goes on a row of its own below it.
            g.m_280614_(f_96547_, Component.m_237115_(
                            "screen.touhou_little_maid_mood_mod_1783925081.food_boredom"),
                    guiLeft + 8, y + 2, 0xFF6347, false);
            y += 10;
        }
        // The boredom row adds 10 only when shown, so the environment section moves down with it.
        y += 6;

        // Environment info
        g.m_280614_(f_96547_, Component.m_237115_(
                "screen.touhou_little_maid_mood_mod_1783925081.environment"), guiLeft + 8, y, COLOR_SECTION, false);
        y += 11;

        // Roof
        String roofKey = env.hasGoodRoof() ? ".good_roof" : (env.hasRoof() ? ".ugly_roof" : ".no_roof");
        // A good roof is checked before a plain roof, and the colour uses the same three-way order
        // as the key, so text and colour always match.
        g.m_280614_(f_96547_, Component.m_237115_(
                        "screen.touhou_little_maid_mood_mod_1783925081" + roofKey),
                guiLeft + 12, y, env.hasGoodRoof() ? COLOR_GREEN : (env.hasRoof() ? COLOR_YELLOW : COLOR_RED), false);
        y += 10;

        // Floor
        String floorKey = env.hasGoodFloor() ? ".good_floor" : (env.hasFloor() ? ".ugly_floor" : ".no_floor");
        g.m_280614_(f_96547_, Component.m_237115_(
                        "screen.touhou_little_maid_mood_mod_1783925081" + floorKey),
                guiLeft + 12, y, env.hasGoodFloor() ? COLOR_GREEN : (env.hasFloor() ? COLOR_YELLOW : COLOR_RED), false);
        y += 10;

        // Indoor / outdoor
        String indoorKey;
        int indoorColor;
        // Order matters: isIndoor wins over isUglyIndoor, and the beauty biome is checked only
        // when neither indoor flag is set.
        if (env.isIndoor()) {
            indoorKey = ".indoor";
            indoorColor = COLOR_GREEN;
        } else if (env.isUglyIndoor()) {
            indoorKey = ".ugly_indoor";
            indoorColor = COLOR_YELLOW;
        } else if (env.outdoorBeautyBiome()) {
            indoorKey = ".outdoor_beauty";
            indoorColor = COLOR_GREEN;
        } else {
            indoorKey = ".outdoor";
            indoorColor = COLOR_YELLOW;
        }
        g.m_280614_(f_96547_, Component.m_237115_(
                        "screen.touhou_little_maid_mood_mod_1783925081" + indoorKey),
                guiLeft + 12, y, indoorColor, false);
        y += 14;

        // Derived active effects
        g.m_280614_(f_96547_, Component.m_237115_(
                "screen.touhou_little_maid_mood_mod_1783925081.active_effects"), guiLeft + 8, y, COLOR_SECTION, false);
        y += 11;

        // An empty list shows the no-effects line instead.
        List<Component> effects = MaidMoodManager.getDerivedActiveEffects(data);
        if (!effects.isEmpty()) {
            for (Component effect : effects) {
                // Stops before a row would pass 8 px above the panel bottom; with guiTop 20 the
                // limit is 292, so a row at y 282 is drawn but one at 283 is not.
                if (y + 10 > guiTop + GUI_HEIGHT - 8) break; // Prevent drawing outside the panel
                g.m_280614_(f_96547_, effect, guiLeft + 12, y, COLOR_LABEL, false);
                y += 10;
            }
        } else {
            g.m_280614_(f_96547_, Component.m_237115_(
                    "screen.touhou_little_maid_mood_mod_1783925081.no_active_effects"), guiLeft + 12, y, 0x666666, false);
            y += 10;
        }

        // Update freeze button text
        boolean frozen = data.moodFrozen();
        freezeButton.m_93666_(Component.m_237115_(
                "screen.touhou_little_maid_mood_mod_1783925081" + (frozen ? ".unfreeze" : ".freeze")));

        super.m_88315_(g, mx, my, pt);
    }

    /**
     * Draws a single labelled progress bar. Returns the y position after the bar.
     */
    private int drawBar(GuiGraphics g, String labelKey, int value, int y,
                        int colorHigh, int colorMid, int colorLow) {
        // The label sits 2 px below the bar's top to centre it vertically.
        g.m_280614_(f_96547_, Component.m_237115_(labelKey), guiLeft + 8, y + 2, COLOR_LABEL, false);
        // Draw bar background
        g.m_280509_(guiLeft + BAR_X, y, guiLeft + BAR_X + BAR_WIDTH, y + BAR_HEIGHT, 0xFF333333);
        // Calculate fill width
        int fillWidth = (int) (BAR_WIDTH * value / 100.0f);
        if (fillWidth > 0) {
            int color;
            // 71 and up takes the high colour, 31 to 70 the middle one, 30 and below the low one;
            // so 45 is drawn in colorMid.
            if (value > 70) color = colorHigh;
            else if (value > 30) color = colorMid;
            else color = colorLow;
            g.m_280509_(guiLeft + BAR_X, y, guiLeft + BAR_X + fillWidth, y + BAR_HEIGHT, 0xFF000000 | color);
        }
        // Bar border
        g.m_280509_(guiLeft + BAR_X, y, guiLeft + BAR_X + BAR_WIDTH, y + 1, 0xFF555555);
        // The border is drawn after the fill so the fill never covers the outline.
        g.m_280509_(guiLeft + BAR_X, y + BAR_HEIGHT - 1, guiLeft + BAR_X + BAR_WIDTH, y + BAR_HEIGHT, 0xFF555555);
        g.m_280509_(guiLeft + BAR_X, y, guiLeft + BAR_X + 1, y + BAR_HEIGHT, 0xFF555555);
        g.m_280509_(guiLeft + BAR_X + BAR_WIDTH - 1, y, guiLeft + BAR_X + BAR_WIDTH, y + BAR_HEIGHT, 0xFF555555);
        // Value text
        String valStr = value + "/100";
        // Right-aligns the text 2 px inside the bar's right end, using m_92895_ of the string as
        // its width.
        g.m_280056_(f_96547_, valStr, guiLeft + BAR_X + BAR_WIDTH - f_96547_.m_92895_(valStr) - 2, y + 2, 0xFFFFFF, false);
        // Returns the bar's bottom edge; callers add their own gap.
        return y + BAR_HEIGHT;
    }

    private static String toRoman(int n) {
        return switch (n) {
            case 0 -> "I"; case 1 -> "II"; case 2 -> "III"; case 3 -> "IV"; case 4 -> "V";
            default -> "I";
        };
    }

    /**
     * Truncates to the largest whole unit: 3700 gives "1h", 125 gives "2m" and 45 gives "45s".
     */
    private static String formatDuration(int seconds) {
        if (seconds >= 3600) return (seconds / 3600) + "h";
        if (seconds >= 60) return (seconds / 60) + "m";
        return seconds + "s";
    }

    @Override
    public boolean m_7043_() { return false; }
}
