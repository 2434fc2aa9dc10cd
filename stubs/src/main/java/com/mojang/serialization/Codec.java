// Stand-in for Mojang's DataFixerUpper Codec: only what the mod calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares encodeStart and parse itself; DFU's Codec gets them by extending Encoder and Decoder,
 * so this stub is a subtype of neither.
 */
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer value) {
            return DataResult.success(ops.createInt(value));
        }

        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }
    };

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }

        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean value) {
            return DataResult.success(ops.createBoolean(value));
        }

        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                List<T> good = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (A a : value) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (r.isSuccess()) {
                        good.add(r.result().orElse(null));
                    } else {
                        errors.add(r.error().get());
                    }
                }
                T list = ops.createList(good.stream());
                return errors.isEmpty() ? DataResult.success(list) : DataResult.error(String.join("; ", errors), list);
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                DataResult<java.util.stream.Stream<T>> stream = ops.getStream(input);
                if (!stream.isSuccess()) {
                    return DataResult.error(stream.error().get());
                }
                List<A> good = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                stream.result().get().forEach(t -> {
                    DataResult<A> r = element.parse(ops, t);
                    if (r.isSuccess()) {
                        good.add(r.result().orElse(null));
                    } else {
                        errors.add(r.error().get());
                    }
                });
                return errors.isEmpty() ? DataResult.success(good) : DataResult.error(String.join("; ", errors), good);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, true, defaultValue);
    }
}
