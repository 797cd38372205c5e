package androidx.appcompat.widget;

import kotlin.jvm.functions.Function0;

/** A shrunk Runnable that runs the Kotlin function it holds. */
public final class o1_2 implements Runnable {
    private final int kind;
    private final Object target;

    public o1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Function0<?>) target).invoke();
    }
}
