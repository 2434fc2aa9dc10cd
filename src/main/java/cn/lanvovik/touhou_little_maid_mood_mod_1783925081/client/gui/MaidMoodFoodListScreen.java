/*
 * A screen for editing four lists of item ids (good, poor, normal and temptation foods) held in
 * MaidConfig.COMMON. Setup in m_7856_ rebuilds the section table, fills some empty lists with
 * defaults, snapshots the player's food stacks and adds two buttons. Each m_88315_ frame draws
 * four tabs, the selected list with a remove button per row, and a nine-column grid of either
 * inventory foods or every registry item passing m_41472_. Clicking a grid cell appends that
 * item's id to the selected list, and clicking a row's "×" removes it; each edit goes straight
 * through ConfigValue.set. The click and scroll handlers recompute render's coordinates from the
 * same constants, so any layout change must be made in all three places.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

public class MaidMoodFoodListScreen extends Screen {

    /**
     * Panel layout in pixels; a grid cell is SLOT plus SLOT_GAP, so 20 pixels per column and per
     * row.
     */
    private static final int GUI_W = 280;
    private static final int GUI_H = 260;
    private static final int TAB_W = 44;
    private static final int TAB_H = 16;
    private static final int SLOT = 18;
    private static final int SLOT_GAP = 2;
    private static final int LIST_ITEM_H = 20;
    private static final int COLS = 9;

    /**
     * Pairs a translation key for the heading with the config list that the tab edits.
     */
    private record Section(String labelKey, ForgeConfigSpec.ConfigValue<List<? extends String>> config) {}

    /**
     * Indexed by selectedTab; the order added in m_7856_ must match the tab labels G, P, N, T
     * drawn in m_88315_.
     */
    private final List<Section> sections = new ArrayList<>();
    private int guiLeft;
    private int guiTop;
    private int selectedTab;
    /**
     * Always zero or negative: rows are drawn shifted up by this many pixels, bounded in m_6050_.
     */
    private int listScroll;
    /**
     * Written by m_88315_ each frame and read by m_6050_, so scrolling before the first frame sees
     * zero and does nothing.
     */
    private int listContentH;
    private int invScroll;
    private List<ItemStack> invItems = new ArrayList<>();
    private List<ItemStack> allFoodItems = new ArrayList<>();
    private boolean showAllFoods;
    /**
     * Lets ensureAllFoodsCached walk the item registry once per m_7856_ call rather than on every
     * toggle.
     */
    private boolean allFoodsCached;

    public MaidMoodFoodListScreen() {
        super(Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.food_list_config"));
    }

    @Override
    protected void m_7856_() {
        // Offsets the fixed 280 by 260 panel by half the space left over in f_96543_ and f_96544_;
        // every other coordinate is relative to these two values.
        guiLeft = (this.f_96543_ - GUI_W) / 2;
        guiTop = (this.f_96544_ - GUI_H) / 2;
        selectedTab = 0;
        listScroll = 0;
        invScroll = 0;
        showAllFoods = false;
        allFoodsCached = false;

        // Cleared first because m_7856_ can run more than once on the same instance, and stale
        // sections would shift the tab indices.
        sections.clear();
        MaidConfig.Common common = MaidConfig.COMMON;
        sections.add(new Section("screen.touhou_little_maid_mood_mod_1783925081.food_list_good", common.goodFoods));
        sections.add(new Section("screen.touhou_little_maid_mood_mod_1783925081.food_list_poor", common.poorFoods));
        sections.add(new Section("screen.touhou_little_maid_mood_mod_1783925081.food_list_normal", common.normalFoods));
        sections.add(new Section("screen.touhou_little_maid_mood_mod_1783925081.food_list_temptation", common.temptationFoods));

        // Defaults are written before the first frame so the tabs never open on an empty good,
        // poor or temptation list; the normal list gets no defaults.
        ensureDefaults();
        refreshInv();

        // The back button replaces this screen with a new MaidMoodConfigScreen instead of
        // returning to a stored parent.
        this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.food_list_back"),
                b -> Minecraft.m_91087_().m_91152_(new MaidMoodConfigScreen()))
                .m_252987_(guiLeft + 8, guiTop + GUI_H - 18, 56, 14).m_253136_());

        this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_close"),
                b -> this.m_7379_())
                .m_252987_(guiLeft + GUI_W - 60, guiTop + GUI_H - 18, 50, 14).m_253136_());
    }

    // Fills empty good/poor/temptation lists with built-in defaults
    private void ensureDefaults() {
        // Each list is only replaced when it is completely empty, so a user who removes all but
        // one entry keeps that entry.
        if (MaidConfig.COMMON.goodFoods.get().isEmpty())
            MaidConfig.COMMON.goodFoods.set(List.of(
                    "minecraft:cooked_beef", "minecraft:cooked_porkchop", "minecraft:cooked_chicken",
                    "minecraft:cooked_mutton", "minecraft:cooked_cod", "minecraft:cooked_salmon",
                    "minecraft:baked_potato", "minecraft:bread", "minecraft:golden_apple",
                    "minecraft:golden_carrot", "minecraft:mushroom_stew", "minecraft:rabbit_stew",
                    "minecraft:pumpkin_pie", "minecraft:honey_bottle", "minecraft:beetroot_soup"));
        if (MaidConfig.COMMON.poorFoods.get().isEmpty())
            MaidConfig.COMMON.poorFoods.set(List.of(
                    "minecraft:rotten_flesh", "minecraft:spider_eye", "minecraft:poisonous_potato",
                    "minecraft:pufferfish", "minecraft:chorus_fruit", "minecraft:suspicious_stew"));
        if (MaidConfig.COMMON.temptationFoods.get().isEmpty())
            MaidConfig.COMMON.temptationFoods.set(List.of(
                    "minecraft:cooked_beef", "minecraft:cooked_porkchop", "minecraft:cooked_mutton",
                    "minecraft:cooked_chicken", "minecraft:cooked_cod", "minecraft:cooked_salmon",
                    "minecraft:baked_potato", "minecraft:bread", "minecraft:golden_carrot",
                    "minecraft:golden_apple", "minecraft:enchanted_golden_apple",
                    "minecraft:pumpkin_pie", "minecraft:mushroom_stew", "minecraft:beetroot_soup",
                    "minecraft:rabbit_stew", "minecraft:honey_bottle"));
    }

    /**
     * Rebuilt only during initialization, so items picked up while the screen is open do not
     * appear. Each slot holding food gives one entry, so the same food held in several slots is
     * listed several times.
     */
    private void refreshInv() {
        // Cleared before filling so that a repeated m_7856_ call does not append duplicates.
        invItems.clear();
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        // With no local player the grid stays empty instead of failing.
        if (p != null) {
            Inventory inv = p.m_150109_();
            for (ItemStack s : inv.f_35974_) if (!s.m_41619_() && s.m_41614_()) invItems.add(s.m_255036_(1));
        }
    }

    private void ensureAllFoodsCached() {
        if (allFoodsCached) return;
        allFoodItems.clear();
        // Filtering is done once over the whole Forge item registry; the result is kept until
        // m_7856_ resets allFoodsCached.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item.m_41472_()) {
                allFoodItems.add(new ItemStack(item));
            }
        }
        allFoodsCached = true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        // A translucent fill followed by four one-pixel strips that form the border.
        g.m_280509_(guiLeft, guiTop, guiLeft + GUI_W, guiTop + GUI_H, 0xC0101010);
        g.m_280509_(guiLeft, guiTop, guiLeft + GUI_W, guiTop + 1, 0xFF555555);
        g.m_280509_(guiLeft, guiTop + GUI_H - 1, guiLeft + GUI_W, guiTop + GUI_H, 0xFF555555);
        g.m_280509_(guiLeft, guiTop, guiLeft + 1, guiTop + GUI_H, 0xFF555555);
        g.m_280509_(guiLeft + GUI_W - 1, guiTop, guiLeft + GUI_W, guiTop + GUI_H, 0xFF555555);

        g.m_280614_(this.f_96547_, this.f_96539_, guiLeft + 8, guiTop + 6, 0xFFFFFF, false);

        String[] tabLabels = {"G", "P", "N", "T"};
        String[] tabHints = {"优质", "劣质", "普通", "诱惑"};
        for (int i = 0; i < 4; i++) {
            // Tabs are 44 wide with a 2 pixel gap, so tab 2, for example, starts at guiLeft + 8 +
            // 2 * 46 = guiLeft + 100.
            int tx = guiLeft + 8 + i * (TAB_W + 2);
            int ty = guiTop + 22;
            boolean hover = mx >= tx && mx <= tx + TAB_W && my >= ty && my <= ty + TAB_H;
            boolean sel = (i == selectedTab);
            g.m_280509_(tx, ty, tx + TAB_W, ty + TAB_H, sel ? 0xFF557755 : (hover ? 0xFF444444 : 0xFF333333));
            g.m_280056_(this.f_96547_, tabLabels[i], tx + TAB_W / 2 - 4, ty + 3, sel ? 0xFFFFFF : 0xAAAAAA, false);
            // The hint tooltip is drawn inside the tab loop, before the list and grid, so later
            // drawing can cover it.
            if (hover) g.m_280557_(this.f_96547_, Component.m_237113_(tabHints[i]), mx, my);
        }

        Section sel = sections.get(selectedTab);
        String selLabel = Component.m_237115_(sel.labelKey()).getString();
        g.m_280056_(this.f_96547_, selLabel, guiLeft + 8, guiTop + 42, 0xFFAA00, false);

        // The list viewport runs from 54 to 152 below guiTop, 98 pixels tall; m_6375_ and m_6050_
        // repeat these two offsets as literals.
        int listTop = guiTop + 54;
        int listBot = guiTop + 152;
        g.m_280509_(guiLeft + 8, listTop, guiLeft + 8 + GUI_W - 16, listBot, 0x33000000);
        List<? extends String> items = sel.config().get();
        // The first row starts 2 pixels below the viewport top, then moves with listScroll.
        int ly = listTop + 2 + listScroll;
        for (int i = 0; i < items.size(); i++) {
            // Rows outside the viewport are skipped but ly still advances, so the following rows
            // keep their positions.
            if (ly + LIST_ITEM_H < listTop || ly > listBot) { ly += LIST_ITEM_H; continue; }
            ResourceLocation rl = ResourceLocation.m_135820_(items.get(i));
            Item item = rl != null ? BuiltInRegistries.f_257033_.m_7745_(rl) : null;
            // Ids that do not parse or that resolve to Items.f_41852_ are shown as grey raw text,
            // so they can still be seen and removed.
            if (item != null && item != Items.f_41852_) {
                ItemStack stack = new ItemStack(item);
                g.m_280480_(stack, guiLeft + 10, ly + 1);
                g.m_280614_(this.f_96547_, stack.m_41786_(), guiLeft + 10 + SLOT + 4, ly + 5, 0xCCCCCC, false);
            } else {
                g.m_280056_(this.f_96547_, items.get(i), guiLeft + 10, ly + 4, 0x666666, false);
            }
            // The remove button sits at guiLeft + 240 and is 12 pixels wide; m_6375_ tests the
            // same column.
            int btnX = guiLeft + GUI_W - 16 - 24;
            boolean rmHover = mx >= btnX && mx <= btnX + 12 && my >= ly && my <= ly + LIST_ITEM_H;
            g.m_280509_(btnX, ly + 2, btnX + 12, ly + LIST_ITEM_H - 2, rmHover ? 0xFF993333 : 0xFF663333);
            g.m_280056_(this.f_96547_, "×", btnX + 3, ly + 5, 0xFFFFFF, false);
            ly += LIST_ITEM_H;
        }
        // Measured from every entry, not only the visible ones, so that m_6050_ can clamp to the
        // full list height.
        listContentH = items.size() * LIST_ITEM_H;

        g.m_280509_(guiLeft + 8, listBot + 2, guiLeft + GUI_W - 8, listBot + 3, 0xFF555555);
        int invY0 = listBot + 6;

        List<ItemStack> srcItems = showAllFoods ? allFoodItems : invItems;
        String invLabel = showAllFoods
                ? Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.all_edible_foods").getString()
                : Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.inventory_foods").getString();
        g.m_280056_(this.f_96547_, invLabel, guiLeft + 10, invY0, 0xFFAA00, false);

        // The toggle spans guiLeft + 206 to guiLeft + 266, starting 2 pixels above the grid label.
        int toggleX = guiLeft + GUI_W - 28 - 46;
        boolean toggleHover = mx >= toggleX && mx <= toggleX + 60 && my >= invY0 - 2 && my <= invY0 + 12;
        g.m_280509_(toggleX, invY0 - 2, toggleX + 60, invY0 + 12, toggleHover ? 0xFF555555 : 0xFF333333);
        String toggleLabel = showAllFoods
                ? Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.show_inventory").getString()
                : Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.show_all_foods").getString();
        g.m_280056_(this.f_96547_, toggleLabel, toggleX + 2, invY0 + 1, 0x88FF88, false);

        int invGridY = invY0 + 16;
        // The grid ends 28 pixels above the panel bottom, leaving room for the two buttons.
        int invMaxY = guiTop + GUI_H - 28;

        for (int i = 0; i < srcItems.size(); i++) {
            // Cells fill row by row: index 10 gives column 1 and row 1, which is drawn at x =
            // guiLeft + 30 and y = invGridY + 20.
            int col = i % COLS;
            int row = i / COLS;
            int sx = guiLeft + 10 + col * (SLOT + SLOT_GAP);
            int sy = invGridY + row * (SLOT + SLOT_GAP) + invScroll;
            // Only cells entirely above or below the grid area are skipped; a cell that overlaps
            // an edge is still drawn.
            if (sy + SLOT < invGridY || sy > invMaxY) continue;
            g.m_280509_(sx - 1, sy - 1, sx + SLOT + 1, sy + SLOT + 1, 0xFF555555);
            g.m_280480_(srcItems.get(i), sx, sy);
        }

        // Draws the buttons added in m_7856_ over the panel.
        super.m_88315_(g, mx, my, pt);

        // Tooltips are drawn after the widgets so they stay on top
        for (int i = 0; i < srcItems.size(); i++) {
            int col = i % COLS;
            int row = i / COLS;
            int sx = guiLeft + 10 + col * (SLOT + SLOT_GAP);
            int sy = invGridY + row * (SLOT + SLOT_GAP) + invScroll;
            if (sy + SLOT < invGridY || sy > invMaxY) continue;
            if (mx >= sx && mx <= sx + SLOT && my >= sy && my <= sy + SLOT)
                g.m_280153_(this.f_96547_, srcItems.get(i), mx, my);
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only the primary button edits the lists; other buttons go straight to the superclass.
        if (button != 0) return super.m_6375_(mx, my, button);

        for (int i = 0; i < 4; i++) {
            int tx = guiLeft + 8 + i * (TAB_W + 2);
            int ty = guiTop + 22;
            // Tabs are checked first, and switching tab resets listScroll because the new list has
            // a different height.
            if (mx >= tx && mx <= tx + TAB_W && my >= ty && my <= ty + TAB_H) {
                selectedTab = i;
                listScroll = 0;
                return true;
            }
        }

        // Must equal render's listBot + 6, or clicks on the toggle and the grid miss what is
        // drawn.
        int invY0 = guiTop + 152 + 6;
        int toggleX = guiLeft + GUI_W - 28 - 46;
        if (mx >= toggleX && mx <= toggleX + 60 && my >= invY0 - 2 && my <= invY0 + 12) {
            showAllFoods = !showAllFoods;
            // The registry cache is filled only on the first switch to the all-foods view.
            if (showAllFoods) ensureAllFoodsCached();
            invScroll = 0;
            return true;
        }

        int listTop = guiTop + 54;
        Section sel = sections.get(selectedTab);
        List<? extends String> items = sel.config().get();
        int ly = listTop + 2 + listScroll;
        for (int i = 0; i < items.size(); i++) {
            // Rows are skipped by the same rule as in render, so a hidden row's button cannot be
            // clicked.
            if (ly + LIST_ITEM_H < listTop || ly > guiTop + 152) { ly += LIST_ITEM_H; continue; }
            int btnX = guiLeft + GUI_W - 16 - 24;
            if (mx >= btnX && mx <= btnX + 12 && my >= ly && my <= ly + LIST_ITEM_H) {
                // Returns at once because the list has changed and the remaining row positions no
                // longer match it.
                removeFromList(sel.config(), i);
                return true;
            }
            ly += LIST_ITEM_H;
        }

        List<ItemStack> srcItems = showAllFoods ? allFoodItems : invItems;
        int invGridY = invY0 + 16;
        int invMaxY = guiTop + GUI_H - 28;
        for (int i = 0; i < srcItems.size(); i++) {
            int col = i % COLS;
            int row = i / COLS;
            int sx = guiLeft + 10 + col * (SLOT + SLOT_GAP);
            int sy = invGridY + row * (SLOT + SLOT_GAP) + invScroll;
            if (sy + SLOT < invGridY || sy > invMaxY) continue;
            if (mx >= sx && mx <= sx + SLOT && my >= sy && my <= sy + SLOT) {
                // The stack's item is turned back into its registry id string, the same form the
                // config lists store.
                String id = BuiltInRegistries.f_257033_.m_7981_(srcItems.get(i).m_41720_()).toString();
                addToList(sel.config(), id);
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    /**
     * Always returns true, so the scroll is never passed on to other handlers.
     */
    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int listTop = guiTop + 54;
        int listBot = guiTop + 152;
        // The pointer's height picks the target: inside the list viewport scrolls the list, and
        // anywhere else, including outside the panel, scrolls the grid.
        if (my >= listTop && my <= listBot) {
            // The list viewport is 98 pixels minus 4 for padding, which leaves 94. For example, 10
            // entries give 200 pixels of content, so listScroll is clamped to [-106, 0]. Each
            // wheel notch moves it 10 pixels; a negative delta (wheel down) shows later rows.
            int maxS = Math.max(0, listContentH - (listBot - listTop - 4));
            if (maxS > 0) listScroll = (int) Math.max(-maxS, Math.min(0, listScroll + delta * 10));
        } else {
            // Evaluates to guiTop + 174, matching render's invGridY.
            int invGridY = guiTop + 152 + 6 + 16;
            List<ItemStack> src = showAllFoods ? allFoodItems : invItems;
            // Rows are rounded up: 20 foods give 3 rows and 60 pixels, against 232 - 174 = 58
            // visible pixels, so invScroll can reach -2.
            int invRows = (src.size() + COLS - 1) / COLS;
            int invH = invRows * (SLOT + SLOT_GAP);
            int maxS = Math.max(0, invH - (guiTop + GUI_H - 28 - invGridY));
            if (maxS > 0) invScroll = (int) Math.max(-maxS, Math.min(0, invScroll + delta * 10));
        }
        return true;
    }

    private static void addToList(ForgeConfigSpec.ConfigValue<List<? extends String>> config, String value) {
        // The stored list may be immutable, as the List.of defaults are, so it is copied into a
        // new ArrayList of strings before it is changed.
        List<String> list = new ArrayList<>(config.get().stream().map(Object::toString).toList());
        // An id already present is ignored, and config.set only runs when the list actually grows.
        if (!list.contains(value)) { list.add(value); config.set(list); }
    }

    private static void removeFromList(ForgeConfigSpec.ConfigValue<List<? extends String>> config, int index) {
        List<String> list = new ArrayList<>(config.get().stream().map(Object::toString).toList());
        // An index outside the list leaves the config untouched.
        if (index >= 0 && index < list.size()) { list.remove(index); config.set(list); }
    }

    @Override
    public boolean m_7043_() { return false; }
}
