package z4;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/** The CircularProgressDrawable under its shrunk name: c sets the large style. */
public final class c_2 extends CircularProgressDrawable {
    public c_2(Context context) {
        super(context);
    }

    public void c() {
        setStyle(LARGE);
    }
}
