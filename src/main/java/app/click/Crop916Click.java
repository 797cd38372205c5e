package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 2 serves the crop screen,
 * kind 9 Tormelin's preview.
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
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 2:
                // the crop screen's 9:16 button
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
                return;
            case 9:
                // Tormelin's preview opens the chooser of the frames' style.
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGFragment));
                return;
        }
    }
}
