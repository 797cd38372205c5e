/*
 * Keeps one encoder per class. registerEncoder stores or replaces the entry, removes the class
 * from pendingEncoders, and returns this so calls can be chained.
 */
package app.encoding;

import java.util.HashMap;

public final class EncoderRegistry implements config.EncoderConfig {
    public final HashMap encoders = new HashMap();
    public final HashMap pendingEncoders = new HashMap();

    public final DefaultEncoder fallbackEncoder = DefaultEncoder.INSTANCE;

    @Override
    public final config.EncoderConfig registerEncoder(Class cls, encoding.ObjectEncoder objectEncoder) {
        this.encoders.put(cls, objectEncoder);
        this.pendingEncoders.remove(cls);
        return this;
    }
}
