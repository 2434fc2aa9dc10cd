// Stand-in for the maid mod's extension interface: the register hooks an add-on may fill.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.entity.backpack.BackpackManager;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

/**
 * Only five register hooks here; the maid mod's own interface declares more.
 */
public interface ILittleMaid {
    default void registerTaskData(TaskDataRegister register) {
    }

    default void registerChatBubble(ChatBubbleRegister register) {
    }

    default void addMaidTask(TaskManager manager) {
    }

    default void bindMaidBauble(BaubleManager manager) {
    }

    default void addMaidBackpack(BackpackManager manager) {
    }
}
