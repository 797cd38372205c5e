/*
 * ValueEncoder for FourFieldMessageB values. Loading the class assigns INSTANCE first, then the
 * static block nests tags 1 to 4 around Marker.class. encode casts its arguments to the message
 * type and EncoderContext.
 */
package app.encoding;

import androidx.datastore.preferences.protobuf.e_2;
import com.google.android.gms.internal.ads.ia_2;
import descriptors.TagDescriptors;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class FourFieldEncoderB implements ValueEncoder {
    public static final FourFieldEncoderB INSTANCE = new FourFieldEncoderB();

    // Field tags, numbered from 1, all in the default mode.
    static {
        ValueMode mode = ValueMode.DEFAULT;
        // FieldTag(1, mode) is innermost. Each of the three withTag layers outward adds the next
        // number, ending with 4.
        e_2.i(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class, new FieldTag(1, mode)), 2, mode)), 3, mode)), 4, mode)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Throws ClassCastException on a mismatched argument.
        FourFieldMessageB message = (FourFieldMessageB) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
