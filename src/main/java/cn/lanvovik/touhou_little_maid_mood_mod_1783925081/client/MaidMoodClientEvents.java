/*
 * Declares the client key binding that opens the maid status screen, defaulting to N in the mod's
 * own controls category, and registers it on the mod event bus when key mappings are collected.
 * The Forge-bus client tick handler polls this same static instance, so both sides depend on this
 * one field.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.MaidMoodMod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = MaidMoodMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MaidMoodClientEvents {

    public static final KeyMapping MAID_STATUS_KEY = new KeyMapping(
            "key." + MaidMoodMod.MOD_ID + ".maid_status",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_N,
            "key.categories." + MaidMoodMod.MOD_ID
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(MAID_STATUS_KEY);
    }

    private MaidMoodClientEvents() {}
}
