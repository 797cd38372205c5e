package app.rollout;

import app.encoding.EncoderRegistry;
import app.encoding.json.JsonEncoderBuilder;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RolloutAssignment {
    /**
     * Always 0, and assigned in the static block before the registrations run.
     */
    public static final int VERSION;

    /** The registry that holds this type's encoder, kept so that its registrations take effect. */
    public static final EncoderRegistry<JsonEncoderBuilder> ENCODERS;

    static {
        VERSION = 0;
        // Registers the generated encoder for this type and its value class.
        EncoderRegistry<JsonEncoderBuilder> registry = new JsonEncoderBuilder();
        ENCODERS = registry;
        Class type = RolloutAssignment.class;
        RolloutAssignmentEncoder encoder = RolloutAssignmentEncoder.INSTANCE;
        registry.register(type, encoder);
        // The same encoder instance goes under both classes, so lookup by either class encodes the
        // same way.
        registry.register(RolloutAssignmentValue.class, encoder);
    }

    public abstract String getParameterKey();

    public abstract String getParameterValue();

    public abstract String getRolloutId();

    public abstract long getTemplateVersion();

    public abstract String getVariantId();

    @AutoValue.Builder
    public static abstract class Builder {
    }
}
