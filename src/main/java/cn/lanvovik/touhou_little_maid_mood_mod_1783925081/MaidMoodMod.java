/*
 * Entry point that wires the mod into Forge and into the Touhou Little Maid extension system. Its
 * constructor registers the config, then the area and mood-toggle network channels, then hands the
 * effect and item deferred registers to the mod event bus, and finally adds this instance to the
 * maid mod's extension list. Once listed, the maid mod calls the hook methods below. Of those
 * hooks, only task data registration does anything; the chat bubble, task, bauble and backpack
 * hooks are left empty.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.effect.ModEffects;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.CustomAreaNetwork;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.MoodToggleNetwork;

import com.github.tartaricacid.touhoulittlemaid.TouhouLittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.entity.backpack.BackpackManager;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MaidMoodMod.MOD_ID)
@LittleMaidExtension
public class MaidMoodMod implements ILittleMaid {

    /**
     * Serves as the mod id in the annotation and as the prefix of the key-binding and translation
     * keys built in the client classes.
     */
    public static final String MOD_ID = "touhou_little_maid_mood_mod_1783925081";

    public MaidMoodMod() {
        MaidConfig.register(ModLoadingContext.get());
        CustomAreaNetwork.register();
        MoodToggleNetwork.register();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.MOB_EFFECTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        TouhouLittleMaid.EXTENSIONS.add(this);
    }

    @Override
    public void registerTaskData(TaskDataRegister register) {
        ModTaskData.registerAll(register);
    }

    @Override
    public void registerChatBubble(ChatBubbleRegister register) {}

    @Override
    public void addMaidTask(TaskManager manager) {}

    @Override
    public void bindMaidBauble(BaubleManager manager) {}

    @Override
    public void addMaidBackpack(BackpackManager manager) {}
}
