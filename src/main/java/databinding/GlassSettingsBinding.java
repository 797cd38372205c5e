/*
 * Inflates a settings layout with two seek bars and the preview placeholder and holds them.
 * inflate attaches the new view to its parent itself rather than leaving that to LayoutInflater.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

import app.databinding.FrameStackBinding;

/** The binding of the glass settings, fragment_module_glass_settings: the GL placeholder over the offset and position bars. */
public final class GlassSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarOffset;
    public final SeekBar seekBarPosition;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public GlassSettingsBinding(LinearLayout root, SeekBar seekBarOffset, SeekBar seekBarPosition,
                                FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.seekBarOffset = seekBarOffset;
        this.seekBarPosition = seekBarPosition;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static GlassSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes LayoutInflater return the layout's own LinearLayout root even
        // when attachToParent is true, so the cast and the lookups below act on it.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_module_glass_settings, parent, false);
        // Attaching by hand needs a non-null parent whenever attachToParent is true, or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups search the new root's tree whether or not it was added to parent.
        FrameLayout placeHolder = root.findViewById(R.id.previewSurfacePlaceHolder);
        return new GlassSettingsBinding(root, root.findViewById(R.id.seekBarOffset), root.findViewById(R.id.seekBarPosition),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}
