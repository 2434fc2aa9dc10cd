// Stand-in for the maid mod's main class: its extension list and the setup that calls each extension's hooks.
package com.github.tartaricacid.touhoulittlemaid;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.backpack.BackpackManager;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

import java.util.ArrayList;
import java.util.List;

public final class TouhouLittleMaid {
    public static final List<ILittleMaid> EXTENSIONS = new ArrayList<>();

    /** The maid mod's common setup: every extension gets each register hook with its manager. */
    public static void setup() {
        for (ILittleMaid extension : EXTENSIONS) {
            extension.registerTaskData(new TaskDataRegister());
            extension.registerChatBubble(new ChatBubbleRegister());
            extension.addMaidTask(new TaskManager());
            extension.bindMaidBauble(new BaubleManager());
            extension.addMaidBackpack(new BackpackManager());
        }
    }

    private TouhouLittleMaid() {
    }
}
