/*
 * Writes a SegmentationEvent into an encoder context as four fields: errorCode, isColdCall,
 * imageInfo and subjectSegmenterOptions, numbered 1 to 4. Class initialization runs the static
 * block once. It creates the shared INSTANCE and a FieldDescriptor per field from the ia_2.h map
 * for Marker.class and that field's ProtobufTag, wrapped by NameFormat.of. encode reads each field
 * off the event and adds it under its descriptor.
 */
package app.encoding;

import java.io.IOException;
import java.util.HashMap;
import util.NameFormat;

public final class SegmentationEventEncoder implements encoding.ObjectEncoder {
    public static final encoding.FieldDescriptor errorCodeField;
    public static final encoding.FieldDescriptor isColdCallField;
    public static final encoding.FieldDescriptor imageInfoField;
    public static final encoding.FieldDescriptor subjectSegmenterOptionsField;
    public static final SegmentationEventEncoder INSTANCE;

    static {
        SegmentationEventEncoder encoder = new SegmentationEventEncoder();
        INSTANCE = encoder;

        // Tag numbers follow declaration order, from 1 for errorCode through 4 for
        // subjectSegmenterOptions, matching the order in which encode writes them.
        HashMap errorCodeMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        errorCodeField = new encoding.FieldDescriptor("errorCode", NameFormat.of(errorCodeMap));

        HashMap isColdCallMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(2, ValueMode.DEFAULT));
        isColdCallField = new encoding.FieldDescriptor("isColdCall", NameFormat.of(isColdCallMap));

        HashMap imageInfoMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(3, ValueMode.DEFAULT));
        imageInfoField = new encoding.FieldDescriptor("imageInfo", NameFormat.of(imageInfoMap));

        HashMap subjectSegmenterOptionsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(4, ValueMode.DEFAULT));
        subjectSegmenterOptionsField = new encoding.FieldDescriptor("subjectSegmenterOptions", NameFormat.of(subjectSegmenterOptionsMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts require obj to be a SegmentationEvent and obj2 an ObjectEncoderContext;
        // otherwise they throw ClassCastException.
        SegmentationEvent segmentationEvent = (SegmentationEvent) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        ErrorCode errorCode = segmentationEvent.errorCode;
        // An IOException from any add leaves the later fields unwritten by this call.
        context.add(errorCodeField, errorCode);
        context.add(isColdCallField, segmentationEvent.isColdCall);
        context.add(imageInfoField, segmentationEvent.imageInfo);
        context.add(subjectSegmenterOptionsField, segmentationEvent.subjectSegmenterOptions);
    }
}
