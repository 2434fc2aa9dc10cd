/*
 * Draws a scrollable panel of settings and applies edits made with the mouse and keyboard directly
 * to the ForgeConfigSpec values in MaidConfig.COMMON. buildEntries flattens the config into an
 * ordered list of ConfigEntry rows: section headers, bounded integer values and four food-list
 * summaries. The render method and the click handler both walk that list with the same y
 * arithmetic, starting at guiTop + 22 plus scrollOffset, so each click is tested against the row
 * drawn at that spot. Integer rows step by one and are clamped to their bounds. A list row can be
 * expanded to show each item with a delete box and to enable the add box, and Enter in that box
 * appends text to the expanded list. totalContentHeight is a cached sum that must be recomputed
 * whenever an expanded list changes size, because the scroll limits are derived from it.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import org.lwjgl.glfw.GLFW;

/**
 * In-game config screen for MaidMoodMod.
 * Shows all config fields with labels and editable values.
 */
public class MaidMoodConfigScreen extends Screen {

    /**
     * The panel is 250 by 230 pixels. Rows are 15 pixels high, expanded list items are 11, and one
     * wheel step moves the content by 10 pixels.
     */
    private static final int GUI_WIDTH = 250;
    private static final int GUI_HEIGHT = 230;
    private static final int ENTRY_HEIGHT = 15;
    private static final int LIST_ITEM_HEIGHT = 11;
    private static final int SCROLL_SPEED = 10;
    private static final int COLOR_TITLE = 0xFFFFFF;
    private static final int COLOR_LABEL = 0xCCCCCC;
    private static final int COLOR_SECTION = 0xFFAA00;
    /**
     * Only COLOR_BG carries an alpha byte (0xC0) in its top bits; the other colors here are plain
     * RGB values passed to the text calls.
     */
    private static final int COLOR_BG = 0xC0101010;
    private static final int COLOR_ITEM = 0xAAAAAA;

    /**
     * Rebuilt by buildEntries. The order of the entries is the vertical layout, for drawing and
     * for hit testing alike.
     */
    private final List<ConfigEntry> entries = new ArrayList<>();
    private int guiLeft;
    private int guiTop;
    /**
     * Zero or negative. It is added to the content top, so more negative values shift every row
     * further up.
     */
    private int scrollOffset;
    /**
     * Sum of getEntryHeight over all entries, kept as a cache for the wheel handler and the scroll
     * clamp used when a list is toggled.
     */
    private int totalContentHeight;
    /**
     * Assigned only in m_7856_, so it is null before that method first runs; m_86600_ checks for
     * this.
     */
    private EditBox addBox;
    // Index of the food list currently expanded for editing, or -1
    private int editingListIndex = -1;

    /**
     * No layout happens here. guiLeft and guiTop depend on f_96543_ and f_96544_, which m_7856_
     * reads.
     */
    public MaidMoodConfigScreen() {
        super(Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_title"));
    }

    /**
     * Each run resets scrollOffset and editingListIndex, rebuilds the entries and registers the
     * add box and two buttons, all placed relative to guiLeft and guiTop.
     */
    @Override
    protected void m_7856_() {
        // Example: with f_96543_ at 450, guiLeft is (450 - 250) / 2 = 100. Integer division drops
        // any odd pixel.
        guiLeft = (this.f_96543_ - GUI_WIDTH) / 2;
        guiTop = (this.f_96544_ - GUI_HEIGHT) / 2;
        scrollOffset = 0;
        editingListIndex = -1;

        buildEntries();

        // "Add" text box at the bottom
        addBox = new EditBox(this.f_96547_, guiLeft + 8, guiTop + GUI_HEIGHT - 35, 130, 16, Component.m_237113_(""));
        addBox.m_94199_(128);
        addBox.m_257771_(Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.food_list_add_hint"));
        // The box starts with m_94194_(false). The click handler later passes editingListIndex >=
        // 0 to the same method, so this state follows whether any list is expanded.
        addBox.m_94194_(false);
        this.m_142416_(addBox);

        // Open visual food list editor button at the bottom
        this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_visual_food_editor"),
                b -> Minecraft.m_91087_().m_91152_(new MaidMoodFoodListScreen()))
                .m_252987_(guiLeft + 8, guiTop + GUI_HEIGHT - 18, 90, 14)
                .m_253136_());

        // Close button
        this.m_142416_(new Button.Builder(
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_close"),
                b -> this.m_7379_())
                .m_252987_(guiLeft + GUI_WIDTH - 70, guiTop + GUI_HEIGHT - 18, 60, 14)
                .m_253136_());
    }

