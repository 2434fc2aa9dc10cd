// Stand-in for Minecraft's LivingEntity: hands, active effects that run out, sight and finishing an item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create(m_20148_().getMostSignificantBits());

    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /** addEffect: a stronger or longer instance replaces the current one. */
    public final boolean m_7292_(MobEffectInstance instance) {
        // A weaker instance is refused here; Minecraft keeps a weaker, longer one hidden beneath
        // and posts Forge's effect events.
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old == null || instance.getAmplifier() > old.getAmplifier()
                || instance.getAmplifier() == old.getAmplifier() && instance.getDuration() > old.getDuration()) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return false;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public void tickEffects() {
        // Only counts durations down here; Minecraft also runs each effect's tick action, such as
        // poison damage.
        effects.values().removeIf(e -> !e.tick());
    }

    public RandomSource m_217043_() {
        return random;
    }

    /** hasLineOfSight: false when a non-air block lies on the line between the eyes. */
    public boolean m_142582_(Entity other) {
        double dx = other.m_20185_() - m_20185_(), dy = other.getEyeY() - getEyeY(), dz = other.m_20189_() - m_20189_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(m_20185_() + dx * t, getEyeY() + dy * t, m_20189_() + dz * t);
            if (!level.m_8055_(pos).m_60795_()) return false;
        }
        return true;
    }

    /** Finishing the use of the item in a hand: food is eaten, then Forge's Finish event is posted. */
    public void completeUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        ItemStack used = stack.m_41777_();
        // Only shrinks an edible stack; Minecraft's finishUsingItem also feeds the entity and
        // applies the food's effects.
        if (stack.m_41614_()) stack.m_41774_(1);
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used));
    }
}
