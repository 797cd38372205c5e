package androidx.viewbinding;

import android.view.View;

/** Stand-in for the view-binding runtime's ViewBinding (not served here): a binding's root view. */
public interface ViewBinding {
    View getRoot();
}
