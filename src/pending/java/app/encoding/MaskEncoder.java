/*
 * Sets up the encoder for Mask objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 3, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class MaskEncoder implements encoding.ObjectEncoder {
    public static final MaskEncoder INSTANCE;

    static {
        MaskEncoder encoder = new MaskEncoder();
        INSTANCE = encoder;

        HashMap IMPMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Tags 2 and 3 extend the previous map through ProtoField.withField, in statement order.
        IMPMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(IMPMap, 2, ValueMode.DEFAULT));

        IMPMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(IMPMap, 3, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(IMPMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Mask mask = (Mask) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
