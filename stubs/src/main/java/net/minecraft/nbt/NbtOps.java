// Stand-in for Minecraft's NbtOps (DynamicOps over NBT tags): only what the mod's codecs need.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> elements) {
        ListTag list = new ListTag();
        elements.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach(tag::m_128365_);
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        // Only byte and int tags count as numbers here; the game's NbtOps accepts every numeric
        // tag, such as short, long, float and double.
        Number n = CompoundTag.number(input);
        return n != null ? DataResult.success(n) : DataResult.error("Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error("Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof ByteTag b ? DataResult.success(b.getAsByte() != 0) : DataResult.error("Not a boolean: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag l ? DataResult.success(new ArrayList<>(l).stream()) : DataResult.error("Not a list: " + input);
    }

    @Override
    public DataResult<Tag> get(Tag input, String key) {
        if (!(input instanceof CompoundTag c)) {
            return DataResult.error("Not a map: " + input);
        }
        Tag tag = c.get(key);
        return tag != null ? DataResult.success(tag) : DataResult.error("No key " + key);
    }
}
