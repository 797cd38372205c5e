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
public final class CropCustomClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public CropCustomClick(BaseFragment<?> owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // kind 2: Cartoon's preview opens its crop screen.
            FragmentModuleCartoonPreview preview = (FragmentModuleCartoonPreview) owner;
            NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            return;
        }
        // kind 0: the crop screen's free-form button: any window, this button selected.
        CropModuleFragment fragment = (CropModuleFragment) owner;
        fragment.getCropImageView().setFixedAspectRatio(false);
        fragment.resetCropButtons();
        fragment.setButtonSelected(view);
        fragment.notifyCropRect();
    }
}
