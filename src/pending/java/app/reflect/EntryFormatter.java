/*
 * Turns a map entry into "key=value" text, printing arrays of any primitive or object type element
 * by element with Arrays.toString instead of by identity.
 */
package app.reflect;

import java.util.Arrays;
import java.util.Map;

public final class EntryFormatter extends gi.l_2 implements fi.l_2 {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    public EntryFormatter() {
        super(1);
    }

    @Override
    public final Object H(Object obj) {
        // A non-Entry argument or a non-String key throws ClassCastException.
        Map.Entry entry = (Map.Entry) obj;
        gi.j_2.f("entry", entry);
        String key = (String) entry.getKey();
        Object value = entry.getValue();
        // The Object[] case covers every reference-type array, but arrays nested inside it still
        // print by identity; a null value throws NullPointerException at toString.
        String valueText = value instanceof boolean[] ? Arrays.toString((boolean[]) value) : value instanceof char[] ? Arrays.toString((char[]) value) :
                value instanceof byte[] ? Arrays.toString((byte[]) value) : value instanceof short[] ?
                Arrays.toString((short[]) value) : value instanceof int[] ? Arrays.toString((int[]) value) : value instanceof float[] ? Arrays.toString((float[]) value) :
                value instanceof long[] ? Arrays.toString((long[]) value) : value instanceof double[] ? Arrays.toString((double[]) value) : value instanceof Object[] ? Arrays.toString((Object[]) value) : value.toString();
        return key + "=" + valueText;
    }
}
