// Stand-in for the maid mod's AI chat manager of one maid: the player's words go to the LLM site,
// the reply becomes a chat bubble and speech.
package com.github.tartaricacid.touhoulittlemaid.ai.manager.entity;

import com.github.tartaricacid.touhoulittlemaid.ai.service.llm.LLMMessage;
import com.github.tartaricacid.touhoulittlemaid.ai.service.llm.LLMSite;
import com.github.tartaricacid.touhoulittlemaid.ai.service.tts.TTSSite;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.IChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.network.chat.Component;

public class MaidAIChatManager {
    private final EntityMaid maid;
    public LLMSite llmSite = new LLMSite();
    public TTSSite ttsSite = new TTSSite();

    public MaidAIChatManager(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() {
        return maid;
    }

    public void normalChat(String message) {
        List<LLMMessage> messages = List.of(LLMMessage.userChat(maid, message));
        llmSite.chat(messages, new LLMCallback(this));
    }

    /**
     * Here the bubble is added and the text stored at once, ignoring waitingChatBubbleId; the mod
     * sends the text to a speech service.
     */
    public void tts(TTSSite site, String chatText, String ttsText, long waitingChatBubbleId) {
        maid.getChatBubbleManager().addChatBubble(
                TextChatBubbleData.create(100, Component.m_237113_(chatText), IChatBubbleData.TYPE_2, 0));
        site.speak(ttsText);
    }
}
