// Stand-in for Forge's RegistryObject: the registered value, once registration has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Looks its id up on each get and throws when the registry lacks it.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<T> registry;

    RegistryObject(ResourceLocation id, IForgeRegistry<T> registry) {
        this.id = id;
        this.registry = registry;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(registry.containsKey(id) ? registry.getValue(id) : null, () -> "Registry Object not present: " + id);
    }
}
