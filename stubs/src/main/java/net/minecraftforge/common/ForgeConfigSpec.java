// Stand-in for Forge 47 (not Forge's code): a config spec backed by a night-config TOML file: defaults, comments, correction, reload.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private record Spec(List<String> path, String comment, Object defaultValue, Predicate<Object> valid,
                        Function<Object, Object> convert) {
    }

    private final List<Spec> specs;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;
    private Path file;
    private byte[] lastBytes;
    private boolean reloadPending;

    private ForgeConfigSpec(List<Spec> specs, Map<List<String>, String> sectionComments) {
        this.specs = List.copyOf(specs);
        this.sectionComments = Collections.unmodifiableMap(new LinkedHashMap<>(sectionComments));
    }

    public synchronized void standInLoad(Path file) {
        this.file = file;
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (config != null) config.close();
        config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder()
                .onFileNotFound(FileNotFoundAction.READ_NOTHING)
                .writingMode(WritingMode.REPLACE)
                .sync()
                .build();
        readAndCorrect();
    }

    /**
     * Reloads are reported only when this is called, while Forge posts ModConfigEvent.Reloading
     * from its file watcher.
     */
    public synchronized boolean standInPollReloaded() {
        reloadIfChanged();
        boolean pending = reloadPending;
        reloadPending = false;
        return pending;
    }

    private void reloadIfChanged() {
        if (config == null) return;
        byte[] now = readBytes();
        if (!Arrays.equals(now, lastBytes)) {
            readAndCorrect();
            reloadPending = true;
        }
    }

    private byte[] readBytes() {
        try {
            return Files.exists(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void readAndCorrect() {
        boolean existed = Files.exists(file);
        config.clear();
        if (existed) config.load();
        boolean changed = !existed;
        for (Spec s : specs) {
            Object raw = config.get(s.path());
            // An invalid value, including a number outside its range, is replaced by the default;
            // Forge instead clamps a number of the right type to the nearest bound of its range.
            if (raw == null || !s.valid().test(raw)) {
                config.set(s.path(), s.defaultValue());
                changed = true;
            }
            if (!Objects.equals(s.comment(), config.getComment(s.path()))) {
                config.setComment(s.path(), s.comment());
                changed = true;
            }
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (config.get(e.getKey()) != null && !Objects.equals(e.getValue(), config.getComment(e.getKey()))) {
                config.setComment(e.getKey(), e.getValue());
                changed = true;
            }
        }
        if (changed) {
            rewriteInSpecOrder();
            config.save();
        }
        lastBytes = readBytes();
    }

    private void rewriteInSpecOrder() {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        Map<List<String>, String> comments = new LinkedHashMap<>();
        for (Spec s : specs) {
            values.put(s.path(), config.get(s.path()));
            comments.put(s.path(), config.getComment(s.path()));
        }
        config.clear();
        values.forEach(config::set);
        comments.forEach((path, comment) -> {
            if (comment != null) config.setComment(path, comment);
        });
        sectionComments.forEach((path, comment) -> {
            if (config.get(path) != null) config.setComment(path, comment);
        });
    }

    private synchronized Object read(List<String> path) {
        if (config == null) {
            throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
        }
        // Each get reads the whole file and reloads it if its bytes changed, while Forge caches
        // the value and refreshes it only when its file watcher reloads the config.
        reloadIfChanged();
        return config.get(path);
    }

    public static class Builder {
        private final List<Spec> specs = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (pendingComment != null) {
                sectionComments.put(List.copyOf(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " elements are pushed");
            }
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Objects.requireNonNull(defaultValue, "Default value cannot be null");
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<>(fullPath(path), defaultValue), type::isInstance, v -> v, null);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue), v -> v instanceof Boolean, v -> v, null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            checkDefault(path, defaultValue, min, max);
            return add(new IntValue(fullPath(path), defaultValue),
                    v -> isIntegral(v) && ((Number) v).longValue() >= min && ((Number) v).longValue() <= max,
                    v -> ((Number) v).intValue(), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default value of " + path + " is out of its range");
            }
            return add(new DoubleValue(fullPath(path), defaultValue),
                    v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    v -> ((Number) v).doubleValue(), "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return defineList(path, defaultValue, elementValidator, true);
        }

        private <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator, boolean allowEmpty) {
            List<? extends T> def = List.copyOf(defaultValue);
            return add(new ConfigValue<>(fullPath(path), def),
                    v -> v instanceof List<?> l && (allowEmpty || !l.isEmpty()) && l.stream().allMatch(elementValidator),
                    v -> Collections.unmodifiableList(new ArrayList<>((List<?>) v)), null);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(specs, sectionComments);
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V added, Predicate<Object> valid, Function<Object, Object> convert, String rangeComment) {
            ConfigValue<?> value = added;
            for (Spec s : specs) {
                if (s.path().equals(value.path)) throw new IllegalArgumentException("Config path defined twice: " + String.join(".", value.path));
            }
            String comment = pendingComment;
            pendingComment = null;
            if (rangeComment != null) comment = comment == null ? rangeComment : comment + "\n" + rangeComment;
            specs.add(new Spec(value.path, comment, value.defaultValue, valid, convert));
            value.convert = convert;
            values.add(value);
            return added;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }

        private static boolean isIntegral(Object v) {
            return v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte;
        }

        private static void checkDefault(String path, long value, long min, long max) {
            if (value < min || value > max) {
                throw new IllegalArgumentException("Default value of " + path + " is out of its range");
            }
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;
        private Function<Object, Object> convert = v -> v;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null) {
                throw new IllegalStateException("Cannot get config value before the spec is built: " + String.join(".", path));
            }
            Object raw = spec.read(path);
            return raw == null ? defaultValue : (T) convert.apply(raw);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue) {
            super(path, defaultValue);
        }
    }
}
