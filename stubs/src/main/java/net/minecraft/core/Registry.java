// Stand-in for Minecraft's Registry: ids to values and back.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** get: null when the id is unknown (a defaulted registry gives its default). */
    T m_7745_(ResourceLocation id);

    /** getKey: null for an unregistered value. */
    ResourceLocation m_7981_(T value);
}
