/*
 * Rewrites argument index 2, the second String, passed to MaidAIChatManager.tts inside
 * LLMCallback.onSuccess, removing bracketed asides before the text is spoken.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.mixin;

import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.LLMCallback;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = LLMCallback.class, remap = false)
public class LLMCallbackTTSMixin {

    @ModifyArg(
            method = "onSuccess", 
            at = @At(value = "INVOKE", target = "Lcom/github/tartaricacid/touhoulittlemaid/ai/manager/entity/MaidAIChatManager;tts(Lcom/github/tartaricacid/touhoulittlemaid/ai/service/tts/TTSSite;Ljava/lang/String;Ljava/lang/String;J)V"), 
            index = 2,
            remap = false
    )
    private String stripParenthesesForTTS(String ttsText) {
        try {
            // 使用 (?s) 使点号可以匹配换行符，安全剔除中文括号和英文括号里的内容
            String cleaned = ttsText.replaceAll("(?s)[（(].*?[）)]", "");
            // 顺便合并连续的多余空格
            cleaned = cleaned.replaceAll("\\s+", " ").trim();
            return cleaned;
        } catch (Exception e) {
            // A null text throws above, and the original value is passed on as it was.
            return ttsText;
        }
    }
}
