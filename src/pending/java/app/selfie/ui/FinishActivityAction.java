package app.selfie.ui;

import android.app.Activity;

public final class FinishActivityAction extends gi.l_2 implements fi.a_2 {
    public final Activity activity;

    public FinishActivityAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object s() {
        // activity is null when SelfieChooserScreen found no Activity; in that case the click does
        // nothing.
        Activity it = this.activity;
        if (it != null) {
            it.finish();
        }
        return th.m_2.a;
    }
}
