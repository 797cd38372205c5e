package app.listeners;

import android.view.View;

import base.BaseFragment;


/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 0 serves the crop screen.
 */
public final class Crop23Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop23Click(BaseFragment<?> owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // kind 0: the crop screen's 2:3 button.
        ((CropModuleFragment) owner).applyAspectRatio(view, 2, 3);
    }
}
