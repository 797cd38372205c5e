package d;

import androidx.activity.OnBackPressedCallback;

/** The activity library's OnBackPressedCallback under its shrunk name: a is handleOnBackPressed. */
public abstract class q_2 extends OnBackPressedCallback {
    public q_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public final void handleOnBackPressed() {
        a();
    }
}
