// Stand-in for Forge's ModLoadingContext: the mod being loaded, its event bus and its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    /**
     * Forge's ModLoadingContext keeps no mod event bus, but this stub does; it stays null until
     * setModEventBus is called, as ModLoader does.
     */
    private IEventBus modEventBus;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void setModEventBus(IEventBus bus) {
        this.modEventBus = bus;
    }
}
