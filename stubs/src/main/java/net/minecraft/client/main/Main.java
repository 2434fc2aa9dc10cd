// Stand-in for the game's launcher: the example that plays the host. It loads the mod through the FML
// stand-in, starts a fresh world with a player and her maid, runs game ticks and goes through each of the
// mod's jobs the way the game would (events, packets, screens, mixed-in maid mod code), saves the maid
// status screen as a PNG and prints what happened, one line per job.
package net.minecraft.client.main;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui.CustomAreaConfigScreen;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;
import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.MaidAIChatManager;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidWorkMealTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.ysbbbbbb.kaleidoscopecookery.init.ModItems.DishItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's launcher, which reads named options and keeps running until the player quits,
 * this main runs one fixed script and returns when it ends.
 */
public final class Main {
    public static void main(String[] args) throws IOException {
        // The game folder is the first plain argument, or "game" when there is none, where the
        // game's launcher takes a --gameDir option.
        Path gameDir = Path.of(args.length > 0 ? args[0] : "game");
        String modId = ModLoader.load(gameDir, Dist.CLIENT);
        print(1, "loaded " + modId + ": " + ForgeRegistries.ITEMS.getValues().stream().filter(i -> i.toString().startsWith(modId)).toList()
                + ", " + ForgeRegistries.MOB_EFFECTS.getValues().stream().filter(e -> e.toString().startsWith(modId)).count()
                + " effects, channels " + NetworkRegistry.CHANNELS.keySet());
        print(2, "config " + gameDir.resolve("config") + ": moodUpdateInterval " + MaidConfig.COMMON.moodUpdateInterval.get()
                + ", moodHighThreshold " + MaidConfig.COMMON.moodHighThreshold.get() + " (edit the file and start again)");
        print(9, "ingredients tab gets " + ModLoader.CREATIVE_TABS.get(CreativeModeTabs.f_256968_));

        Path save = gameDir.resolve("saves/world");
        if (Files.exists(save)) {
            try (Stream<Path> files = Files.walk(save)) {
                // Each run wipes the old world first, which the game never does; child paths sort
                // after their folder, so reverse order deletes files before the folders that hold
                // them, since Files.delete fails on a folder that still has entries.
                for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
            }
        }
        MinecraftServer server = new MinecraftServer(save);
        ServerLevel level = server.m_129783_();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 10; z++) {
                level.setBlock(new BlockPos(x, 63, z), z <= 3 ? Blocks.OAK_PLANKS : Blocks.GRASS_BLOCK);
                if (z <= 3) level.setBlock(new BlockPos(x, 67, z), Blocks.OAK_PLANKS);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        server.m_6846_().placeNewPlayer(player);
        print(8, "player logged in with " + player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList());

        EntityMaid maid = new EntityMaid(level);
        maid.setOwnerUUID(player.m_20148_());
        maid.setPos(0.5, 64, 0.5);
        level.addFreshEntity(maid);
        for (int i = 0; i < 1200; i++) server.tick();
        print(3, "after 1200 ticks indoors with her master: " + data(maid) + ", effects "
                + ForgeRegistries.MOB_EFFECTS.getValues().stream().filter(maid::hasEffect).toList());
        print(16, "bubbles over her head: " + maid.getChatBubbleManager().getChatBubbleDataCollection().getBubbles().size() + " (at most 3)");

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42400_));
        print(4, "fed mushroom stew (" + player.interactOn(maid, InteractionHand.MAIN_HAND) + "), bowl back: "
                + player.m_150109_().countItem(Items.f_42399_) + ", " + data(maid));
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BREAD));
        maid.completeUsingItem(InteractionHand.MAIN_HAND);
        print(5, "she finished a bread on her own: " + data(maid));
        maid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.ROTTEN_FLESH));
        maid.getBackpack().setStackInSlot(0, new ItemStack(Items.COOKED_BEEF, 4));
        new MaidWorkMealTask().start(level, maid, level.m_46467_());
        print(6, "work meal with rotten flesh in hand: took " + maid.m_21120_(InteractionHand.OFF_HAND) + " from her backpack, " + data(maid));
        Item dish = com.github.ysbbbbbb.kaleidoscopecookery.init.ModItems.FRIED_RICE;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(dish));
        player.interactOn(maid, InteractionHand.MAIN_HAND);
        print(19, "fed a Kaleidoscope dish, its container back: " + player.m_150109_().countItem(((DishItem) dish).getContainerItem()));
        MaidMoodManager.onMasterDialogue(maid, true);
        print(20, "kind words: mood " + state(maid).mood());
        print(15, "tempted by cooked beef: " + maid.getTemptationItem().test(new ItemStack(Items.COOKED_BEEF))
                + ", by cake: " + maid.getTemptationItem().test(new ItemStack(Items.f_42502_)));
        maid.setPose(Pose.SLEEPING);
        level.skipNight();
        maid.setPose(Pose.STANDING);
        print(7, "night skipped while she slept: sleep " + state(maid).sleep());
        CompoundTag tag = new CompoundTag();
        maid.saveWithoutId(tag);
        EntityMaid loaded = new EntityMaid(level);
        loaded.load(tag);
        print(14, "saved and loaded, same mood data: " + state(loaded).equals(state(maid)));

        Minecraft mc = Minecraft.connect(player);
        mc.f_91076_ = maid;
        mc.pressKey(GLFW.GLFW_KEY_N);
        mc.tick();
        Path png = gameDir.resolve("maid_status.png");
        mc.renderScreen(0, 0).writePng(png);
        click(mc, 1);
        mc.renderScreen(0, 0);
        print(10, "pressed N: " + mc.f_91080_.getClass().getSimpleName() + " saved to " + png + "; Freeze clicked, frozen "
                + state(maid).moodFrozen() + ", button now " + ((AbstractWidget) mc.f_91080_.children().get(1)).getMessage().getString());
        click(mc, 1);
        click(mc, 0);
        print(10, "Freeze clicked again, frozen " + state(maid).moodFrozen() + "; Config opened " + mc.f_91080_.getClass().getSimpleName());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOOD_CONFIG_BOOK.get()));
        mc.useItem(InteractionHand.MAIN_HAND);
        mc.click(395, 108);
        print(11, "config book opened " + mc.f_91080_.getClass().getSimpleName() + ", + clicked: moodHighThreshold "
                + MaidConfig.COMMON.moodHighThreshold.get());
        mc.click(380, 108);
        click(mc, 1);
        player.m_150109_().f_35974_.set(2, new ItemStack(Items.BAKED_POTATO));
        mc.m_91152_(mc.f_91080_);
        mc.click(282, 80);
        mc.click(198, 230);
        print(12, mc.f_91080_.getClass().getSimpleName() + ": baked potato added to the normal foods "
                + MaidConfig.COMMON.normalFoods.get().contains("minecraft:baked_potato"));
        MaidConfig.COMMON.normalFoods.set(MaidConfig.COMMON.normalFoods.get().stream().filter(id -> !id.equals("minecraft:baked_potato")).toList());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CUSTOM_AREA_CONFIG.get()));
        mc.useItem(InteractionHand.MAIN_HAND);
        click(mc, 9);
        click(mc, 0);
        mc.typeText("Home");
        click(mc, 1);
        mc.typeText("living room");
        click(mc, 8);
        server.saveAll();
        MinecraftServer restarted = new MinecraftServer(save);
        print(13, mc.f_91080_.getClass().getSimpleName() + ": saved an area around the player; after a restart the world has "
                + restarted.m_129783_().m_8895_().m_164861_(CustomAreaSavedData::load, CustomAreaSavedData::new,
                "touhou_little_maid_mood_custom_areas").getAreas());

        maid.getAiChatManager().normalChat("hi");
        MaidAIChatManager chat = maid.getAiChatManager();
        print(17, "AI chat prompt: " + chat.llmSite.received.get(0).message());
        print(18, "the reply spoken without bracketed asides: " + chat.ttsSite.spoken);
    }

    private static void click(Minecraft mc, int widget) {
        AbstractWidget w = (AbstractWidget) mc.f_91080_.children().get(widget);
        mc.click(w.x + w.width / 2, w.y + w.height / 2);
    }

    private static void print(int job, String what) {
        System.out.println("job " + job + ": " + what);
    }

    private static MaidMoodData state(EntityMaid maid) {
        return maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
    }

    private static String data(EntityMaid maid) {
        MaidMoodData d = state(maid);
        return "mood " + d.mood() + ", fun " + d.entertainment() + ", sleep " + d.sleep() + ", food "
                + d.satisfactionData().satisfaction() + " (last " + d.satisfactionData().lastFoodEatenId() + ")";
    }

    private Main() {
    }
}
