// Stand-in for Mojang's DataFixerUpper MapCodec (a named record field): only what the mod and the record codec call.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, boolean optional, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    public String name() {
        return name;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Reads this field from a map; a missing optional field gives the default. */
    public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
        DataResult<T> field = ops.get(map, name);
        if (!field.isSuccess()) {
            return optional ? DataResult.success(defaultValue) : DataResult.error("Missing field \"" + name + "\": " + field.error().get());
        }
        DataResult<A> r = codec.parse(ops, field.result().get());
        return r.isSuccess() ? r : DataResult.error("Field \"" + name + "\": " + r.error().get(), r.resultOrPartial(e -> { }).orElse(null));
    }

    /** Encodes a value of this field; the caller puts it into the map under {@link #name()}. */
    public <T> DataResult<T> encode(DynamicOps<T> ops, A value) {
        DataResult<T> r = codec.encodeStart(ops, value);
        return r.isSuccess() ? r : DataResult.error("Field \"" + name + "\": " + r.error().get(), r.resultOrPartial(e -> { }).orElse(null));
    }
}
