/*
 * Checks how the maid entity behaves with the mod loaded: which food the meal and heal tasks eat
 * or move, how tempting items follow the config, how many chat bubbles stay shown, what status
 * text goes into AI chat prompts, and how spoken replies are cleaned. Each test instance gets its
 * own TestGame world with one maid at (0.5, 64, 0.5). The shared config is reset after every test,
 * so values set by one test cannot leak into the next.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.bubbles;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.FoodSatisfactionData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;

import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.LLMCallback;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidHealSelfTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidWorkMealTask;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.IChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaidMixinsTest {
    private final TestGame game = new TestGame();
    private final EntityMaid maid = game.maid(0.5, 64, 0.5);

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    /**
     * Puts a stack of 4 of each item into consecutive backpack slots from 0, so the argument order
     * becomes the slot order that the selection tests rely on.
     */
    private static void backpack(EntityMaid owner, Item... items) {
        for (int i = 0; i < items.length; i++) owner.getBackpack().setStackInSlot(i, new ItemStack(items[i], 4));
    }

    /**
     * Uses a second maid so that each call starts from an empty backpack and empty hands. It seeds
     * that maid's satisfaction history with the given data, runs one meal task start, and reports
     * whatever item then sits in its main hand.
     */
    private Item chosenFromBackpack(FoodSatisfactionData eaten, Item... items) {
        EntityMaid other = game.maid(0.5, 64, 0.5);
        other.setData(ModTaskData.MAID_MOOD_DATA, data(other).withSatisfactionData(eaten));
        backpack(other, items);
        new MaidWorkMealTask().start(game.level, other, 0);
        return other.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
    }

    @Test
    void mealTasksSkipPoorFoodInHandAndTakeTheBackpackFoodIntoTheEmptyHand() {
        // The main hand holds 2 rotten flesh, which the meal task must leave alone. It eats one of
        // the 4 backpack breads instead, puts the other 3 in the off hand and empties slot 0, and
        // satisfaction rises from the fresh value 50 to 56.
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.ROTTEN_FLESH, 2));
        backpack(maid, Items.BREAD);
        new MaidWorkMealTask().start(game.level, maid, 0);
        assertEquals(2, maid.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(maid.m_21120_(InteractionHand.OFF_HAND).m_150930_(Items.BREAD));
        assertEquals(3, maid.m_21120_(InteractionHand.OFF_HAND).m_41613_());
        assertTrue(maid.getBackpack().getStackInSlot(0).m_41619_());
        assertTrue(maid.getHandItemMemory().m_41619_());
        assertEquals(56, data(maid).satisfactionData().satisfaction());

        // The heal task eats from a main-hand stack of 2 cooked beef, leaving 1, and does not
        // touch the 4 apples in the backpack.
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 2));
        backpack(maid, Items.APPLE);
        new MaidHealSelfTask().start(game.level, maid, 0);
        assertEquals(1, maid.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals(4, maid.getBackpack().getStackInSlot(0).m_41613_());
        assertEquals("minecraft:cooked_beef", data(maid).satisfactionData().lastFoodEatenId());

        // With a single rotten flesh in hand, the heal task eats nothing: the hand and backpack
        // counts stay as they were.
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.ROTTEN_FLESH));
        new MaidHealSelfTask().start(game.level, maid, 0);
        assertEquals(4, maid.getBackpack().getStackInSlot(0).m_41613_());
        assertEquals(1, maid.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void backpackFoodIsChosenByQualityAndRecency() {
        // History: bread was eaten last, and both cooked beef and bread are among the recent
        // foods.
        FoodSatisfactionData eaten = FoodSatisfactionData.createDefault()
                .withLastFoodEatenId("minecraft:bread").withRecentFoodIds(List.of("minecraft:cooked_beef", "minecraft:bread"));
        // Golden carrot beats cooked beef, and cooked beef beats bread. Between bread and apple,
        // whichever sits in the earlier slot is taken. With only rotten flesh and spider eye, the
        // hand ends up holding f_41852_.
        assertEquals(Items.GOLDEN_CARROT, chosenFromBackpack(eaten, Items.COOKED_BEEF, Items.GOLDEN_CARROT));
        assertEquals(Items.COOKED_BEEF, chosenFromBackpack(eaten, Items.BREAD, Items.COOKED_BEEF));
        assertEquals(Items.BREAD, chosenFromBackpack(eaten, Items.BREAD, Items.APPLE));
        assertEquals(Items.APPLE, chosenFromBackpack(eaten, Items.APPLE, Items.BREAD));
        assertEquals(Items.f_41852_, chosenFromBackpack(eaten, Items.ROTTEN_FLESH, Items.SPIDER_EYE));
    }

    @Test
    void temptationItemsComeFromTheConfig() {
        // The ingredient is read anew on each call, as the later getTemptationItem calls after
        // config changes show. Every default id must match, and f_42502_ must not.
        Ingredient temptation = maid.getTemptationItem();
        for (String id : MaidConfig.COMMON.temptationFoods.get()) {
            assertTrue(temptation.test(new ItemStack(net.minecraft.core.registries.BuiltInRegistries.f_257033_
                    .m_7745_(new net.minecraft.resources.ResourceLocation(id)))), id);
        }
        assertFalse(temptation.test(new ItemStack(Items.f_42502_)));
        // An unknown id is skipped while known ids still count. When no id resolves, or the list
        // is empty, the ingredient matches f_42502_ instead.
        MaidConfig.COMMON.temptationFoods.set(List.of("minecraft:no_such_food", "minecraft:apple"));
        assertTrue(maid.getTemptationItem().test(new ItemStack(Items.APPLE)));
        assertFalse(maid.getTemptationItem().test(new ItemStack(Items.BREAD)));
        MaidConfig.COMMON.temptationFoods.set(List.of("minecraft:no_such_food"));
        assertTrue(maid.getTemptationItem().test(new ItemStack(Items.f_42502_)));
        MaidConfig.COMMON.temptationFoods.set(List.of());
        assertTrue(maid.getTemptationItem().test(new ItemStack(Items.f_42502_)));
    }

    @Test
    void aMaidShowsAtMostThreeBubbles() {
        // Seven bubbles are added, but only the newest three, b4 to b6, remain shown, oldest
        // first.
        for (int i = 0; i < 7; i++) {
            maid.getChatBubbleManager().addChatBubble(TextChatBubbleData.create(60, Component.m_237113_("b" + i), IChatBubbleData.TYPE_2, 0));
        }
        assertEquals(List.of("b4", "b5", "b6"), bubbles(maid));
    }

    @Test
    void aiChatPromptCarriesStatusSurroundingsAndArea() {
        // Nether Garden has the same box as Garden but lies in another dimension, so the maid at
        // (0.5, 64, 0.5) must be matched to Garden only. The area's description is shown in
        // brackets after its name.
        CustomAreaSavedData areas = game.level.m_8895_().m_164861_(CustomAreaSavedData::load, CustomAreaSavedData::new,
                "touhou_little_maid_mood_custom_areas");
        areas.addArea(new CustomAreaData(UUID.randomUUID(), "Nether Garden", "", "minecraft:the_nether", -5, 60, -5, 5, 70, 5));
        areas.addArea(new CustomAreaData(UUID.randomUUID(), "Garden", "flowers", "minecraft:overworld", -5, 60, -5, 5, 70, 5));
        areas.addArea(new CustomAreaData(UUID.randomUUID(), "Tree house", "", "minecraft:overworld", 95, 60, -5, 105, 70, 5));
        maid.setData(ModTaskData.MAID_MOOD_DATA, data(maid).withMood(80));
        maid.getAiChatManager().normalChat("hi");
        assertEquals("[系统传入状态：心情=80, 娱乐=50, 睡眠=50, 食物满足度=50，活跃状态：Regeneration，室外，所处区域：Garden（flowers）] 玩家说：hi",
                maid.getAiChatManager().llmSite.received.get(0).message());

        // This maid stands inside the Tree house box, which has no description, and the prompt
        // names the place in a different phrase than in the Garden case.
        EntityMaid outside = game.maid(100.5, 64, 0.5);
        outside.getAiChatManager().normalChat("hi");
        assertEquals("[系统传入状态：心情=50, 娱乐=50, 睡眠=50, 食物满足度=50，位于Tree house附近的室外] 玩家说：hi",
                outside.getAiChatManager().llmSite.received.get(0).message());

        // A plank below and a plank above the maid's column make the prompt say indoors, and no
        // area is named because none covers x 200.
        EntityMaid inside = game.maid(200.5, 64, 0.5);
        game.level.setBlock(new BlockPos(200, 63, 0), Blocks.OAK_PLANKS);
        game.level.setBlock(new BlockPos(200, 67, 0), Blocks.OAK_PLANKS);
        inside.getAiChatManager().normalChat("hi");
        assertEquals("[系统传入状态：心情=50, 娱乐=50, 睡眠=50, 食物满足度=50，室内] 玩家说：hi",
                inside.getAiChatManager().llmSite.received.get(0).message());
    }

    @Test
    void speechLosesBracketedAsidesWhileTheChatTextKeepsThem() {
        // Both the full-width （笑） aside and the ASCII (smile) aside are cut from the spoken text,
        // and the leftover spaces shrink to one. The bubble keeps the reply unchanged.
        new LLMCallback(maid.getAiChatManager()).onSuccess("你好（笑）  world (smile)");
        assertEquals(List.of("你好 world"), maid.getAiChatManager().ttsSite.spoken);
        assertEquals(List.of("你好（笑）  world (smile)"), bubbles(maid));
    }
}
