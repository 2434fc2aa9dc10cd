// Stand-in for the Kaleidoscope cookery mod's IHasContainer: a dish that leaves its container when eaten.
package com.github.ysbbbbbb.kaleidoscopecookery.api.item;

import net.minecraft.world.item.Item;

public interface IHasContainer {
    Item getContainerItem();
}
