/*
 * Tests the two network channels and the saved custom areas. A freeze-toggle packet from the
 * client flips a maid's frozen flag. An area upload replaces the server's saved list and reaches
 * ClientAreaCache. CustomAreaSavedData is also checked on its own for loading and point lookup.
 * Minecraft.connect ties the test player to the client before any sendToServer call. The data-only
 * tests build CustomAreaSavedData directly, with no game.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class NetworkAndAreasTest {
    private static final String OVERWORLD = "minecraft:overworld";
    private static final String DATA = "touhou_little_maid_mood_custom_areas";

    /**
     * All three lower bounds are min and all three upper bounds are max, with a fresh random id so
     * equal-looking areas stay distinct.
     */
    private static CustomAreaData area(String name, String dimension, int min, int max) {
        return new CustomAreaData(UUID.randomUUID(), name, "", dimension, min, min, min, max, max, max);
    }

    /**
     * Loads or creates the saved area data under the DATA name in the level's data storage.
     */
    private static CustomAreaSavedData areas(TestGame game) {
        return game.level.m_8895_().m_164861_(CustomAreaSavedData::load, CustomAreaSavedData::new, DATA);
    }

    @Test
    void freezePacketTogglesTheMaidInAnyLevel() {
        TestGame game = new TestGame();
        Minecraft.connect(game.player);
        // The second maid lives in the nether level. Each packet flips the flag, so two sends
        // freeze and then unfreeze her, and the lookup reaches maids outside the player's level.
        EntityMaid home = game.maid(0.5, 64, 0.5);
        EntityMaid away = new EntityMaid(game.server.getLevel(Level.NETHER));
        game.server.getLevel(Level.NETHER).addFreshEntity(away);
        for (EntityMaid maid : List.of(home, away)) {
            MoodToggleNetwork.CHANNEL.sendToServer(new MoodToggleNetwork.ToggleFreezePacket(maid.m_20148_()));
            assertTrue(data(maid).moodFrozen());
            MoodToggleNetwork.CHANNEL.sendToServer(new MoodToggleNetwork.ToggleFreezePacket(maid.m_20148_()));
            assertFalse(data(maid).moodFrozen());
        }
        // A UUID that matches no maid changes neither maid.
        MoodToggleNetwork.CHANNEL.sendToServer(new MoodToggleNetwork.ToggleFreezePacket(UUID.randomUUID()));
        assertFalse(data(home).moodFrozen() || data(away).moodFrozen());
    }

    @Test
    void uploadedAreasReplaceTheSavedOnesAreBroadcastAndSurviveARestart() {
        Path save = TestGame.GAME_DIR.resolve("saves/areas");
        TestGame game = new TestGame(save);
        Minecraft.connect(game.player);
        // The old area should be replaced, not kept. Clearing the dirty flag first means isDirty
        // afterwards shows the upload itself marked the data for saving.
        areas(game).addArea(area("old", OVERWORLD, 0, 1));
        List<CustomAreaData> uploaded = List.of(area("home", OVERWORLD, 0, 10), area("farm", OVERWORLD, 20, 30));
        areas(game).setDirty(false);
        CustomAreaNetwork.CHANNEL.sendToServer(new CustomAreaNetwork.SyncAreasPacket(uploaded));
        assertEquals(uploaded, areas(game).getAreas());
        assertTrue(areas(game).isDirty());
        // The upload is also sent back to the client cache.
        assertEquals(uploaded, ClientAreaCache.getAreas());

        // saveAll writes the areas into the save directory. The cache is emptied so that its
        // contents after the restart can only come from the new game.
        game.server.saveAll();
        ClientAreaCache.setAreas(List.of());
        TestGame restarted = new TestGame(save);
        assertEquals(uploaded, areas(restarted).getAreas());
        assertEquals(uploaded, ClientAreaCache.getAreas());
    }

    @Test
    void loadingDropsMalformedAreasAndDefaultsMissingHeights() {
        CustomAreaData good = area("good", OVERWORLD, 0, 5);
        CustomAreaSavedData saved = new CustomAreaSavedData();
        saved.addArea(good);
        saved.addArea(area("bad", OVERWORLD, 0, 5));
        saved.addArea(area("flat", OVERWORLD, 0, 5));
        // The data is serialized and its areas list read back with compound tag type 10. The
        // second entry gets an id that is not a UUID, and the third loses both height keys.
        ListTag list = saved.m_7176_(new CompoundTag()).m_128437_("areas", 10);
        list.getCompound(1).putString("id", "not-a-uuid");
        list.getCompound(2).remove("minY");
        list.getCompound(2).remove("maxY");
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("areas", list);

        // The entry with the bad id is dropped and order is kept. The height-less area gets minY
        // −64 and maxY 320.
        List<CustomAreaData> loaded = CustomAreaSavedData.load(tag).getAreas();
        assertEquals(2, loaded.size());
        assertEquals(good, loaded.get(0));
        assertEquals("flat", loaded.get(1).name());
        assertEquals(-64, loaded.get(1).minY());
        assertEquals(320, loaded.get(1).maxY());
    }

    @Test
    void areaLookupTakesTheEarliestAreaHoldingThePointInItsOwnDimension() {
        CustomAreaSavedData saved = new CustomAreaSavedData();
        CustomAreaData first = area("first", OVERWORLD, 0, 10);
        CustomAreaData nether = area("nether", "minecraft:the_nether", 0, 100);
        // The nether area comes first in the list, but its dimension does not match, so overworld
        // lookups skip it.
        saved.addArea(nether);
        saved.addArea(first);
        saved.addArea(area("second", OVERWORLD, 5, 20));
        // The point sits on first's upper bound of 10, which counts as inside. Its y of 0 is below
        // second's minimum of 5.
        assertEquals(Optional.of(first), saved.getAreaAt(10, 0, 10, OVERWORLD));
        // x 10.5 passes first's max of 10, so only second holds the point.
        assertEquals("second", saved.getAreaAt(10.5, 10, 10, OVERWORLD).orElseThrow().name());
        assertEquals(Optional.of(nether), saved.getAreaAt(50, 50, 50, "minecraft:the_nether"));
        // x −0.5 is below every overworld minimum, so no area is found.
        assertEquals(Optional.empty(), saved.getAreaAt(-0.5, 5, 5, OVERWORLD));
    }
}
