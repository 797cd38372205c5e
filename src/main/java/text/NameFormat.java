package text;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * String concatenation helpers that the compiler outlined; an instance is also the task cancel
 * listener that does nothing.
 */
public final class NameFormat implements OnCanceledListener {

    @Override
    public void onCanceled() {
    }

    public static String d(String prefix, int value) {
        return prefix + value;
    }

    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
