// Stand-in for a remote LLM service: keeps the messages it was sent and answers with the last one's text.
package com.github.tartaricacid.touhoulittlemaid.ai.service.llm;

import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.LLMCallback;

import java.util.ArrayList;
import java.util.List;

public class LLMSite {
    public final List<LLMMessage> received = new ArrayList<>();

    public void chat(List<LLMMessage> messages, LLMCallback callback) {
        received.addAll(messages);
        callback.onSuccess(messages.get(messages.size() - 1).message());
    }
}
