/*
 * Before normalChat passes the player's text to LLMMessage.userChat, it prefixes a bracketed
 * status line built from the maid's mood data. The line holds four stat values, any active derived
 * effects, indoor or outdoor, and the custom area she stands in. The area lookup and the keyword
 * test decide whether the area is named or she is described as outdoors near it. Any exception
 * returns the message unchanged.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.mixin;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;

import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.MaidAIChatManager;
import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.UserPromptContexts;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = MaidAIChatManager.class)
public class MaidAIChatManagerMixin {

    @ModifyArg(
            method = "normalChat", 
            at = @At(value = "INVOKE", target = "Lcom/github/tartaricacid/touhoulittlemaid/ai/service/llm/LLMMessage;userChat(Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;Ljava/lang/String;)Lcom/github/tartaricacid/touhoulittlemaid/ai/service/llm/LLMMessage;"),
            index = 1,
            remap = false
    )
    private String modifyUserChatMessage(String message) {
        try {
            // The mixin's methods run as part of MaidAIChatManager, so this double cast reaches
            // its getMaid.
            MaidAIChatManager self = (MaidAIChatManager) (Object) this;
            EntityMaid maid = self.getMaid();

            // 获取女仆的心情数据和当前生效的状态
            MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
            List<Component> effects = MaidMoodManager.getDerivedActiveEffects(data);
            
            // 提取 Debuff/Buff 描述（所有女仆统一，仅给出状态信息让模型自行演绎，不指定具体语气）
            String effectsStr = effects.isEmpty() ? "" : "，活跃状态：" + effects.stream()
                    .map(Component::getString)
                    .collect(Collectors.joining(", "));
            String envStr;
            String areaStr = "";
            MaidMoodManager.MaidEnvironmentInfo envInfo = MaidMoodManager.getEnvironmentInfo(maid);
            envStr = envInfo.isIndoor() ? "，室内" : "，室外";
            
            if (maid.m_9236_() instanceof ServerLevel serverLevel) {
                // Areas are read from the storage of the level returned by m_129783_(), not from
                // the maid's own level. getAreaAt then filters by the dimension id string passed
                // as its last argument.
                CustomAreaSavedData areaData = serverLevel.m_7654_().m_129783_().m_8895_().m_164861_(
                        CustomAreaSavedData::load, CustomAreaSavedData::new, "touhou_little_maid_mood_custom_areas");
                Optional<CustomAreaData> areaOpt = areaData.getAreaAt(maid.m_20185_(), maid.m_20186_(), maid.m_20189_(), maid.m_9236_().m_46472_().m_135782_().toString());
                if (areaOpt.isPresent()) {
                    CustomAreaData area = areaOpt.get();
                    areaStr = "，所处区域：" + area.name();
                    if (!area.description().isEmpty()) {
                        areaStr += "（" + area.description() + "）";
                    }
                    // 如果区域名字包含室内关键词，但是女仆不在室内，则描述为位于该区域附近的室外
                    if (!envInfo.isIndoor() && isIndoorNamedArea(area)) {
                        envStr = "，位于" + area.name() + "附近的室外";
                        areaStr = ""; // 规避重复刷字
                    }
                }
            }
            
            // 将 message 外层包上系统状态
            String userMsg = UserPromptContexts.removeContext(message);
            // Take mood 80, entertainment 50, sleep 70 and satisfaction 60, with no effects,
            // indoors and no area. Then "hi" becomes "[系统传入状态：心情=80, 娱乐=50, 睡眠=70, 食物满足度=60，室内]
            // 玩家说：hi". removeContext runs first, so the player text goes in without its earlier
            // context.
            return String.format("[系统传入状态：心情=%d, 娱乐=%d, 睡眠=%d, 食物满足度=%d%s%s%s] 玩家说：%s", 
                    data.mood(), data.entertainment(), data.sleep(), data.satisfactionData().satisfaction(), effectsStr, envStr, areaStr, userMsg);
        } catch (Exception e) {
            // 出错时保留原消息
            return message;
        }
    }

    /**
     * Matching is a case-insensitive substring test, so "Home" matches "home", and single
     * characters such as "室" match any name that contains them.
     */
    private static final Set<String> INDOOR_NAME_KEYWORDS = Set.of(
            "家", "房", "屋", "宅", "公寓", "室", "楼", "邸", "厅", "舍", "居", "宫", "馆", "店", "铺",
            "home", "house", "apartment", "building", "room", "flat",
            "cottage", "mansion", "shelter", "hut", "cabin", "shop", "store");

    /**
     * Name and description are joined before matching, so a keyword in the description alone is
     * enough, as with name "Farm" and description "by the house".
     */
    private static boolean isIndoorNamedArea(CustomAreaData area) {
        String combined = (area.name() + area.description()).toLowerCase(Locale.ROOT);
        for (String kw : INDOOR_NAME_KEYWORDS) {
            if (combined.contains(kw))
                return true;
        }
        return false;
    }
}
