/*
 * Writes a LogEvent into an encoder context as three fields: logEventKey, eventCount and
 * inferenceDurationStats, numbered 1 to 3. The static block runs once at class initialization. It
 * creates the shared INSTANCE and one FieldDescriptor per field from the ia_2.h map for
 * Marker.class and that field's ProtobufTag, wrapped by NameFormat.of. encode adds the event's
 * key, count and stats under those descriptors.
 */
package app.encoding;

import java.io.IOException;
import java.util.HashMap;
import util.NameFormat;

public final class LogEventEncoder implements encoding.ObjectEncoder {
    public static final encoding.FieldDescriptor logEventKeyField;
    public static final encoding.FieldDescriptor eventCountField;
    public static final encoding.FieldDescriptor inferenceDurationStatsField;
    public static final LogEventEncoder INSTANCE;

    static {
        LogEventEncoder logEventEncoder = new LogEventEncoder();
        INSTANCE = logEventEncoder;

        HashMap logEventKeyMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(1, ValueMode.DEFAULT));
        logEventKeyField = new encoding.FieldDescriptor("logEventKey", NameFormat.of(logEventKeyMap));

        HashMap eventCountMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(2, ValueMode.DEFAULT));
        eventCountField = new encoding.FieldDescriptor("eventCount", NameFormat.of(eventCountMap));

        HashMap inferenceDurationStatsMap = com.google.android.gms.internal.ads.ia_2.h(Marker.class, new ProtobufTag(3, ValueMode.DEFAULT));
        inferenceDurationStatsField = new encoding.FieldDescriptor("inferenceDurationStats", NameFormat.of(inferenceDurationStatsMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting fails with ClassCastException if obj is not a LogEvent or obj2 is not an
        // ObjectEncoderContext.
        LogEvent logEvent = (LogEvent) obj;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) obj2;
        // Fields are added in tag order. An IOException from one add stops the later ones.
        context.add(logEventKeyField, logEvent.key);
        context.add(eventCountField, logEvent.eventCount);
        context.add(inferenceDurationStatsField, logEvent.inferenceDurationStats);
    }
}
