// Stand-in for Minecraft's client: the player, level, crosshair target and open screen; client ticks,
// keys, mouse and typing delivered the way the game delivers them; the screen drawn to a PNG.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {
    /** The GUI size of a 1920x1080 window at GUI scale 3. */
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Entity f_91076_;
    public Screen f_91080_;
    private final Font font = new Font();

    private Minecraft(ServerPlayer player) {
        f_91073_ = new ClientLevel((ServerLevel) player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, player);
    }

    /** Starts the client, connected as the given server player. */
    public static Minecraft connect(ServerPlayer player) {
        instance = new Minecraft(player);
        return instance;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Font font() {
        return font;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int key) {
        KeyMapping.click(key);
        if (f_91080_ != null) f_91080_.m_7933_(key, 0, 0);
    }

    public void typeText(String text) {
        for (char c : text.toCharArray()) {
            if (f_91080_ != null) f_91080_.m_5534_(c, 0);
        }
    }

    public void click(double x, double y) {
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
    }

    public void scroll(double x, double y, double delta) {
        if (f_91080_ != null) f_91080_.m_6050_(x, y, delta);
    }

    /** Right-click with the item in a hand: Forge's RightClickItem on the client side. */
    public void useItem(InteractionHand hand) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(f_91074_, hand));
    }

    /** Draws the open screen (mouse at mouseX, mouseY) at twice the GUI size. */
    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT, 2);
        f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
