// Stand-in for the game's launcher: the example that plays the host. It loads the mod through the FML
// stand-in, starts a world with a player and her maid, runs game ticks and a few interactions, opens the
// maid status screen (saved as a PNG) and prints what happened.
package net.minecraft.client.main;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class Main {
    public static void main(String[] args) {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "game");
        String modId = ModLoader.load(gameDir, Dist.CLIENT);
        System.out.println("Loaded " + modId + ": " + ForgeRegistries.ITEMS.getValues().stream()
                .filter(i -> i.toString().startsWith(modId)).toList() + ", "
                + ForgeRegistries.MOB_EFFECTS.getValues().stream().filter(e -> e.toString().startsWith(modId)).count()
                + " effects, channels " + NetworkRegistry.CHANNELS.keySet() + ", config in " + gameDir.resolve("config"));

        MinecraftServer server = new MinecraftServer(gameDir.resolve("saves/world"));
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
        System.out.println("Player logged in with " + player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList());

        EntityMaid maid = new EntityMaid(level);
        maid.setOwnerUUID(player.m_20148_());
        maid.setPos(0.5, 64, 0.5);
        level.addFreshEntity(maid);
        for (int i = 0; i < 1200; i++) server.tick();
        System.out.println("After 1200 ticks indoors with her master: " + data(maid));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 3));
        System.out.println("Fed cooked beef (" + player.interactOn(maid, InteractionHand.MAIN_HAND) + "), "
                + player.m_21120_(InteractionHand.MAIN_HAND) + " left: " + data(maid));

        maid.getAiChatManager().normalChat("hi");
        System.out.println("AI chat prompt: " + maid.getAiChatManager().llmSite.received);

        Minecraft mc = Minecraft.connect(player);
        mc.f_91076_ = maid;
        mc.pressKey(GLFW.GLFW_KEY_N);
        mc.tick();
        Path png = gameDir.resolve("maid_status.png");
        mc.renderScreen(0, 0).writePng(png);
        System.out.println("Pressed N: " + mc.f_91080_.getClass().getSimpleName() + " saved to " + png);
        server.saveAll();
    }

    private static String data(EntityMaid maid) {
        MaidMoodData d = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        return "mood " + d.mood() + ", fun " + d.entertainment() + ", sleep " + d.sleep() + ", food "
                + d.satisfactionData().satisfaction() + ", master nearby " + d.hasMasterNearbyBuff()
                + ", bubbles " + maid.getChatBubbleManager().getChatBubbleDataCollection().getBubbles().size();
    }

    private Main() {
    }
}
