package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.prilara.FragmentModulePrilaRaPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen.
 * Kind 1 serves the crop screen, kind 2 PrilaRa's preview.
 */
public final class Crop169Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop169Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Kind 3 (DuoTone Basic's dark colour) has no screen in the code: it does nothing.
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 1:
                // the crop screen's 16:9 button
                ((CropModuleFragment) owner).applyAspectRatio(view, 16, 9);
                return;
            case 2:
                // PrilaRa's preview: the colour options of its style
                FragmentModulePrilaRaPreview preview = (FragmentModulePrilaRaPreview) owner;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
        }
    }
}
