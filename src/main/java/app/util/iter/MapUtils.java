package app.util.iter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.selection.ImageSelection;

/** Kotlin's map builders under their shrunk names, from pairs. */
public final class MapUtils {
    private MapUtils() {
    }

    /** linkedMapOf: the pairs' keys in their order. */
    @SuppressWarnings("unchecked")
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(ImageSelection... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (ImageSelection pair : pairs) {
            map.put((K) pair.first, (V) pair.second);
        }
        return map;
    }

    /** hashMapOf */
    public static <K, V> HashMap<K, V> toMap(ImageSelection... pairs) {
        return new HashMap<>(linkedMapOf(pairs));
    }
}
