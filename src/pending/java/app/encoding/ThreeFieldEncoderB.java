/*
 * ValueEncoder for ThreeFieldMessageB. Loading the class sets INSTANCE, then the static block
 * nests tags 1 to 3 around Marker.class.
 */
package app.encoding;

import androidx.datastore.preferences.protobuf.e_2;
import com.google.android.gms.internal.ads.ia_2;
import descriptors.TagDescriptors;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class ThreeFieldEncoderB implements ValueEncoder {
    public static final ThreeFieldEncoderB INSTANCE = new ThreeFieldEncoderB();

    // Field tags, numbered from 1, all in the default mode.
    static {
        ValueMode mode = ValueMode.DEFAULT;
        // FieldTag(1, mode) is innermost. Each withTag layer outward adds the next number, ending
        // with 3.
        e_2.i(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class, new FieldTag(1, mode)), 2, mode)), 3, mode)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Casts throw ClassCastException on a mismatched argument.
        ThreeFieldMessageB message = (ThreeFieldMessageB) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
