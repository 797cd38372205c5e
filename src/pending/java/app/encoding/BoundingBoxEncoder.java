/*
 * Writes a BoundingBox into an encoder context as four fields: width, height, startX and startY,
 * numbered 1 to 4. Class initialization runs the static block once. It creates the shared INSTANCE
 * and one FieldDescriptor per field, built from the map ia_2.h returns for Marker.class and that
 * field's ProtobufTag, passed through NameFormat.of. encode then adds each value under its
 * descriptor.
 */
package app.encoding;

import java.io.IOException;
import java.util.HashMap;
import util.NameFormat;

public final class BoundingBoxEncoder implements encoding.ObjectEncoder {
    public static final encoding.FieldDescriptor widthField;
    public static final encoding.FieldDescriptor heightField;
    public static final encoding.FieldDescriptor startXField;
    public static final encoding.FieldDescriptor startYField;
    public static final BoundingBoxEncoder INSTANCE;

    static {
        BoundingBoxEncoder encoder = new BoundingBoxEncoder();
        INSTANCE = encoder;

        HashMap widthMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        widthField = new encoding.FieldDescriptor("width", NameFormat.of(widthMap));

        HashMap heightMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(2, ValueMode.DEFAULT));
        heightField = new encoding.FieldDescriptor("height", NameFormat.of(heightMap));

        HashMap startXMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(3, ValueMode.DEFAULT));
        startXField = new encoding.FieldDescriptor("startX", NameFormat.of(startXMap));

        HashMap startYMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(4, ValueMode.DEFAULT));
        startYField = new encoding.FieldDescriptor("startY", NameFormat.of(startYMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException unless obj is a BoundingBox and obj2 an
        // ObjectEncoderContext.
        BoundingBox boundingBox = (BoundingBox) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        Integer width = boundingBox.width;
        // Fields go out in tag order. An IOException from any add ends the call before the later
        // fields are added.
        context.add(widthField, width);
        context.add(heightField, boundingBox.height);
        context.add(startXField, boundingBox.startX);
        context.add(startYField, boundingBox.startY);
    }
}
