/*
 * Sets up the encoder for Profile objects. Class initialization creates the shared INSTANCE, calls
 * ia_2.h with Marker.class for tags 1 to 3, and passes the final map to e_2.i.
 */
package app.encoding;

import java.util.HashMap;
import proto.ProtoField;

public final class ProfileEncoder implements encoding.ObjectEncoder {
    public static final ProfileEncoder INSTANCE;

    static {
        ProfileEncoder encoder = new ProfileEncoder();
        INSTANCE = encoder;

        HashMap BirthdayMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        // Tags 2 and 3 each extend the previous map through ProtoField.withField, so their order
        // follows these statements.
        BirthdayMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(BirthdayMap, 2, ValueMode.DEFAULT));

        BirthdayMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, ProtoField.withField(BirthdayMap, 3, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(BirthdayMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Profile profile = (Profile) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
