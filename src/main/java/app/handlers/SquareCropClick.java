package app.handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 1 serves the crop screen.
 */
public final class SquareCropClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public SquareCropClick(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // kind 1: the crop screen's square button; the other kinds serve screens of modules not built yet.
        switch (kind) {
            // Pencil Sketch Pro's settings
            case 7:
                NavigationHelper.navigate((FragmentModulePencilSketchProPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            default:
                ((CropModuleFragment) owner).applyAspectRatio(view, 1, 1);
        }
    }
}
