/*
 * Mixin that lowers the chat bubble limit in ChatBubbleDataCollection.add by replacing an int
 * constant.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleDataCollection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = ChatBubbleDataCollection.class)
public class ChatBubbleDataCollectionMixin {

    /**
     * 拦截 add 方法中用于判断气泡总数上限的硬编码常量，
     * 将其从 5 修改为 3。
     */
    @ModifyConstant(method = "add", constant = @Constant(intValue = 5), remap = false)
    private int reduceMaxBubbleCount(int constant) {
        // The @Constant sets no ordinal, so every int literal 5 in add becomes 3.
        return 3;
    }
}
