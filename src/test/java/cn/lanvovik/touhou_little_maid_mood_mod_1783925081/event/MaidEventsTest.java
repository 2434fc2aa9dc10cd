/*
 * Covers the mod's reactions to game events and its saved data. It tests night skipping, handing
 * out two config books at login, saving and reloading the maid mood record, and dialogue with the
 * master through MaidMoodManager. Most checks compare whole MaidMoodData records, so a change to
 * any field shows up.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.event;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.bubbles;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.FoodSatisfactionData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class MaidEventsTest {
    private static final String MOD = "touhou_little_maid_mood_mod_1783925081";
    private final TestGame game = new TestGame();

    @Test
    void skippingTheNightRestsOnlySleepingMaids() {
        EntityMaid sleeping = game.maid(0.5, 64, 0.5);
        EntityMaid rested = game.maid(2.5, 64, 0.5);
        EntityMaid standing = game.maid(4.5, 64, 0.5);
        sleeping.setPose(Pose.SLEEPING);
        rested.setPose(Pose.SLEEPING);
        rested.setData(ModTaskData.MAID_MOOD_DATA, data(rested).withSleep(80));
        data(standing);
        game.level.skipNight();
        assertEquals(90, data(sleeping).sleep());
        assertEquals(100, data(rested).sleep());
        assertEquals(50, data(standing).sleep());
    }

    @Test
    void eachBookIsGivenOncePerPlayerAndDroppedWhenTheInventoryIsFull() {
        Item book = ModItems.FOOD_CONFIG_BOOK.get();
        Item area = ModItems.CUSTOM_AREA_CONFIG.get();
        // Logging in gives one of each book and records a flag for each in the player's persistent
        // data.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(game.player));
        assertEquals(1, game.player.m_150109_().countItem(book));
        assertEquals(1, game.player.m_150109_().countItem(area));
        assertTrue(game.player.getPersistentData().m_128471_(MOD + ":got_config_book"));
        assertTrue(game.player.getPersistentData().m_128471_(MOD + ":got_area_config"));

        // A new player with all 36 slots full joins through placeNewPlayer. Both books end up as
        // item entities in the level, book first, and the exact list shows nothing else was
        // dropped.
        ServerPlayer full = new ServerPlayer(game.level);
        for (int i = 0; i < 36; i++) full.m_150109_().f_35974_.set(i, new ItemStack(Items.STICK, 64));
        game.server.m_6846_().placeNewPlayer(full);
        List<Item> dropped = game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
        assertEquals(List.of(book, area), dropped);
    }

    @Test
    void moodDataSurvivesSaveAndLoadAndOlderDataGetsDefaults() {
        EntityMaid maid = game.maid(0.5, 64, 0.5);
        // Every field gets a non-default value, so a field that failed to save or load would break
        // the equality.
        MaidMoodData d = MaidMoodData.createDefault().withMood(77).withSleep(12).withMoodFrozen(true).withHasReunionBuff(true)
                .withCompanionState(new MaidMoodData.CompanionState(2, false, 3))
                .withSatisfactionData(new FoodSatisfactionData(40, 9, "minecraft:bread", 2, true, List.of("minecraft:apple", "minecraft:bread")));
        maid.setData(ModTaskData.MAID_MOOD_DATA, d);
        CompoundTag tag = new CompoundTag();
        maid.saveWithoutId(tag);
        EntityMaid loaded = new EntityMaid(game.level);
        loaded.load(tag);
        assertEquals(d, data(loaded));

        // The record sits under MaidTaskData and then MOD:maid_mood_data. Removing two keys copies
        // older saves, and loading fills in moodFrozen false and the default CompanionState while
        // keeping every other field.
        CompoundTag saved = tag.getCompound("MaidTaskData").getCompound(MOD + ":maid_mood_data");
        saved.remove("moodFrozen");
        saved.remove("companionState");
        EntityMaid older = new EntityMaid(game.level);
        older.load(tag);
        assertEquals(d.withMoodFrozen(false).withCompanionState(MaidMoodData.CompanionState.createDefault()), data(older));
    }

    @Test
    void dialogueMovesMoodUnlessFrozen() {
        EntityMaid maid = game.maid(0.5, 64, 0.5);
        // Positive dialogue adds 2 and shows the positive bubble, negative dialogue takes 2 back
        // to 50, and frozen mood ignores dialogue entirely.
        MaidMoodManager.onMasterDialogue(maid, true);
        assertEquals(52, data(maid).mood());
        assertTrue(bubbles(maid).contains(text("chat." + MOD + ".dialogue_positive")));
        MaidMoodManager.onMasterDialogue(maid, false);
        assertEquals(50, data(maid).mood());
        MaidMoodData frozen = data(maid).withMoodFrozen(true);
        maid.setData(ModTaskData.MAID_MOOD_DATA, frozen);
        MaidMoodManager.onMasterDialogue(maid, true);
        assertEquals(frozen, data(maid));
    }
}
