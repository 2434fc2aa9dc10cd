// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: only what the mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record codec: how to read it from a map and how to get it from the object. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<O>> builder) {
        App<O> app = builder.apply(new Instance<>());
        return new RecordCodec<>(app.fields, app.constructor);
    }

    private <T> DataResult<T> encodeFrom(DynamicOps<T> ops, O object) {
        return field.encode(ops, getter.apply(object));
    }

    /** The fields of a record and a constructor taking their decoded values in order. */
    public static final class App<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<Object[], O> constructor;

        public App(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
            this.fields = List.copyOf(fields);
            this.constructor = constructor;
        }
    }

    public static final class Instance<O> {
        /**
         * Only groups of 3, 6, 10 and 16 fields exist in this stub, while the real Instance offers
         * a group for every count from 1 to 16.
         */
        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4, F5, F6> Products.P6<O, F1, F2, F3, F4, F5, F6> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new Products.P6<>(f1, f2, f3, f4, f5, f6);
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> Products.P10<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10) {
            return new Products.P10<>(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16>
                Products.P16<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11, RecordCodecBuilder<O, F12> f12,
                RecordCodecBuilder<O, F13> f13, RecordCodecBuilder<O, F14> f14, RecordCodecBuilder<O, F15> f15,
                RecordCodecBuilder<O, F16> f16) {
            return new Products.P16<>(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16);
        }
    }

    /** Encodes to a map of the fields; decodes each field, then calls the constructor. */
    private static final class RecordCodec<O> implements Codec<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<Object[], O> constructor;

        RecordCodec(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
            this.fields = fields;
            this.constructor = constructor;
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
            Map<String, T> map = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            for (RecordCodecBuilder<O, ?> f : fields) {
                f.encodeFrom(ops, value).resultOrPartial(errors::add).ifPresent(t -> map.put(f.field.name(), t));
            }
            T out = ops.createMap(map);
            return errors.isEmpty() ? DataResult.success(out) : DataResult.error(String.join("; ", errors), out);
        }

        @Override
        public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
            Object[] values = new Object[fields.size()];
            List<String> errors = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                DataResult<?> r = fields.get(i).field.decode(ops, input);
                if (r.isSuccess()) {
                    values[i] = r.result().orElse(null);
                } else {
                    errors.add(r.error().get());
                }
            }
            if (!errors.isEmpty()) {
                return DataResult.error(String.join("; ", errors));
            }
            try {
                return DataResult.success(constructor.apply(values));
            } catch (RuntimeException e) {
                return DataResult.error("Failed to construct record: " + e);
            }
        }
    }
}
