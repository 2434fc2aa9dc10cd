// Stand-in for Forge's mod loading (FML): reads META-INF/mods.toml, finds the @Mod class and that mod's
// @Mod.EventBusSubscriber classes by reading class files with ASM, registers them on the mod or Forge
// bus for the running Dist, constructs the mod, loads its configs, posts the registry events, runs the
// maid mod's extension setup, then the creative-tab and (client) key-mapping events.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.github.tartaricacid.touhoulittlemaid.TouhouLittleMaid;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** What each creative tab received from the mod. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new LinkedHashMap<>();
    private static Path gameDir;

    /** Loads the mod found on the classpath for the given side, with configs under gameDir/config. */
    public static String load(Path gameDir, Dist dist) {
        try {
            ModLoader.gameDir = gameDir;
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            Config toml = new TomlParser().parse(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8));
            // Only the first entry under mods is loaded, while FML loads every mod the file lists.
            String modId = toml.<List<Config>>get("mods").get(0).get("modId");
            Language.getInstance().load(modId);
            IEventBus modBus = IEventBus.create();
            ModLoadingContext.get().setModEventBus(modBus);

            String modClass = null;
            List<Path> classFiles;
            // Class files are found only when mods.toml sits in a directory on the class path; a
            // path inside a jar, which FML reads, has no open file system here.
            try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
                classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
            }
            for (Path file : classFiles) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    Map<String, Object> values = values(annotation);
                    if (annotation.desc.equals(MOD) && modId.equals(values.get("value"))) {
                        modClass = node.name.replace('/', '.');
                    } else if (annotation.desc.equals(SUBSCRIBER) && modId.equals(values.get("modid")) && runsOn(values.get("value"), dist)) {
                        boolean modBusSubscriber = values.get("bus") instanceof String[] bus && bus[1].equals("MOD");
                        (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
            Class.forName(modClass).getConstructor().newInstance();
            loadConfigs();
            // Only two registries get a RegisterEvent, mob effects then items, while Forge posts
            // one for every registry.
            modBus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS));
            modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            TouhouLittleMaid.setup();
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus.post(event);
                CREATIVE_TABS.put(tab, event.getEntries());
            }
            if (dist == Dist.CLIENT) {
                modBus.post(new RegisterKeyMappingsEvent());
            }
            return modId;
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** (Re)reads every registered config file, writing defaults and corrections back. */
    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        }
    }

    private static Map<String, Object> values(AnnotationNode annotation) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
        }
        return values;
    }

    private static boolean runsOn(Object dists, Dist dist) {
        return dists == null || ((List<?>) dists).stream().anyMatch(d -> ((String[]) d)[1].equals(dist.name()));
    }

    private ModLoader() {
    }
}
