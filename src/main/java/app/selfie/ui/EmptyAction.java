package app.selfie.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument action whose invoke() does nothing and only returns Unit.INSTANCE. Callers can share
 * INSTANCE.
 */
public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE;

    static {
        INSTANCE = new EmptyAction();
    }

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
