// Stand-in for the maid mod's prompt contexts: a context is a leading "[...]" block before the player's words.
package com.github.tartaricacid.touhoulittlemaid.ai.manager.entity;

public final class UserPromptContexts {
    public static String removeContext(String message) {
        return message.replaceFirst("^\\[[^\\]]*\\]\\s*", "");
    }

    private UserPromptContexts() {
    }
}
