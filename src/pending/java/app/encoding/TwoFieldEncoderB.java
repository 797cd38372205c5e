/*
 * ValueEncoder for TwoFieldMessageB. Loading the class sets INSTANCE, then the static block nests
 * tags 1 and 2 around Marker.class.
 */
package app.encoding;

import androidx.datastore.preferences.protobuf.e_2;
import com.google.android.gms.internal.ads.ia_2;
import descriptors.TagDescriptors;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class TwoFieldEncoderB implements ValueEncoder {
    public static final TwoFieldEncoderB INSTANCE = new TwoFieldEncoderB();

    // Field tags, numbered from 1, all in the default mode.
    static {
        ValueMode mode = ValueMode.DEFAULT;
        // FieldTag(1, mode) is innermost; the single withTag layer adds tag 2.
        e_2.i(ia_2.h(Marker.class,
                TagDescriptors.withTag(ia_2.h(Marker.class, new FieldTag(1, mode)), 2, mode)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Each cast throws ClassCastException on a mismatched argument.
        TwoFieldMessageB message = (TwoFieldMessageB) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
