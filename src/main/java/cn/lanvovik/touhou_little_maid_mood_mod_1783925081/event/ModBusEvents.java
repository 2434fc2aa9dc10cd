/*
 * Mod-bus listener, registered through the annotation, that adds the food config book to one
 * creative tab.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.event;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "touhou_little_maid_mood_mod_1783925081", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModBusEvents {

    private ModBusEvents() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {

    }

    @SubscribeEvent
    public static void onCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // This event fires once for each tab being built. Only the tab keyed
        // CreativeModeTabs.f_256968_ receives the book. get() resolves here because tab contents
        // are built after item registration.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(ModItems.FOOD_CONFIG_BOOK.get());
        }
    }
}
