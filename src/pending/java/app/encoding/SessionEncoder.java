/*
 * Sets up the encoder for Session objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 through 8 in eight chained steps, and passes the final map
 * to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class SessionEncoder implements encoding.ObjectEncoder {
    public static final SessionEncoder INSTANCE;

    static {
        SessionEncoder encoder = new SessionEncoder();
        INSTANCE = encoder;

        HashMap PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Every step hands the previous map and the next number to ProtoField.withField and passes
        // the result to ia_2.h with Marker.class. After the last statement the chain has carried
        // numbers 1 to 8 in order, and a new tag means one more step at its place.
        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 2, ValueMode.DEFAULT));

        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 3, ValueMode.DEFAULT));

        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 4, ValueMode.DEFAULT));
        
        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 5, ValueMode.DEFAULT));

        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 6, ValueMode.DEFAULT));
        
        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 7, ValueMode.DEFAULT));
        
        PassportMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(PassportMap, 8, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(PassportMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Session session = (Session) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
