/*
 * Tests the visual food list editor, whose tabs pick one configured food list and whose item grid
 * adds the clicked item's id to that list. Click positions are computed from the panel layout. The
 * grid shows food from the player's inventory unless the all-foods toggle is on.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.click;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.texts;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FoodListScreenTest {
    // The 280x260 panel centred in 640x360: left 180, top 50.
    private static final int TAB_Y = 80;
    private static final int GRID_Y = 230;
    private static final int TOGGLE_X = 400;
    private static final int TOGGLE_Y = 212;
    private static final int REMOVE_X = 426;
    private final TestGame game = new TestGame();
    private final Minecraft mc = game.client();

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    private static List<String> ids(ForgeConfigSpec.ConfigValue<List<? extends String>> list) {
        return list.get().stream().map(Object::toString).toList();
    }

    /**
     * Tabs are 46 wide starting at x 188, and the click lands 22 pixels in, so tab 2 is hit at x
     * 302.
     */
    private void tab(int index) {
        mc.click(188 + index * 46 + 22, TAB_Y);
    }

    /**
     * There are nine cells of 20 per row, so cell 10 is clicked at (218, 250).
     */
    private void gridCell(int index) {
        mc.click(190 + index % 9 * 20 + 8, GRID_Y + index / 9 * 20);
    }

    @Test
    void tabsPickTheListThatInventoryItemsGoInto() {
        // Slots 0 and 1 hold the two login items, which are no food; the bread is the first cell.
        game.player.m_150109_().f_35974_.set(2, new ItemStack(Items.BREAD, 5));
        mc.m_91152_(new MaidMoodFoodListScreen());
        // Tab 2 adds to the normal list. Clicking the bread twice leaves a single bread, appended
        // at the end.
        tab(2);
        gridCell(0);
        gridCell(0);
        List<String> normal = ids(MaidConfig.COMMON.normalFoods);
        assertEquals("minecraft:bread", normal.get(normal.size() - 1));
        assertEquals(1, normal.stream().filter("minecraft:bread"::equals).count());
        // Tab 1 adds to the poor list, where the bread lands at index 6.
        tab(1);
        gridCell(0);
        assertEquals("minecraft:bread", ids(MaidConfig.COMMON.poorFoods).get(6));
    }

    @Test
    void allFoodsToggleListsEveryEdibleItem() {
        mc.m_91152_(new MaidMoodFoodListScreen());
        tab(2);
        // With the toggle on, the grid lists every edible item, so the first two cells add honey
        // bottle and mushroom stew. With it toggled off, the inventory holds no food and cell 0
        // adds nothing.
        mc.click(TOGGLE_X, TOGGLE_Y);
        gridCell(0);
        gridCell(1);
        List<String> normal = ids(MaidConfig.COMMON.normalFoods);
        assertEquals(List.of("minecraft:honey_bottle", "minecraft:mushroom_stew"), normal.subList(normal.size() - 2, normal.size()));
        mc.click(TOGGLE_X, TOGGLE_Y);
        gridCell(0);
        assertEquals(normal, ids(MaidConfig.COMMON.normalFoods));
    }

    @Test
    void wheelDownMovesListAndGridToLaterRows() {
        mc.m_91152_(new MaidMoodFoodListScreen());
        tab(3);
        mc.click(TOGGLE_X, TOGGLE_Y);
        texts(mc);
        List<String> temptation = ids(MaidConfig.COMMON.temptationFoods);
        // Two wheel steps over the list move it by one 20-pixel row. The row at y 111 now holds
        // entry 1, which is removed, so entry 2 moves up.
        mc.scroll(320, 150, -2);
        mc.click(REMOVE_X, 106 + 5);
        assertEquals(temptation.get(0), ids(MaidConfig.COMMON.temptationFoods).get(0));
        assertEquals(temptation.get(2), ids(MaidConfig.COMMON.temptationFoods).get(1));

        // The toggle set on tab 3 still applies on tab 2. After the grid scrolls two steps, its
        // first cell is cooked cod, which the inventory does not hold.
        tab(2);
        mc.scroll(320, 250, -2);
        gridCell(0);
        assertTrue(ids(MaidConfig.COMMON.normalFoods).contains("minecraft:cooked_cod"));
    }

    @Test
    void removingEntriesAndRefillingEmptyListsWithDefaults() {
        mc.m_91152_(new MaidMoodFoodListScreen());
        tab(3);
        List<String> temptation = ids(MaidConfig.COMMON.temptationFoods);
        // Rows are 20 high from y 106, so y 131 hits the second row and removes entry 1.
        mc.click(REMOVE_X, 106 + 20 + 5);
        assertEquals(temptation.size() - 1, ids(MaidConfig.COMMON.temptationFoods).size());
        assertEquals(temptation.get(2), ids(MaidConfig.COMMON.temptationFoods).get(1));

        // Opening the screen refills an empty good list with its 15 defaults, but an empty normal
        // list stays empty.
        MaidConfig.COMMON.goodFoods.set(List.of());
        MaidConfig.COMMON.normalFoods.set(List.of());
        mc.m_91152_(new MaidMoodFoodListScreen());
        assertEquals(15, ids(MaidConfig.COMMON.goodFoods).size());
        assertEquals(List.of(), ids(MaidConfig.COMMON.normalFoods));
        click(mc, widget(mc, "screen.touhou_little_maid_mood_mod_1783925081.food_list_back"));
        assertInstanceOf(MaidMoodConfigScreen.class, mc.f_91080_);
    }
}
