// Stand-in for the maid mod's text bubble.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.IChatBubbleData;

import net.minecraft.network.chat.Component;

public record TextChatBubbleData(int existTick, Component text, int type, int priority) implements IChatBubbleData {
    public static TextChatBubbleData create(int existTick, Component text, int type, int priority) {
        return new TextChatBubbleData(existTick, text, type, priority);
    }
}
