// Stand-in for Minecraft 1.21.8's SimpleRegistry: a map of entries that refuses new ones once frozen.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private boolean frozen;

    void add(class_2960 id, T entry) {
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + id + ")");
        if (entries.putIfAbsent(id, new class_6880.class_6883<>(entry)) != null) throw new IllegalStateException("Duplicate id " + id);
    }

    /**
     * Only sets the flag; the game's registry also throws here on unbound entries.
     */
    public void freeze() { frozen = true; }

    @Override public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) { return Optional.ofNullable(entries.get(id)); }
}
