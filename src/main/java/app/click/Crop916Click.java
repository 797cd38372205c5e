package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.imageutil.NavigationHelper;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.backgroundfx.FragmentModuleBackgroundFXPreview;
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
        switch (kind) {
            case 1:
                // kind 1: Background FX's preview opens its effect chooser.
                FragmentModuleBackgroundFXPreview preview = (FragmentModuleBackgroundFXPreview) owner;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                return;
            default:
                // kind 2: the crop screen's 9:16 button; the other kinds serve screens of modules not built yet.
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
        }
    }
}
