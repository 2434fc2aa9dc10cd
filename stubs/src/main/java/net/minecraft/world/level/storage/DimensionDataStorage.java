// Stand-in for Minecraft's DimensionDataStorage: SavedData by name, read from and written to <dir>/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            try {
                CompoundTag file = NbtIo.read(dir.resolve(n + ".dat"));
                return file != null ? load.apply(file.getCompound("data")) : create.get();
            } catch (IOException e) {
                // A read error is thrown here, while the public storage logs it and creates fresh
                // data.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every dirty SavedData and marks it clean. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            try {
                NbtIo.write(file, dir.resolve(name + ".dat"));
            } catch (IOException e) {
                // Write errors are thrown here, while the public class logs them.
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
