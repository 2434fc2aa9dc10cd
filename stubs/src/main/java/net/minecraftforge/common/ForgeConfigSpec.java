// Stand-in for Forge's ForgeConfigSpec: sections, commented values with ranges and lists, kept in a TOML
// file through night-config; wrong values in the file are corrected on load, set() writes the file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    /** Reads the file (created when missing), corrects missing or invalid values, writes comments, saves. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This loads straight from the given path, while Forge opens the file itself through its
        // config tracker once the mod's config is registered.
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            Object raw = loaded.get(value.path);
            Object corrected = value.corrector.apply(raw);
            if (corrected != raw) loaded.set(value.path, corrected);
            loaded.setComment(value.path, value.comment);
        }
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, "\n Range: " + min + " ~ " + max,
                    raw -> raw instanceof Integer || raw instanceof Long
                            ? (Object) (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, "\n Range: " + min + " ~ " + max,
                    raw -> raw instanceof Number n ? (Object) Math.max(min, Math.min(max, n.doubleValue())) : defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, "",
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? raw : defaultValue);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final String comment;
        private final UnaryOperator<Object> corrector;

        ConfigValue(Builder builder, String name, String rangeComment, UnaryOperator<Object> corrector) {
            this.spec = builder.spec;
            this.path = new ArrayList<>(builder.section);
            this.path.add(name);
            this.comment = " " + builder.comment + rangeComment;
            this.corrector = corrector;
            builder.comment = "";
            spec.values.add(this);
        }

        protected Object raw() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return spec.config.get(path);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // This reads the loaded config on every call, while Forge caches the value until the
            // config reloads.
            return (T) raw();
        }

        public void set(T value) {
            // This writes the file at once and caches nothing, while in Forge set only changes the
            // loaded config and the cached value, and a separate save call writes the file.
            spec.config.set(path, value);
            spec.config.save();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, String range, UnaryOperator<Object> corrector) {
            super(builder, name, range, corrector);
        }

        @Override
        public Integer get() {
            return ((Number) raw()).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, String range, UnaryOperator<Object> corrector) {
            super(builder, name, range, corrector);
        }

        @Override
        public Double get() {
            return ((Number) raw()).doubleValue();
        }
    }
}
