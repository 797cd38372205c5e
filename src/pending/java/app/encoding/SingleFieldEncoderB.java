/*
 * ValueEncoder for SingleFieldMessageB. Loading the class sets INSTANCE, then the static block
 * passes the one tag, FieldTag(1, mode), with Marker.class to ia_2.h.
 */
package app.encoding;

import androidx.datastore.preferences.protobuf.e_2;
import com.google.android.gms.internal.ads.ia_2;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class SingleFieldEncoderB implements ValueEncoder {
    public static final SingleFieldEncoderB INSTANCE = new SingleFieldEncoderB();

    // Field tags, numbered from 1, all in the default mode.
    static {
        ValueMode mode = ValueMode.DEFAULT;
        e_2.i(ia_2.h(Marker.class, new FieldTag(1, mode)));
    }

    @Override
    public void encode(Object value, Object context) {
        // The casts require a SingleFieldMessageB and an EncoderContext, else ClassCastException.
        SingleFieldMessageB message = (SingleFieldMessageB) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
