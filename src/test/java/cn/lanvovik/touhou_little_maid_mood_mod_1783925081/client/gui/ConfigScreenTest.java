/*
 * Tests the mood config screen and the two config items by clicking at fixed positions worked out
 * from the panel layout. Each change is checked in the live config values, and one step is also
 * checked in the saved file. The config is reset after every test, because the clicks change
 * shared values.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.click;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.texts;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigScreenTest {
    private static final String SCREEN = "screen.touhou_little_maid_mood_mod_1783925081.";
    // The 250x230 panel centred in 640x360: left 195, top 65; rows of 15 from y 87.
    private static final int DEC_X = 380;
    private static final int INC_X = 395;
    private static final int EDIT_X = 385;
    private static final int DELETE_X = 400;
    private final TestGame game = new TestGame();
    private final Minecraft mc = game.client();

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    /**
     * Puts the stack in the player's main hand and has the client use it, as a right click would.
     */
    private void rightClickWith(ItemStack stack) {
        game.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        mc.useItem(InteractionHand.MAIN_HAND);
    }

    private List<String> goodFoods() {
        return MaidConfig.COMMON.goodFoods.get().stream().map(Object::toString).toList();
    }

    @Test
    void configItemsOpenTheirScreens() {
        // Bread opens no screen, while each config item opens its own screen.
        rightClickWith(new ItemStack(Items.BREAD));
        assertNull(mc.f_91080_);
        rightClickWith(new ItemStack(ModItems.CUSTOM_AREA_CONFIG.get()));
        assertInstanceOf(CustomAreaConfigScreen.class, mc.f_91080_);
        rightClickWith(new ItemStack(ModItems.FOOD_CONFIG_BOOK.get()));
        assertInstanceOf(MaidMoodConfigScreen.class, mc.f_91080_);
    }

    @Test
    void plusAndMinusStepByOneWithinTheRowBounds() throws Exception {
        mc.m_91152_(new MaidMoodConfigScreen());
        // y 108 lies in the second row (102 to 117) and y 123 in the third; these rows hold the
        // high and low mood thresholds.
        mc.click(DEC_X, 108);
        assertEquals(69, MaidConfig.COMMON.moodHighThreshold.get());
        assertTrue(Files.readString(TestGame.CONFIG).contains("moodHighThreshold = 69"));
        // At the upper bound 100, plus does nothing. For the low threshold, minus does nothing at
        // 0.
        MaidConfig.COMMON.moodHighThreshold.set(100);
        mc.click(INC_X, 108);
        assertEquals(100, MaidConfig.COMMON.moodHighThreshold.get());
        mc.click(INC_X, 123);
        assertEquals(31, MaidConfig.COMMON.moodLowThreshold.get());
        MaidConfig.COMMON.moodLowThreshold.set(0);
        mc.click(DEC_X, 123);
        assertEquals(0, MaidConfig.COMMON.moodLowThreshold.get());
    }

    @Test
    void foodListsExpandTakeNewIdsAndLoseDeletedOnes() {
        mc.m_91152_(new MaidMoodConfigScreen());
        // Scrolling past the end stops at the last row: the good list's row then sits at y 207.
        for (int i = 0; i < 60; i++) mc.scroll(320, 180, -1);
        // The edit button at y 212 expands the good food list so its entries are drawn.
        mc.click(EDIT_X, 212);
        assertTrue(texts(mc).contains("minecraft:cooked_beef"));

        // Clicks the id input below the list; Enter appends the typed id to the end of the list.
        mc.click(210, 265);
        mc.typeText("minecraft:apple");
        mc.pressKey(GLFW.GLFW_KEY_ENTER);
        assertEquals("minecraft:apple", goodFoods().get(goodFoods().size() - 1));
        int size = goodFoods().size();
        // A repeated id and a blank entry are both dropped, so the size stays the same.
        mc.typeText("minecraft:apple");
        mc.pressKey(GLFW.GLFW_KEY_ENTER);
        mc.typeText("   ");
        mc.pressKey(GLFW.GLFW_KEY_ENTER);
        assertEquals(size, goodFoods().size());

        // The entry row at y 227 holds cooked beef, and deleting it shrinks the list by one.
        mc.click(DELETE_X, 227);
        assertFalse(goodFoods().contains("minecraft:cooked_beef"));
        assertEquals(size - 1, goodFoods().size());

        // A second click on the same edit button leaves cooked porkchop undrawn.
        mc.click(EDIT_X, 212);
        assertFalse(texts(mc).contains("minecraft:cooked_porkchop"));
    }

    @Test
    void visualEditorAndCloseButtonsAreNotTakenByRowsBeneathThem() {
        mc.m_91152_(new MaidMoodConfigScreen());
        click(mc, widget(mc, SCREEN + "config_visual_food_editor"));
        assertInstanceOf(MaidMoodFoodListScreen.class, mc.f_91080_);

        mc.m_91152_(new MaidMoodConfigScreen());
        // The left end of Close lies over the minus button of a row too low to be drawn.
        mc.click(376, 286);
        assertNull(mc.f_91080_);
        // Close took the click: the screen shut, and the penalty row beneath it kept its value of
        // -1.
        assertEquals(-1, MaidConfig.COMMON.lowSleepMoodPenalty.get());

        mc.m_91152_(new MaidMoodConfigScreen());
        // The top edge of Close covers the lower edge of the lowest drawn row's minus button.
        mc.click(380, 278);
        assertNull(mc.f_91080_);
        assertEquals(-1, MaidConfig.COMMON.lowEntertainmentMoodPenalty.get());

        mc.m_91152_(new MaidMoodConfigScreen());
        for (int i = 0; i < 60; i++) mc.scroll(320, 180, -1);
        mc.click(EDIT_X, 212);
        List<String> foods = goodFoods();
        // The middle of Close lies over the delete button of an expanded item too low to be drawn.
        click(mc, widget(mc, SCREEN + "config_close"));
        assertNull(mc.f_91080_);
        // The good food list is unchanged, so the click deleted no entry.
        assertEquals(foods, goodFoods());
    }
}
