// Stand-in for Mojang's DataFixerUpper Products: only the group products the mod's record codecs use.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function16;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public final class Products {
    private Products() {
    }

    /**
     * DFU's P3 keeps its three fields as separate Apps read through t1 to t3; this one keeps only
     * the builders, in declaration order, in one list.
     */
    public static final class P3<O, F1, F2, F3> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P3(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            this.fields = List.of(f1, f2, f3);
        }

        /**
         * The instance argument is ignored, while DFU's apply builds the result through it with
         * point and ap3; here the constructor gets the array App passes it, element i cast to
         * field i.
         */
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder.App<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<F1, F2, F3, O> ctor) {
            return new RecordCodecBuilder.App<>(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2]));
        }
    }

    public static final class P6<O, F1, F2, F3, F4, F5, F6> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P6(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            this.fields = List.of(f1, f2, f3, f4, f5, f6);
        }

        /**
         * As in P3, instance is ignored.
         */
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder.App<O> apply(RecordCodecBuilder.Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> ctor) {
            return new RecordCodecBuilder.App<>(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3], (F5) a[4], (F6) a[5]));
        }
    }

    public static final class P10<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P10(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10) {
            this.fields = List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder.App<O> apply(RecordCodecBuilder.Instance<O> instance,
                Function10<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, O> ctor) {
            return new RecordCodecBuilder.App<>(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3], (F5) a[4], (F6) a[5],
                    (F7) a[6], (F8) a[7], (F9) a[8], (F10) a[9]));
        }
    }

    public static final class P16<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P16(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11, RecordCodecBuilder<O, F12> f12,
                RecordCodecBuilder<O, F13> f13, RecordCodecBuilder<O, F14> f14, RecordCodecBuilder<O, F15> f15,
                RecordCodecBuilder<O, F16> f16) {
            this.fields = List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16);
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder.App<O> apply(RecordCodecBuilder.Instance<O> instance,
                Function16<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, O> ctor) {
            return new RecordCodecBuilder.App<>(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3], (F5) a[4], (F6) a[5],
                    (F7) a[6], (F8) a[7], (F9) a[8], (F10) a[9], (F11) a[10], (F12) a[11],
                    (F13) a[12], (F14) a[13], (F15) a[14], (F16) a[15]));
        }
    }
}