    /**
     * Entries hold the config handles, not copies of their values. Drawing calls get() every
     * frame, so what is shown always reflects the current config.
     */
    private void buildEntries() {
        entries.clear();
        var common = MaidConfig.COMMON;

        // === Mood Section ===
        addSection("screen.touhou_little_maid_mood_mod_1783925081.config_section_mood");
        // These bounds are enforced only when a minus or plus click clamps the value. For example,
        // moodHighThreshold at 100 stays 100 after a plus click, because min(100, 101) = 100.
        addInt("screen.touhou_little_maid_mood_mod_1783925081.mood_high_threshold", common.moodHighThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.mood_low_threshold", common.moodLowThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.master_nearby_mood_boost", common.masterNearbyMoodBoost, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.following_mood_boost", common.followingMoodBoost, 0, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.miss_master_mood_penalty", common.missMasterMoodPenalty, -50, 0);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.lonely_mood_penalty", common.lonelyMoodPenalty, -50, 0);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.reunion_mood_boost", common.reunionMoodBoost, 0, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.indoor_mood_boost", common.indoorMoodBoost, 0, 20);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.outdoor_beauty_mood_boost", common.outdoorBeautyMoodBoost, 0, 20);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.high_mood_decay", common.highMoodDecay, -50, 0);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.work_mood_decrease", common.workMoodDecrease, -50, 0);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.low_entertainment_mood_penalty", common.lowEntertainmentMoodPenalty, -50, 0);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.low_sleep_mood_penalty", common.lowSleepMoodPenalty, -50, 0);

        // === Entertainment Section ===
        addSection("screen.touhou_little_maid_mood_mod_1783925081.config_section_entertainment");
        addInt("screen.touhou_little_maid_mood_mod_1783925081.entertainment_high_threshold", common.entertainmentHighThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.entertainment_low_threshold", common.entertainmentLowThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.idle_entertainment_boost", common.idleEntertainmentBoost, 0, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.work_entertainment_decrease", common.workEntertainmentDecrease, -50, 0);

        // === Sleep Section ===
        addSection("screen.touhou_little_maid_mood_mod_1783925081.config_section_sleep");
        addInt("screen.touhou_little_maid_mood_mod_1783925081.sleep_high_threshold", common.sleepHighThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.sleep_low_threshold", common.sleepLowThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.bed_sleep_recovery", common.bedSleepRecovery, 0, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.work_sleep_decrease", common.workSleepDecrease, -50, 0);

        // === Food Section ===
        addSection("screen.touhou_little_maid_mood_mod_1783925081.config_section_food");
        addInt("screen.touhou_little_maid_mood_mod_1783925081.satisfaction_high_threshold", common.satisfactionHighThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.satisfaction_low_threshold", common.satisfactionLowThreshold, 0, 100);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_quality_good_base", common.foodQualityGoodBase, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_quality_normal_base", common.foodQualityNormalBase, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_quality_poor_base", common.foodQualityPoorBase, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_good_mood_boost", common.foodGoodMoodBoost, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_poor_mood_penalty", common.foodPoorMoodPenalty, -50, 50);
        addInt("screen.touhou_little_maid_mood_mod_1783925081.food_boredom_threshold", common.foodBoredomThreshold, 1, 20);

        // === Food Lists Section ===
        addSection("screen.touhou_little_maid_mood_mod_1783925081.config_section_food_lists");
        // The indexes 0 to 3 must match the cases in getListConfig. The Enter handler finds the
        // list through that switch using editingListIndex, while clicks use entry.listConfig
        // directly.
        addListSummary("screen.touhou_little_maid_mood_mod_1783925081.food_list_good", common.goodFoods, 0);
        addListSummary("screen.touhou_little_maid_mood_mod_1783925081.food_list_poor", common.poorFoods, 1);
        addListSummary("screen.touhou_little_maid_mood_mod_1783925081.food_list_normal", common.normalFoods, 2);
        addListSummary("screen.touhou_little_maid_mood_mod_1783925081.food_list_temptation", common.temptationFoods, 3);

        // Runs after every entry is added. With nothing expanded there are 38 rows of 15 pixels
        // each, so the total is 570.
        totalContentHeight = computeTotalHeight();
    }

    /**
     * listIdx -1 equals editingListIndex whenever nothing is expanded. This causes no effect
     * because render and getEntryHeight test isSection and configValue before any listIdx
     * comparison.
     */
    private void addSection(String key) {
        entries.add(new ConfigEntry(true, key, null, 0, 0, null, -1));
    }

    private void addInt(String labelKey, ForgeConfigSpec.IntValue configValue, int min, int max) {
        entries.add(new ConfigEntry(false, labelKey, configValue, min, max, null, -1));
    }

    /**
     * configValue is null here, so drawing and hit testing fall through to the listConfig branch.
     */
    private void addListSummary(String labelKey, ForgeConfigSpec.ConfigValue<List<? extends String>> configValue, int listIdx) {
        entries.add(new ConfigEntry(false, labelKey, null, 0, 0, configValue, listIdx));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // Draw semi-transparent panel
        graphics.m_280509_(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, COLOR_BG);
        // Four one-pixel strips in 0xFF555555 outline the panel edges on top of the background
        // fill.
        graphics.m_280509_(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + 1, 0xFF555555);
        graphics.m_280509_(guiLeft, guiTop + GUI_HEIGHT - 1, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF555555);
        graphics.m_280509_(guiLeft, guiTop, guiLeft + 1, guiTop + GUI_HEIGHT, 0xFF555555);
        graphics.m_280509_(guiLeft + GUI_WIDTH - 1, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF555555);

        // Title
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("screen.touhou_little_maid_mood_mod_1783925081.config_title"),
                guiLeft + 8, guiTop + 6, COLOR_TITLE, false);

        // The content begins 22 pixels down, below the title, which is drawn at guiTop + 6.
        int contentTop = guiTop + 22;

        int yPos = contentTop + scrollOffset;

        for (ConfigEntry entry : entries) {
            // Rows that are skipped still advance yPos by their full height, including any
            // expanded items, so the rows after them keep their positions.
            if (!isRowDrawn(yPos, getEntryHeight(entry))) {
                yPos += getEntryHeight(entry);
                continue;
            }

            if (entry.isSection) {
                // Section header
                graphics.m_280614_(this.f_96547_, Component.m_237115_(entry.labelKey), guiLeft + 8, yPos, COLOR_SECTION, false);
                yPos += ENTRY_HEIGHT;
            } else if (entry.configValue != null) {
                String labelText = Component.m_237115_(entry.labelKey).getString();
                String valueStr = String.valueOf(entry.configValue.get());

                graphics.m_280056_(this.f_96547_, labelText, guiLeft + 8, yPos + 2, COLOR_LABEL, false);
                // The value column sits at x + 155, the minus box at x + 180 and the plus box at x
                // + 195, each 11 pixels wide. m_6375_ repeats these offsets, so the two methods
                // must change together.
                graphics.m_280056_(this.f_96547_, valueStr, guiLeft + 155, yPos + 2, 0xFFFF55, false);

                int btnSize = 11;
                int btnY = yPos + 1;
                // Both ends of each range are inclusive, so the hover area is 12 pixels wide. With
                // guiLeft 100, the minus box reacts to x values from 280 to 291.
                boolean decHover = mouseX >= guiLeft + 180 && mouseX <= guiLeft + 180 + btnSize
                        && mouseY >= btnY && mouseY <= btnY + btnSize;
                boolean incHover = mouseX >= guiLeft + 195 && mouseX <= guiLeft + 195 + btnSize
                        && mouseY >= btnY && mouseY <= btnY + btnSize;

                graphics.m_280509_(guiLeft + 180, btnY, guiLeft + 180 + btnSize, btnY + btnSize,
                        decHover ? 0xFF777777 : 0xFF333333);
                graphics.m_280509_(guiLeft + 195, btnY, guiLeft + 195 + btnSize, btnY + btnSize,
                        incHover ? 0xFF777777 : 0xFF333333);

                graphics.m_280056_(this.f_96547_, "-", guiLeft + 184, btnY, 0xFFFFFF, false);
                graphics.m_280056_(this.f_96547_, "+", guiLeft + 199, btnY, 0xFFFFFF, false);

                yPos += ENTRY_HEIGHT;
            } else if (entry.listConfig != null) {
                // List entry with "Edit" button
                String labelText = Component.m_237115_(entry.labelKey).getString();
                List<? extends String> items = entry.listConfig.get();

                graphics.m_280056_(this.f_96547_, labelText, guiLeft + 8, yPos + 2, COLOR_LABEL, false);

                // Item count
                String countStr = "(" + items.size() + ")";
                graphics.m_280056_(this.f_96547_, countStr, guiLeft + 155, yPos + 2, 0x888888, false);

                // "Edit" button, or an arrow while expanded
                if (editingListIndex == entry.listIdx) {
                    graphics.m_280056_(this.f_96547_, "▲", guiLeft + 185, yPos + 1, 0xFFFF55, false);
                } else {
                    boolean editHover = mouseX >= guiLeft + 180 && mouseX <= guiLeft + 200
                            && mouseY >= yPos && mouseY <= yPos + ENTRY_HEIGHT;
                    graphics.m_280509_(guiLeft + 180, yPos + 2, guiLeft + 200, yPos + ENTRY_HEIGHT - 2,
                            editHover ? 0xFF557755 : 0xFF335533);
                    graphics.m_280056_(this.f_96547_, "Edit", guiLeft + 182, yPos + 2, 0x88FF88, false);
                }

                yPos += ENTRY_HEIGHT;

                // Draw expanded list items if this list is being edited
                if (editingListIndex == entry.listIdx) {
                    // Items start directly below the summary row and take 11 pixels each, which
                    // matches the height getEntryHeight reports for the expanded list.
                    int itemY = yPos;
                    for (int i = 0; i < items.size(); i++) {
                        // The cutoff is 30 pixels higher than for whole rows, so items end above
                        // the add box, which sits at guiTop + 195.
                        if (isListItemDrawn(itemY)) {
                            graphics.m_280056_(this.f_96547_, items.get(i), guiLeft + 12, itemY + 1, COLOR_ITEM, false);
                            // Delete button for each item
                            int deleteX = guiLeft + GUI_WIDTH - 50;
                            boolean delHover = mouseX >= deleteX && mouseX <= deleteX + 10
                                    && mouseY >= itemY && mouseY <= itemY + LIST_ITEM_HEIGHT - 1;
                            graphics.m_280509_(deleteX, itemY, deleteX + 10, itemY + LIST_ITEM_HEIGHT - 1,
                                    delHover ? 0xFF993333 : 0xFF663333);
                            graphics.m_280056_(this.f_96547_, "×", deleteX + 2, itemY + 1, 0xFFFFFF, false);
                            itemY += LIST_ITEM_HEIGHT;
                        } else {
                            itemY += LIST_ITEM_HEIGHT;
                        }
                    }
                    // Items that are not drawn still advance itemY, so the next entry starts after
                    // the whole list, at 15 + size * 11 below the summary row.
                    yPos = itemY;
                }
            }
        }

        // The superclass call comes last, so anything it draws lands over the custom panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws any row that overlaps the range from guiTop to guiTop + 205. With guiTop 10, a row at
     * y 0 with height 15 is drawn because 15 >= 10, but a row starting at 216 is not.
     */
    private boolean isRowDrawn(int y, int height) {
        return y + height >= guiTop && y <= guiTop + GUI_HEIGHT - 25;
    }

    /**
     * Lower cutoff is guiTop + 175, which is 25 plus 30 pixels above the panel bottom.
     */
    private boolean isListItemDrawn(int itemY) {
        return itemY + LIST_ITEM_HEIGHT >= guiTop && itemY <= guiTop + GUI_HEIGHT - 25 - 30;
    }

    /**
     * Only an expanded list row grows. For example, an expanded list of 5 items reports 15 + 5 *
     * 11 = 70.
     */
    private int getEntryHeight(ConfigEntry entry) {
        if (entry.isSection) return ENTRY_HEIGHT;
        if (entry.configValue != null) return ENTRY_HEIGHT;
        if (entry.listConfig != null) {
            // List entry + expanded items height
            if (editingListIndex == entry.listIdx) {
                // Reads the live list on each call, so the height always follows the current list
                // contents.
                return ENTRY_HEIGHT + entry.listConfig.get().size() * LIST_ITEM_HEIGHT;
            }
            return ENTRY_HEIGHT;
        }
        return ENTRY_HEIGHT;
    }

    private int computeTotalHeight() {
        int h = 0;
        for (ConfigEntry entry : entries) {
            h += getEntryHeight(entry);
        }
        return h;
    }

    /**
     * Walks the entries in the same order as render and applies the first hit it finds, returning
     * true for it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 above the bottom button row is handled here. Other clicks go straight to
        // the superclass, so the buttons drawn over the lowest rows take them.
        if (button == 0 && mouseY < guiTop + GUI_HEIGHT - 18) {
            // Uses the same starting point as the render method, so each hit test lines up with
            // the pixels drawn there.
            int contentTop = guiTop + 22;
            int yPos = contentTop + scrollOffset;

            for (ConfigEntry entry : entries) {
                // The height is taken before any handling, so it includes any items of this row
                // that are currently expanded.
                int entryH = getEntryHeight(entry);
                // Rows that rendering skips take no clicks either.
                if (!isRowDrawn(yPos, entryH)) {
                    yPos += entryH;
                    continue;
                }

                // Example: lonelyMoodPenalty at -50 stays -50 after a minus click, because
                // max(-50, -51) = -50.
                if (entry.configValue != null) {
                    int btnSize = 11;
                    int btnY = yPos + 1;
                    boolean decHit = mouseX >= guiLeft + 180 && mouseX <= guiLeft + 180 + btnSize
                            && mouseY >= btnY && mouseY <= btnY + btnSize;
                    boolean incHit = mouseX >= guiLeft + 195 && mouseX <= guiLeft + 195 + btnSize
                            && mouseY >= btnY && mouseY <= btnY + btnSize;

                    if (decHit) {
                        entry.configValue.set(Math.max(entry.min, entry.configValue.get() - 1));
                        return true;
                    }
                    if (incHit) {
                        entry.configValue.set(Math.min(entry.max, entry.configValue.get() + 1));
                        return true;
                    }
                    yPos += ENTRY_HEIGHT;
                    continue;
                }

                if (entry.listConfig != null) {
                    // Check delete buttons for expanded list items
                    if (editingListIndex == entry.listIdx) {
                        // Only items that isListItemDrawn would show can be deleted, so an item
                        // hidden below the cutoff ignores clicks.
                        int itemY = yPos + ENTRY_HEIGHT;
                        List<? extends String> items = entry.listConfig.get();
                        for (int i = 0; i < items.size(); i++) {
                            int deleteX = guiLeft + GUI_WIDTH - 50;
                            if (isListItemDrawn(itemY) && mouseX >= deleteX && mouseX <= deleteX + 10
                                    && mouseY >= itemY && mouseY <= itemY + LIST_ITEM_HEIGHT - 1) {
                                // i is the item's current position in the list, and the deletion
                                // is written to the config immediately.
                                removeFromList(entry.listConfig, i);
                                return true;
                            }
                            itemY += LIST_ITEM_HEIGHT;
                        }
                    }

                    // Check "Edit" button
                    boolean editHit = mouseX >= guiLeft + 180 && mouseX <= guiLeft + 200
                            && mouseY >= yPos && mouseY <= yPos + ENTRY_HEIGHT;
                    if (editHit) {
                        // Clicking Edit on a different list switches the expansion to it directly,
                        // collapsing the one that was open.
                        if (editingListIndex == entry.listIdx) {
                            editingListIndex = -1;
                        } else {
                            editingListIndex = entry.listIdx;
                        }
                        addBox.m_94194_(editingListIndex >= 0);
                        // The box text is cleared on every toggle, so text typed for one list does
                        // not carry over to another.
                        addBox.m_94144_("");
                        // An expanded list adds size * LIST_ITEM_HEIGHT to the content, so the
                        // scroll limit must be recomputed and the offset kept within it. For
                        // example, 5 items add 55 pixels.
                        totalContentHeight = computeTotalHeight();
                        // Example: an expanded 5-item list makes the total 625 and the lower bound
                        // 180 - 625 = -445. Collapsing it brings the total back to 570, so an
                        // offset of -445 rises to -390.
                        scrollOffset = Math.max(scrollOffset, Math.min(0, GUI_HEIGHT - 50 - totalContentHeight));
                        return true;
                    }

                    yPos += entryH;
                    continue;
                }

                yPos += entryH;
            }
        }
        // Clicks that hit nothing, including left clicks inside the content, also reach the
        // superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Values are converted with toString into a new mutable list, one item is removed by index and
     * the list is written back with set. An out-of-range index leaves the config untouched.
     */
    private void removeFromList(ForgeConfigSpec.ConfigValue<List<? extends String>> config, int index) {
        List<String> list = new ArrayList<>(config.get().stream().map(Object::toString).toList());
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            config.set(list);
            // The expanded list just lost 11 pixels, so the cached height is refreshed.
            // scrollOffset is left as it is.
            totalContentHeight = computeTotalHeight();
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int contentViewHeight = GUI_HEIGHT - 50;
        // Only the panel height minus 50 pixels is available for content. Example: 300 pixels of
        // content in a 180-pixel view gives maxScroll 120, so scrollOffset stays within -120..0. A
        // delta of -1 (wheel down) at offset 0 gives -10.
        int maxScroll = Math.max(0, totalContentHeight - contentViewHeight);
        // When the content fits the view, maxScroll is 0 and the offset is left untouched.
        if (maxScroll > 0) {
            scrollOffset = (int) Math.max(-maxScroll, Math.min(0, scrollOffset + delta * SCROLL_SPEED));
        }
        // Returns true on every call, so wheel events never reach the superclass.
        return true;
    }

    /**
     * Enter or keypad Enter is handled here only when addBox returns true from m_93696_; every
     * other key goes to the superclass.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (addBox.m_93696_() && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER)) {
            // The range 0 to 3 matches the non-default cases of getListConfig, so its null result
            // never reaches addToList.
            if (editingListIndex >= 0 && editingListIndex < 4) {
                var config = getListConfig(editingListIndex);
                addToList(config, addBox.m_94155_());
                addBox.m_94144_("");
                // Recomputed because an accepted value lengthens the expanded list by 11 pixels.
                totalContentHeight = computeTotalHeight();
            }
            // Enter is consumed even when no list is expanded.
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * The case order matches the listIdx values assigned in buildEntries.
     */
    private ForgeConfigSpec.ConfigValue<List<? extends String>> getListConfig(int idx) {
        var common = MaidConfig.COMMON;
        return switch (idx) {
            case 0 -> common.goodFoods;
            case 1 -> common.poorFoods;
            case 2 -> common.normalFoods;
            case 3 -> common.temptationFoods;
            default -> null;
        };
    }

    /**
     * Blank text is ignored, and the rest is trimmed before the duplicate check. For example, "
     * bread " is stored as "bread", but only if "bread" is not already present.
     */
    private void addToList(ForgeConfigSpec.ConfigValue<List<? extends String>> config, String value) {
        if (value == null || value.isBlank()) return;
        // A List<? extends String> accepts no add calls, so the items are copied into a fresh
        // ArrayList<String> before being written back with set.
        List<String> list = new ArrayList<>(config.get().stream().map(Object::toString).toList());
        if (!list.contains(value.trim())) {
            list.add(value.trim());
            config.set(list);
        }
    }

    /**
     * Forwards to addBox.m_94120_ once addBox exists; before the first m_7856_ run, nothing
     * happens.
     */
    @Override
    public void m_86600_() {
        if (addBox != null) {
            addBox.m_94120_();
        }
    }

    /**
     * Returns false on every call.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * One record covers three row kinds. They are told apart by isSection, then by a non-null
     * configValue, then by a non-null listConfig, in that order. min and max are used only by
     * integer rows, and listIdx only by list rows.
     */
    private record ConfigEntry(
            boolean isSection,
            String labelKey,
            ForgeConfigSpec.IntValue configValue,
            int min,
            int max,
            ForgeConfigSpec.ConfigValue<List<? extends String>> listConfig,
            int listIdx
    ) {}
}
