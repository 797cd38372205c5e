/*
 * Sets up the encoder for Contour objects. Class initialization creates the shared INSTANCE and
 * passes the single tag-1 map that ia_2.h gives for Marker.class to e_2.i.
 */
package app.encoding;

import java.util.HashMap;

public final class ContourEncoder implements encoding.ObjectEncoder {
    public static final ContourEncoder INSTANCE;

    static {
        ContourEncoder encoder = new ContourEncoder();
        INSTANCE = encoder;

        HashMap PositionMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(PositionMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Contour contour = (Contour) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
