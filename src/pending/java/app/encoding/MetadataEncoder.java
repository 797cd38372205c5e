/*
 * Sets up the encoder for Metadata objects. Class initialization creates the shared INSTANCE,
 * calls ia_2.h with Marker.class for tags 1 to 3, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class MetadataEncoder implements encoding.ObjectEncoder {
    public static final MetadataEncoder INSTANCE;

    static {
        MetadataEncoder encoder = new MetadataEncoder();
        INSTANCE = encoder;
        
        HashMap MetadataMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        
        // Each step hands the map from the step before, plus the next number, to
        // ProtoField.withField, so tag order follows these statements.
        MetadataMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(MetadataMap, 2, ValueMode.DEFAULT));

        MetadataMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(MetadataMap, 3, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(MetadataMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Metadata metadata = (Metadata) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
