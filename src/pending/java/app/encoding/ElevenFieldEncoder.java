/*
 * ValueEncoder for ElevenFieldMessage values. Static initializers run in textual order, so
 * INSTANCE is assigned before the static block nests tags 1 to 11 around Marker.class. encode
 * casts its untyped arguments to ElevenFieldMessage and EncoderContext.
 */
package app.encoding;

import androidx.datastore.preferences.protobuf.e_2;
import com.google.android.gms.internal.ads.ia_2;
import descriptors.TagDescriptors;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class ElevenFieldEncoder implements ValueEncoder {
    public static final ElevenFieldEncoder INSTANCE = new ElevenFieldEncoder();

    // Field tags, numbered from 1, all in the default mode.
    static {
        ValueMode mode = ValueMode.DEFAULT;
        // FieldTag(1, mode) is the innermost argument, handed to ia_2.h with Marker.class. Each of
        // the ten withTag layers outward adds the next number, so tag 11 is outermost.
        e_2.i(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class, new FieldTag(1, mode)), 2, mode)), 3, mode)), 4, mode)),
                5, mode)), 6, mode)), 7, mode)), 8, mode)), 9, mode)), 10, mode)), 11, mode)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Throws ClassCastException if value is not an ElevenFieldMessage.
        ElevenFieldMessage message = (ElevenFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
