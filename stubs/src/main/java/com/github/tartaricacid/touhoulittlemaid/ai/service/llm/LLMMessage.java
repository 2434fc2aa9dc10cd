// Stand-in for the maid mod's LLM chat message.
package com.github.tartaricacid.touhoulittlemaid.ai.service.llm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public record LLMMessage(String role, String message) {
    public static LLMMessage userChat(EntityMaid maid, String message) {
        return new LLMMessage("user", message);
    }
}
