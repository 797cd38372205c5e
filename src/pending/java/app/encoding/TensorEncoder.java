/*
 * Sets up the encoder for Tensor objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 and 2, and passes the resulting map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class TensorEncoder implements encoding.ObjectEncoder {
    public static final TensorEncoder INSTANCE;

    static {
        TensorEncoder encoder = new TensorEncoder();
        INSTANCE = encoder;

        HashMap AspectMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Tag 2 is added by passing the tag-1 map to ProtoField.withField.
        AspectMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(AspectMap, 2, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(AspectMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Tensor tensor = (Tensor) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
