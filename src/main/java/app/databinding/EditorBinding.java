/*
 * Groups the views of one LinearLayout screen: two buttons, four image views and two text views.
 * All of them are passed in by the caller and kept as public final fields, and getRoot returns the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EditorBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Does no lookups or null checks. Same-typed arguments such as the four images could be
     * swapped without a compile error, which would swap the fields.
     */
    public EditorBinding(LinearLayout root, Button primaryButton, Button secondaryButton, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}
