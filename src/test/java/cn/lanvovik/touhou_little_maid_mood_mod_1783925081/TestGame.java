/*
 * Boots the mod once per JVM into a temporary game directory. Each instance gets its own server,
 * level and logged-in player, which the tests use to spawn maids, drive a client and read screens.
 * The static helpers reset the config, translate keys, click widget centres, collect drawn texts
 * and fetch a maid's mood data. The client-side helpers act on whatever screen is open at the
 * moment of the call.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ModLoader;

/** The mod loaded once per test JVM (each test class runs in its own), and a fresh world per instance. */
public final class TestGame {
    public static final Path GAME_DIR;
    public static final Path CONFIG;

    static {
        try {
            // A fresh temporary directory per JVM keeps the config and saves of separate runs
            // apart. CONFIG is where the loader writes the mod's common config.
            GAME_DIR = Files.createTempDirectory("maid-mood");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CONFIG = GAME_DIR.resolve("config/touhou_little_maid_mood_addon-common.toml");
        ModLoader.load(GAME_DIR, Dist.CLIENT);
    }

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestGame() {
        // nanoTime names each save folder, so instances created in one JVM do not share a world.
        this(GAME_DIR.resolve("saves/" + System.nanoTime()));
    }

    public TestGame(Path save) {
        server = new MinecraftServer(save);
        level = server.m_129783_();
        player = new ServerPlayer(level);
        // The player is placed before any maid exists, because maid() takes this player's UUID as
        // the owner.
        server.m_6846_().placeNewPlayer(player);
    }

    /** Back to the default config. */
    public static void resetConfig() {
        try {
            // Deleting the file and reloading makes the loader write the defaults afresh.
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.loadConfigs();
    }

    public EntityMaid maid(double x, double y, double z) {
        EntityMaid maid = new EntityMaid(level);
        maid.setOwnerUUID(player.m_20148_());
        maid.setPos(x, y, z);
        level.addFreshEntity(maid);
        return maid;
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** Texts of the bubbles a maid shows now. */
    public static List<String> bubbles(EntityMaid maid) {
        // Every bubble is cast to TextChatBubbleData, so a maid showing any other bubble type
        // makes this throw ClassCastException.
        return maid.getChatBubbleManager().getChatBubbleDataCollection().getBubbles().stream()
                .map(b -> ((TextChatBubbleData) b).text().getString()).toList();
    }

    public static String text(String key) {
        return Component.m_237115_(key).getString();
    }

    /** A client connected as this world's player. */
    public Minecraft client() {
        return Minecraft.connect(player);
    }

    /** Clicks a widget of the open screen the way the mouse would. */
    public static void click(Minecraft mc, GuiEventListener widget) {
        AbstractWidget w = (AbstractWidget) widget;
        // Clicks the centre using integer halves: a widget at x 100 with width 51 is hit at x 125.
        mc.click(w.x + w.width / 2, w.y + w.height / 2);
    }

    /** The open screen's widget whose label is the translation of the key. */
    public static AbstractWidget widget(Minecraft mc, String key) {
        // Every child is cast to AbstractWidget, and the first one whose label equals the
        // translated key is returned. With no match, orElseThrow throws NoSuchElementException.
        return mc.f_91080_.children().stream().map(AbstractWidget.class::cast)
                .filter(w -> w.getMessage().getString().equals(text(key))).findFirst().orElseThrow();
    }

    /** The strings the open screen draws. */
    public static List<String> texts(Minecraft mc) {
        return mc.renderScreen(0, 0).texts;
    }

    public static MaidMoodData data(EntityMaid maid) {
        // Returns the maid's stored mood data, or the default data when none is stored yet.
        return maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
    }
}
