/*
 * Sets up the encoder for Model objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 4, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class ModelEncoder implements encoding.ObjectEncoder {
    public static final ModelEncoder INSTANCE;

    static {
        ModelEncoder encoder = new ModelEncoder();
        INSTANCE = encoder;

        HashMap NavigateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Numbers 2 to 4 are chained by passing each previous map to ProtoField.withField, so
        // reordering these lines reorders the tags.
        NavigateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NavigateToMap, 2, ValueMode.DEFAULT));

        NavigateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NavigateToMap, 3, ValueMode.DEFAULT));

        NavigateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NavigateToMap, 4, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(NavigateToMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Model model = (Model) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
