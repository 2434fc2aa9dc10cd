// Stand-in for Minecraft's SoundEvents: the eating sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11912_ = new SoundEvent(new ResourceLocation("entity.generic.eat"));

    private SoundEvents() {
    }
}
