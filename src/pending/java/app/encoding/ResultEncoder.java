/*
 * Sets up the encoder for Result objects. Class initialization creates the shared INSTANCE and
 * passes the single tag-1 map that ia_2.h gives for Marker.class to e_2.i.
 */
package app.encoding;

import java.util.HashMap;

public final class ResultEncoder implements encoding.ObjectEncoder {
    public static final ResultEncoder INSTANCE;

    static {
        ResultEncoder encoder = new ResultEncoder();
        INSTANCE = encoder;

        HashMap LocationToMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        androidx.datastore.preferences.protobuf.e_2.i(LocationToMap);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Result result = (Result) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        throw null;
    }
}
