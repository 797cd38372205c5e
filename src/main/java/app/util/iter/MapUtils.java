package app.util.iter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.selection.ImageSelection;

/** Kotlin's map builders under their shrunk names, from pairs. */
public final class MapUtils {
    private MapUtils() {
    }

    /** linkedMapOf: the pairs' keys in their order. */
    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(ImageSelection<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (ImageSelection<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** hashMapOf */
    @SafeVarargs
    public static <K, V> HashMap<K, V> toMap(ImageSelection<K, V>... pairs) {
        return new HashMap<>(linkedMapOf(pairs));
    }
}
