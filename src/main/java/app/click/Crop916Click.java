package app.click;

import android.view.View;

import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 2 serves the crop screen.
 */
public final class Crop916Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop916Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // kind 2: the crop screen's 9:16 button; the other kinds serve screens of modules not built yet.
        ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
    }
}
