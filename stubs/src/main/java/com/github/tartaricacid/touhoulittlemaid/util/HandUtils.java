// Stand-in for the maid mod's HandUtils: the two hands in order.
package com.github.tartaricacid.touhoulittlemaid.util;

import net.minecraft.world.InteractionHand;

public final class HandUtils {
    public static final InteractionHand[] NATIVE_HANDS = InteractionHand.values();

    private HandUtils() {
    }
}
