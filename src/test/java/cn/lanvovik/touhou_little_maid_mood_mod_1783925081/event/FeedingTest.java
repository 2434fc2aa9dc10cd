/*
 * Exercises feeding a maid and reads the result back through TestGame.data. Each test either hands
 * items to the shared test player and calls interactOn on a maid, or has the maid finish using an
 * item herself. A maid's satisfaction starts at 50, so satisfactionChange reports the gain from
 * one meal on a new maid. Tests that edit MaidConfig food lists rely on resetConfig after each
 * test, because those config values are static and would otherwise carry into later tests.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.event;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.FoodSatisfactionData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FeedingTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own TestGame and
     * its own maid at the same spot.
     */
    private final TestGame game = new TestGame();
    private final EntityMaid maid = game.maid(0.5, 64, 0.5);

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    /**
     * Goes through the player's main hand and interactOn, the same route as a real right-click,
     * and returns the interaction result that the tests check as SUCCESS or PASS.
     */
    private InteractionResult feed(EntityMaid target, ItemStack stack) {
        game.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return game.player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /**
     * Uses a new maid each time so boredom and recent-food history from earlier meals cannot skew
     * the result. For example, cooked beef leaves satisfaction at 56, which returns 6.
     */
    private int satisfactionChange(Item food) {
        EntityMaid fresh = game.maid(0.5, 64, 0.5);
        feed(fresh, new ItemStack(food));
        return data(fresh).satisfactionData().satisfaction() - 50;
    }

    /**
     * Copies the config list into an ArrayList before editing it, then writes the whole list back.
     * Because remove gets a String, it drops the first equal entry and does nothing when the id is
     * absent.
     */
    private static void setList(net.minecraftforge.common.ForgeConfigSpec.ConfigValue<List<? extends String>> list, String id, boolean add) {
        List<String> ids = new ArrayList<>(list.get().stream().map(Object::toString).toList());
        if (add) ids.add(id); else ids.remove(id);
        list.set(ids);
    }

    @Test
    void feedingGoodFoodUsesOneItemAndPleasesTheMaid() {
        // Feeding three steaks uses only one of them, leaving 2. Satisfaction goes from 50 to 56
        // and mood from 50 to 52.
        ItemStack beef = new ItemStack(Items.COOKED_BEEF, 3);
        assertEquals(InteractionResult.SUCCESS, feed(maid, beef));
        assertEquals(2, beef.m_41613_());
        MaidMoodData d = data(maid);
        assertEquals(56, d.satisfactionData().satisfaction());
        assertEquals(52, d.mood());
        assertEquals("minecraft:cooked_beef", d.satisfactionData().lastFoodEatenId());
        assertTrue(game.level.playedSounds.contains(SoundEvents.f_11912_));
    }

    @Test
    void containersGoBackToThePlayerOrDropWhenTheInventoryIsFull() {
        // Each of the first two fed items leaves a container item in the player's inventory.
        feed(maid, new ItemStack(Items.f_42400_));
        assertEquals(1, game.player.m_150109_().countItem(Items.f_42399_));
        feed(maid, new ItemStack(Items.f_42787_));
        assertEquals(1, game.player.m_150109_().countItem(Items.f_42590_));

        // Fills all 36 main inventory slots with full stacks so the next container cannot fit and
        // has to appear in the level as an item entity.
        for (int i = 0; i < 36; i++) game.player.m_150109_().f_35974_.set(i, new ItemStack(Items.STICK, 64));
        feed(maid, new ItemStack(Items.f_42699_));
        assertTrue(game.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_150930_(Items.f_42399_)));
    }

    @Test
    void sameFoodTurnsToBoredomWithDiminishingReturnsAndANewFoodGivesDiversity() {
        ItemStack beef = new ItemStack(Items.COOKED_BEEF, 3);
        // Repeating the same food gives smaller gains each time: +6, +5, +1 to satisfaction and
        // +2, +2, +1 to mood. By the third meal, boredom is active.
        int[] satisfaction = {56, 61, 62};
        int[] mood = {52, 54, 55};
        for (int i = 0; i < 3; i++) {
            feed(maid, beef);
            assertEquals(satisfaction[i], data(maid).satisfactionData().satisfaction());
            assertEquals(mood[i], data(maid).mood());
        }
        assertTrue(data(maid).satisfactionData().foodBoredomActive());
        // A different food clears boredom and resets the same-food count to 1. The expected totals
        // are written as 62 + 6 + 2 and 55 + 1 + 2.
        feed(maid, new ItemStack(Items.BREAD));
        FoodSatisfactionData sd = data(maid).satisfactionData();
        assertEquals(62 + 6 + 2, sd.satisfaction());
        assertEquals(55 + 1 + 2, data(maid).mood());
        assertFalse(sd.foodBoredomActive());
        assertEquals(1, sd.sameFoodCount());
    }

    @Test
    void poorFoodLowersSatisfactionAndMood() {
        // A poor food takes 3 from satisfaction and 2 from mood.
        feed(maid, new ItemStack(Items.ROTTEN_FLESH));
        assertEquals(47, data(maid).satisfactionData().satisfaction());
        assertEquals(48, data(maid).mood());
    }

    @Test
    void emptyHandsNonFoodAndFrozenMaidsChangeNothing() {
        MaidMoodData before = data(maid);
        // An empty hand and a non-food item both return PASS, the stick is not consumed, and the
        // whole record compares equal, so no field moved.
        assertEquals(InteractionResult.PASS, feed(maid, ItemStack.f_41583_));
        ItemStack stick = new ItemStack(Items.STICK);
        assertEquals(InteractionResult.PASS, feed(maid, stick));
        assertEquals(1, stick.m_41613_());
        assertEquals(before, data(maid));

        // Once mood is frozen, even a good food leaves the stored record exactly as it was set.
        MaidMoodData frozen = before.withMoodFrozen(true);
        maid.setData(ModTaskData.MAID_MOOD_DATA, frozen);
        feed(maid, new ItemStack(Items.COOKED_BEEF));
        assertEquals(frozen, data(maid));
    }

    @Test
    void maidFinishingFoodOnHerOwnCountsAsAMeal() {
        // When the maid finishes eating bread herself, it counts like being fed (50 to 56).
        // Finishing a stick changes nothing.
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BREAD));
        maid.completeUsingItem(InteractionHand.MAIN_HAND);
        assertEquals(56, data(maid).satisfactionData().satisfaction());
        MaidMoodData before = data(maid);
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        maid.completeUsingItem(InteractionHand.MAIN_HAND);
        assertEquals(before, data(maid));
    }

    @Test
    void foodIsGradedByConfigListsFirstThenHarmfulEffectsThenNutrition() {
        // Under the default config an apple gains 2.
        assertEquals(2, satisfactionChange(Items.APPLE));
        // Putting rotten flesh on the good list outranks its harmful effects and gives +6.
        setList(MaidConfig.COMMON.goodFoods, "minecraft:rotten_flesh", true);
        assertEquals(6, satisfactionChange(Items.ROTTEN_FLESH));
        // Resets here because the next steps need the default lists back, minus three removals.
        TestGame.resetConfig();
        // With these ids off every list, grading falls to effects and nutrition: rotten flesh −3,
        // cooked beef +6, raw beef +2, cookie −3.
        setList(MaidConfig.COMMON.poorFoods, "minecraft:rotten_flesh", false);
        setList(MaidConfig.COMMON.goodFoods, "minecraft:cooked_beef", false);
        setList(MaidConfig.COMMON.normalFoods, "minecraft:cookie", false);
        assertEquals(-3, satisfactionChange(Items.ROTTEN_FLESH));
        assertEquals(6, satisfactionChange(Items.COOKED_BEEF));
        assertEquals(2, satisfactionChange(Items.BEEF));
        assertEquals(-3, satisfactionChange(Items.COOKIE));
    }

    @Test
    void recentFoodsKeepEatingOrder() {
        // Eating bread again moves it to the end instead of adding a second entry, so the order
        // becomes apple, carrot, bread.
        for (Item food : new Item[] {Items.APPLE, Items.BREAD, Items.CARROT, Items.BREAD}) feed(maid, new ItemStack(food));
        assertEquals(List.of("minecraft:apple", "minecraft:carrot", "minecraft:bread"), data(maid).satisfactionData().recentFoodIds());
        // A fourth distinct food pushes out the oldest entry, apple, so the list stays at three.
        feed(maid, new ItemStack(Items.COOKIE));
        assertEquals(List.of("minecraft:carrot", "minecraft:bread", "minecraft:cookie"), data(maid).satisfactionData().recentFoodIds());
    }
}
