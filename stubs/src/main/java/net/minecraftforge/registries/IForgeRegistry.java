// Stand-in for Forge's IForgeRegistry: a view of a vanilla registry.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;

/**
 * Forwards id and value lookups to a wrapped vanilla MappedRegistry, while Forge's IForgeRegistry
 * is an interface.
 */
public class IForgeRegistry<T> {
    private final MappedRegistry<T> registry;

    public IForgeRegistry(MappedRegistry<T> registry) {
        this.registry = registry;
    }

    public MappedRegistry<T> vanilla() {
        return registry;
    }

    public T getValue(ResourceLocation id) {
        return registry.m_7745_(id);
    }

    public ResourceLocation getKey(T value) {
        return registry.m_7981_(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return registry.containsKey(id);
    }

    public Collection<T> getValues() {
        return registry.values();
    }
}
