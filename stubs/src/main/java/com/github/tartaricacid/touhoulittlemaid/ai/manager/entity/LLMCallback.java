// Stand-in for the maid mod's LLM callback: a reply is shown as chat text and sent to speech.
package com.github.tartaricacid.touhoulittlemaid.ai.manager.entity;

public class LLMCallback {
    private final MaidAIChatManager manager;

    public LLMCallback(MaidAIChatManager manager) {
        this.manager = manager;
    }

    public void onSuccess(String reply) {
        manager.tts(manager.ttsSite, reply, reply, 0L);
    }
}
