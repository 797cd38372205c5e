package app.selfie.ui;

/**
 * Zero-argument action whose s() does nothing and only returns th.m_2.a. Callers can share
 * INSTANCE.
 */
public final class EmptyAction extends gi.l_2 implements fi.a_2 {
    public static final EmptyAction INSTANCE;

    static {
        INSTANCE = new EmptyAction();
    }

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object s() {
        return th.m_2.a;
    }
}
