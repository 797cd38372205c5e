/*
 * Sets up the encoder for Label objects. Class initialization creates the shared INSTANCE and
 * passes the single tag-1 map that ia_2.h gives for Marker.class to e_2.i.
 */
package app.encoding;

import java.util.HashMap;

public final class LabelEncoder implements encoding.ObjectEncoder {
    public static final LabelEncoder INSTANCE;

    static {
        LabelEncoder encoder = new LabelEncoder();
        INSTANCE = encoder;

        HashMap DestinationMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(DestinationMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Label label = (Label) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
