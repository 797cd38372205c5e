/*
 * Binds the views of the fragment_module_backgroundfx_settings layout. inflate builds the view
 * tree, looks up both seek bars and the preview placeholder by id, and passes them to the
 * constructor. The constructor only stores what it is given, so a binding can also be assembled by
 * hand. The placeholder FrameLayout is wrapped in a FrameStackBinding before it is stored.
 */
package com.brirato.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

import com.brirato.galberio.R;

/** The binding of fragment_module_backgroundfx_settings: the GL preview's placeholder over the two tuning bars. */
public final class FragmentModuleBackgroundfxSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBar1;
    public final SeekBar seekBar2;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleBackgroundfxSettingsBinding(LinearLayout root, SeekBar seekBar1, SeekBar seekBar2,
                                                     FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleBackgroundfxSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent, not
        // the layout's root, so the LinearLayout cast below holds only when the layout's own root
        // comes back.
        View view = inflater.inflate(R.layout.fragment_module_backgroundfx_settings, parent, attachToParent);
        // Looked up once and given as both FrameStackBinding arguments; findViewById yields null
        // for an id absent from the layout.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        return new FragmentModuleBackgroundfxSettingsBinding((LinearLayout) view, view.findViewById(R.id.seekBar1),
                view.findViewById(R.id.seekBar2), new FrameStackBinding(placeHolder, placeHolder));
    }
}
