// Stand-in for the maid mod's bubble collection: the bubbles a maid shows, at most 5, oldest dropped first.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import java.util.ArrayList;
import java.util.List;

public class ChatBubbleDataCollection {
    private final List<IChatBubbleData> bubbles = new ArrayList<>();

    public void add(IChatBubbleData data) {
        bubbles.add(data);
        while (bubbles.size() > 5) {
            bubbles.remove(0);
        }
    }

    public List<IChatBubbleData> getBubbles() {
        return bubbles;
    }
}
