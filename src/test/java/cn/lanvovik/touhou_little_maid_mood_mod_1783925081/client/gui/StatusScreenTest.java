/*
 * Tests the maid status screen: the N key that opens it, the bars, environment and effect lines it
 * draws from the maid's data and the surrounding blocks, and its freeze and config buttons. Every
 * instance has a client and one maid at (0.5, 64, 0.5).
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.click;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.text;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.texts;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StatusScreenTest {
    private static final String SCREEN = "screen.touhou_little_maid_mood_mod_1783925081.";
    private final TestGame game = new TestGame();
    private final Minecraft mc = game.client();
    private final EntityMaid maid = game.maid(0.5, 64, 0.5);

    /**
     * The key press is acted on only in the client tick that follows it.
     */
    private void pressN() {
        mc.pressKey(GLFW.GLFW_KEY_N);
        mc.tick();
    }

    @Test
    void statusKeyOpensTheScreenOnlyOverAMaidWithNoScreenOpen() {
        // With no maid in f_91076_, N opens nothing. With the maid set, an already open screen is
        // kept, and N opens the status screen only when no screen is open.
        pressN();
        assertNull(mc.f_91080_);
        mc.f_91076_ = maid;
        MaidMoodConfigScreen other = new MaidMoodConfigScreen();
        mc.m_91152_(other);
        pressN();
        assertSame(other, mc.f_91080_);
        mc.m_91152_(null);
        pressN();
        assertInstanceOf(MaidMoodScreen.class, mc.f_91080_);
    }

    @Test
    void screenShowsBarsEnvironmentAndEffects() {
        // Planks under and above the maid give a floor and a roof, which read as indoors, and
        // sleep 20 brings the sleep debuff.
        game.level.setBlock(new BlockPos(0, 63, 0), Blocks.OAK_PLANKS);
        game.level.setBlock(new BlockPos(0, 67, 0), Blocks.OAK_PLANKS);
        maid.setData(ModTaskData.MAID_MOOD_DATA, data(maid).withMood(64).withSleep(20));
        mc.m_91152_(new MaidMoodScreen(maid));
        List<String> drawn = texts(mc);
        for (String key : List.of("maid_status", "mood", "entertainment", "sleep", "food_satisfaction",
                "good_roof", "good_floor", "indoor", "active_effects")) {
            assertTrue(drawn.contains(text(SCREEN + key)), key);
        }
        // Entertainment shows its default of 50 out of 100.
        assertTrue(drawn.containsAll(List.of("64/100", "50/100", "20/100", text("effect.touhou_little_maid_mood_mod_1783925081.sleep_debuff"))));

        // Each texts call draws afresh from the current data and blocks. With sleep back at 50 and
        // the roof gone, the screen reports no roof and no active effects.
        maid.setData(ModTaskData.MAID_MOOD_DATA, data(maid).withSleep(50));
        game.level.setBlock(new BlockPos(0, 67, 0), Blocks.AIR);
        drawn = texts(mc);
        assertTrue(drawn.containsAll(List.of(text(SCREEN + "no_roof"), text(SCREEN + "no_active_effects"))));
    }

    @Test
    void freezeButtonTogglesThroughItsPacketAndConfigButtonOpensTheConfigScreen() {
        mc.f_91076_ = maid;
        pressN();
        // The freeze click goes through the toggle packet and sets the flag in the maid's data.
        click(mc, widget(mc, SCREEN + "freeze"));
        assertTrue(data(maid).moodFrozen());
        // Redraws the screen so the button takes its new unfreeze label.
        texts(mc);
        assertEquals(text(SCREEN + "unfreeze"), widget(mc, SCREEN + "unfreeze").getMessage().getString());
        click(mc, widget(mc, SCREEN + "config_button"));
        assertInstanceOf(MaidMoodConfigScreen.class, mc.f_91080_);
    }
}
