package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.imageutil.NavigationHelper;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview;
import base.BaseFragment;


/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 0 serves the crop screen.
 */
public final class CropFullClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public CropFullClick(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // kind 1: Cartoon's preview opens its settings.
            FragmentModuleCartoonPreview preview = (FragmentModuleCartoonPreview) owner;
            NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
            return;
        }
        // kind 0: the crop screen's full-picture button.
        ((CropModuleFragment) owner).applyFullCrop(view);
    }
}
