/*
 * Shows one randomly chosen line from a list as a timed text chat bubble over a maid, through the
 * maid's chat bubble manager. All calls share one Random, and the class has no instances.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.IChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;

/**
 * 通过女仆的聊天气泡管理器显示聊天气泡。
 */
public final class MaidChatBubbles {
    private static final Random RANDOM = new Random();
    /**
     * 单条气泡显示时长（刻）。
     */
    private static final int BUBBLE_DURATION_TICKS = 60; // 3 seconds

    /** 从列表随机取一条显示为气泡。列表为空或女仆正在睡觉则不显示。 */
    public static void showRandom(EntityMaid maid, List<? extends String> messages) {
        // Returning here also keeps nextInt from getting a bound of zero, which throws.
        if (messages == null || messages.isEmpty()) return;
        // A sleeping maid gets no bubble.
        if (maid.m_20089_() == Pose.SLEEPING) return;
        // Each entry has an equal chance of being picked.
        String msg = messages.get(RANDOM.nextInt(messages.size()));
        maid.getChatBubbleManager().addChatBubble(
                TextChatBubbleData.create(BUBBLE_DURATION_TICKS,
                        Component.m_237113_(msg), IChatBubbleData.TYPE_2, 0));
    }

    private MaidChatBubbles() {}
}
