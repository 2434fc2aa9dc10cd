/*
 * Checks how fried-rice dishes from the cooking mod are graded when fed to a maid. Each dish may
 * carry a quality set through QualityUtils, is fed through the player's interactOn on a new maid,
 * and the satisfaction gain above 50 is read back. MaidConfig values are static, so resetConfig
 * runs after each test.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.event;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.ysbbbbbb.kaleidoscopecookery.init.ModItems;
import com.github.ysbbbbbb.kaleidoscopecookery.item.quality.Quality;
import com.github.ysbbbbbb.kaleidoscopecookery.item.quality.QualityUtils;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KaleidoscopeDishTest {
    private final TestGame game = new TestGame();

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    /**
     * A null quality leaves the stack with no quality set at all, which tests the tag fallback.
     */
    private static ItemStack dish(Quality quality) {
        ItemStack stack = new ItemStack(ModItems.FRIED_RICE);
        if (quality != null) QualityUtils.setQuality(stack, quality);
        return stack;
    }

    private int satisfactionChange(ItemStack food) {
        EntityMaid maid = game.maid(0.5, 64, 0.5);
        game.player.m_21008_(InteractionHand.MAIN_HAND, food);
        game.player.interactOn(maid, InteractionHand.MAIN_HAND);
        return data(maid).satisfactionData().satisfaction() - 50;
    }

    @Test
    void aFedDishLeavesItsOwnContainer() {
        satisfactionChange(dish(Quality.STANDARD));
        // Feeding a dish leaves the player its plate and none of the f_42399_ container that plain
        // foods return.
        assertEquals(1, game.player.m_150109_().countItem(ModItems.PLATE));
        assertEquals(0, game.player.m_150109_().countItem(Items.f_42399_));
    }

    @Test
    void dishesAreGradedByQualityThenTagsWhileConfigListsStillWin() {
        // The three upper qualities each gain 6. The quality name labels any failing case.
        for (Quality quality : new Quality[] {Quality.SUPERB, Quality.EXCELLENT, Quality.STANDARD}) {
            assertEquals(6, satisfactionChange(dish(quality)), quality.name());
        }
        // A poor-quality dish loses 3. A dish with no quality falls back to tags and gains 6.
        assertEquals(-3, satisfactionChange(dish(Quality.POOR)));
        assertEquals(6, satisfactionChange(dish(null)));
        // Under the default config, raw beef loses 3.
        assertEquals(-3, satisfactionChange(new ItemStack(Items.BEEF)));
        // set replaces the whole normal list. With both ids on it, each gains 2, even a superb
        // dish, because config lists win over quality.
        MaidConfig.COMMON.normalFoods.set(List.of("kaleidoscopecookery:fried_rice", "minecraft:beef"));
        assertEquals(2, satisfactionChange(dish(Quality.SUPERB)));
        assertEquals(2, satisfactionChange(new ItemStack(Items.BEEF)));
    }
}
