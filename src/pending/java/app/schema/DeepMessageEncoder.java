package app.schema;

import app.effects.crop.PropertyMaps;
import encoding.MessageEncoder;
import text.FieldTags;

public final class DeepMessageEncoder implements MessageEncoder
{
    /**
     * Assigned before the static block below runs, since static initializers execute in source
     * order. If that block throws, class initialization fails and INSTANCE can never be read.
     */
    public static final DeepMessageEncoder INSTANCE = new DeepMessageEncoder();

    static {
        // Builds the nested tag chain for fields 1 to 4; the result is not kept.
        androidx.datastore.preferences.protobuf.e_2.i(PropertyMaps.of(FieldTag.class, FieldTags.withTag(PropertyMaps.of(FieldTag.class, FieldTags.withTag(PropertyMaps.of(FieldTag.class, FieldTags.withTag(PropertyMaps.of(FieldTag.class, new FieldTagImpl(1, NumberEncoding.DEFAULT)), 2, NumberEncoding.DEFAULT)), 3, NumberEncoding.DEFAULT)), 4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(final Object o, final Object o2) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
