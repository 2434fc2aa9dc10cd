// Stand-in for the maid mod's ChatBubbleRegister: handed to extensions; this add-on registers nothing with it.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

public class ChatBubbleRegister {
}
