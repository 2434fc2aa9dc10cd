/*
 * Client-only Forge bus handlers that open the mod's screens. At the end of each client tick they
 * read presses of the maid status key and open the status screen for the maid under the crosshair.
 * When the player right-clicks with the food config book or the custom area config item, they open
 * the matching configuration screen.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.MaidMoodMod;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui.CustomAreaConfigScreen;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui.MaidMoodConfigScreen;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui.MaidMoodScreen;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MaidMoodMod.MOD_ID, value = Dist.CLIENT)
public final class MaidMoodForgeClientEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ignores the start phase so the key is polled only once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Loops while the binding reports a press; a press that fails the check below is passed
        // over with continue and opens nothing.
        while (MaidMoodClientEvents.MAID_STATUS_KEY.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            // Only opens when the crosshair targets a maid and no screen is open
            if (!(mc.f_91076_ instanceof EntityMaid maid) || mc.f_91080_ != null) {
                continue;
            }
            mc.m_91152_(new MaidMoodScreen(maid));
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // RightClickItem fires on both logical sides; the server side returns here so screens are
        // only opened on the client.
        if (!event.getSide().isClient()) {
            return;
        }
        ItemStack stack = event.getItemStack();
        if (stack.m_150930_(ModItems.FOOD_CONFIG_BOOK.get())) {
            Minecraft.m_91087_().m_91152_(new MaidMoodConfigScreen());
        } else if (stack.m_150930_(ModItems.CUSTOM_AREA_CONFIG.get())) {
            Minecraft.m_91087_().m_91152_(new CustomAreaConfigScreen());
        }
    }

    private MaidMoodForgeClientEvents() {}
}
