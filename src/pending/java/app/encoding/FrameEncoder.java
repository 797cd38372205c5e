/*
 * Sets up the encoder for Frame objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 4, and hands the last map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class FrameEncoder implements encoding.ObjectEncoder {
    public static final FrameEncoder INSTANCE;

    static {
        FrameEncoder encoder = new FrameEncoder();
        INSTANCE = encoder;

        HashMap PosterMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Each call passes the map so far plus the next number to ProtoField.withField, so the tag
        // order follows the statement order.
        PosterMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PosterMap, 2, ValueMode.DEFAULT));

        PosterMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PosterMap, 3, ValueMode.DEFAULT));

        PosterMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PosterMap, 4, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(PosterMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Frame frame = (Frame) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
