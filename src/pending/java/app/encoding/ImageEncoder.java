/*
 * Sets up the encoder for Image objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 5, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class ImageEncoder implements encoding.ObjectEncoder {
    public static final ImageEncoder INSTANCE;

    static {
        ImageEncoder encoder = new ImageEncoder();
        INSTANCE = encoder;

        HashMap DateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Numbers 2 to 5 are added by feeding each previous map to ProtoField.withField. Tag 3,
        // for example, is added to the map that already went through 1 and 2, so moving a
        // statement reorders the chain.
        DateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(DateToMap, 2, ValueMode.DEFAULT));

        DateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(DateToMap, 3, ValueMode.DEFAULT));

        DateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(DateToMap, 4, ValueMode.DEFAULT));

        DateToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(DateToMap, 5, ValueMode.DEFAULT));

        androidx.datastore.preferences.protobuf.e_2.i(DateToMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Image image = (Image) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
