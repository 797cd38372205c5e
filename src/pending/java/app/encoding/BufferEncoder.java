/*
 * Sets up the encoder for Buffer objects. Class initialization creates the shared INSTANCE, then
 * calls ia_2.h with Marker.class for tags 1 to 5 and passes the last map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class BufferEncoder implements encoding.ObjectEncoder {
    public static final BufferEncoder INSTANCE;

    static {
        BufferEncoder encoder = new BufferEncoder();
        INSTANCE = encoder;

        HashMap NewsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Each step feeds the previous map and the next number to ProtoField.withField. The last
        // map therefore comes from a chain carrying tags 1 through 5 in statement order.
        NewsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NewsMap, 2, ValueMode.DEFAULT));

        NewsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NewsMap, 3, ValueMode.DEFAULT));

        NewsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NewsMap, 4, ValueMode.DEFAULT));
        
        NewsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(NewsMap, 5, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(NewsMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Buffer buffer = (Buffer) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
