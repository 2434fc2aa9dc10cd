// Stand-in for the maid mod's chat bubble manager of one maid.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

public class ChatBubbleManager {
    private final ChatBubbleDataCollection collection = new ChatBubbleDataCollection();

    public void addChatBubble(IChatBubbleData data) {
        collection.add(data);
    }

    public ChatBubbleDataCollection getChatBubbleDataCollection() {
        return collection;
    }
}
