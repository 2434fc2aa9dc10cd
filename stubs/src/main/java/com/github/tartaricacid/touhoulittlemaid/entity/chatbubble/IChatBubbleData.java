// Stand-in for the maid mod's chat bubble data: one bubble over a maid's head.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

public interface IChatBubbleData {
    int TYPE_2 = 2;
}
