/*
 * Replaces the ingredient returned by EntityMaid.getTemptationItem with one built from the
 * configured temptation food ids, which are re-read on every call.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.mixin;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityMaid.class)
public class EntityMaidTemptationMixin {

    @Inject(method = "getTemptationItem", at = @At("RETURN"), cancellable = true, remap = false)
    private void onGetTemptationItem(CallbackInfoReturnable<Ingredient> cir) {
        List<Ingredient> ingredients = new ArrayList<>();
        for (String id : MaidConfig.COMMON.temptationFoods.get()) {
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
            // Ids that resolve to null or to Items.f_41852_ are skipped. So ["minecraft:apple",
            // "nosuchmod:x"] yields one ingredient when only the first id is registered.
            if (item != null && item != Items.f_41852_) {
                ingredients.add(Ingredient.m_43929_(item));
            }
        }
        // If no id is usable, the result falls back to Items.f_42502_. The value the original
        // method computed is discarded in both branches.
        if (ingredients.isEmpty()) {
            cir.setReturnValue(Ingredient.m_43929_(Items.f_42502_));
        } else {
            cir.setReturnValue(Ingredient.merge(ingredients));
        }
    }
}
