package app.schema;

import app.effects.crop.PropertyMaps;
import encoding.MessageEncoder;
import text.FieldTags;

public final class ShallowMessageEncoder implements MessageEncoder
{

    /**
     * Set before the tag chain is built, as static initializers run in source order. The first
     * read of INSTANCE triggers that build.
     */
    public static final ShallowMessageEncoder INSTANCE = new ShallowMessageEncoder();

    static {
        // Builds the nested tag chain for fields 1 and 2; the result is not kept.
        androidx.datastore.preferences.protobuf.e_2.i(PropertyMaps.of(FieldTag.class, FieldTags.withTag(PropertyMaps.of(FieldTag.class, new FieldTagImpl(1, NumberEncoding.DEFAULT)), 2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(final Object o, final Object o2) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
