// Stand-in for Forge's DeferredRegister: entries registered when RegisterEvent reaches the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        // A repeated name replaces the earlier supplier here, while Forge's DeferredRegister
        // throws on a duplicate registration.
        entries.put(id, supplier);
        @SuppressWarnings("unchecked")
        RegistryObject<I> object = new RegistryObject<>(id, (IForgeRegistry<I>) registry);
        return object;
    }

    public void register(IEventBus modBus) {
        modBus.register(this);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        entries.forEach((id, supplier) -> event.register(registry, id, supplier::get));
    }
}
