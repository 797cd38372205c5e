/*
 * Sets up the encoder for Score objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 3, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class ScoreEncoder implements encoding.ObjectEncoder {
    public static final ScoreEncoder INSTANCE;

    static {
        ScoreEncoder encoder = new ScoreEncoder();
        INSTANCE = encoder;

        HashMap HitMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Tags 2 and 3 each extend the previous map through ProtoField.withField, in statement
        // order.
        HitMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(HitMap, 2, ValueMode.DEFAULT));

        HitMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(HitMap, 3, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(HitMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Score score = (Score) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
