/*
 * Checks what loading the mod leaves behind: registered items, mob effects with their categories,
 * the maid-library extension and its task data key, network packets, the common config file on
 * disk, and creative tab contents.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.CustomAreaNetwork;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.MoodToggleNetwork;

import com.github.tartaricacid.touhoulittlemaid.TouhouLittleMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    private static final String MOD = MaidMoodMod.MOD_ID;

    static {
        // Forces TestGame's class initialisation, which creates the game directory and loads the
        // mod. This class never constructs a TestGame, so nothing else would trigger the load
        // before these tests read the registries.
        TestGame.GAME_DIR.getClass();
    }

    @Test
    void loadingRegistersItemsEffectsChannelsAndTaskData() {
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(MOD, "food_config_book")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(MOD, "custom_area_config")));
        // Lists the twelve effect ids and the category each must be registered with; the id
        // doubles as the failure message.
        Map<String, MobEffectCategory> effects = Map.ofEntries(
                Map.entry("master_nearby", MobEffectCategory.BENEFICIAL), Map.entry("following_buff", MobEffectCategory.BENEFICIAL),
                Map.entry("lonely_debuff", MobEffectCategory.HARMFUL), Map.entry("miss_master_debuff", MobEffectCategory.HARMFUL),
                Map.entry("reunion_buff", MobEffectCategory.BENEFICIAL), Map.entry("companion_buff", MobEffectCategory.BENEFICIAL),
                Map.entry("companion_debuff", MobEffectCategory.HARMFUL), Map.entry("sleep_debuff", MobEffectCategory.HARMFUL),
                Map.entry("sleep_buff", MobEffectCategory.BENEFICIAL), Map.entry("satisfaction_buff", MobEffectCategory.BENEFICIAL),
                Map.entry("satisfaction_debuff", MobEffectCategory.HARMFUL), Map.entry("food_boredom_debuff", MobEffectCategory.HARMFUL));
        effects.forEach((id, category) ->
                assertEquals(category, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(MOD, id)).m_19483_(), id));
        assertTrue(TouhouLittleMaid.EXTENSIONS.stream().anyMatch(e -> e instanceof MaidMoodMod));
        // The maid mood key is registered once the extension's registerTaskData has run.
        assertNotNull(TaskDataRegister.getKey(new ResourceLocation(MOD, "maid_mood_data")));
        assertTrue(CustomAreaNetwork.CHANNEL.isRegistered(CustomAreaNetwork.SyncAreasPacket.class));
        assertTrue(MoodToggleNetwork.CHANNEL.isRegistered(MoodToggleNetwork.ToggleFreezePacket.class));
    }

    @Test
    void configFileIsWrittenReadBackCorrectedAndSaved() throws Exception {
        // The file is written on load with all six sections and their comment lines. The trailing
        // newline in the checked comment pins its exact text.
        String file = Files.readString(TestGame.CONFIG);
        for (String section : List.of("[mood]", "[entertainment]", "[sleep]", "[food_satisfaction]", "[food_lists]", "[chat_bubbles]")) {
            assertTrue(file.contains(section), section);
        }
        assertTrue(file.contains("# Ticks between mood updates (default: 1200 = 60s)\n"));
        assertTrue(file.contains("moodHighThreshold = 70"));

        // Edits the file by hand and reloads it: 80 is taken as written, while an interval of 5
        // comes back as 20, so an out-of-range value is corrected on load.
        Files.writeString(TestGame.CONFIG, file.replace("moodHighThreshold = 70", "moodHighThreshold = 80")
                .replace("moodUpdateInterval = 1200", "moodUpdateInterval = 5"));
        ModLoader.loadConfigs();
        assertEquals(80, MaidConfig.COMMON.moodHighThreshold.get());
        assertEquals(20, MaidConfig.COMMON.moodUpdateInterval.get());

        // Setting a value through the config object saves it to the file straight away. This class
        // has no AfterEach hook, so the config is reset here by hand.
        MaidConfig.COMMON.moodLowThreshold.set(25);
        assertTrue(Files.readString(TestGame.CONFIG).contains("moodLowThreshold = 25"));
        TestGame.resetConfig();
    }

    @Test
    void onlyTheIngredientsTabGetsTheFoodConfigBook() {
        // Tab f_256968_ must hold exactly the food config book, and every other tab must hold no
        // entries at all.
        ModLoader.CREATIVE_TABS.forEach((tab, entries) -> {
            if (tab == CreativeModeTabs.f_256968_) {
                assertEquals(1, entries.size());
                assertTrue(entries.get(0).m_150930_(ModItems.FOOD_CONFIG_BOOK.get()));
            } else {
                assertEquals(List.<ItemStack>of(), entries, tab.toString());
            }
        });
    }
}
