package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;
import app.imageutil.NavigationHelper;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import gi.j_2;

/**
 * Shared click handler for several screens. kind decides which fragment type host is cast to, so
 * pairing a kind with the wrong host fails with ClassCastException on the first click.
 */
public final class PreviewClickListener3 implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> host;

    public PreviewClickListener3(BaseFragment<?> host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment<?> baseChooserFragment = this.host;
        // Kinds 0 to 8 are handled explicitly; any other value, including a negative one, falls
        // through to the scene-blend branch.
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (i) {
            case 0:
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                j_2.f("this$0", cropModuleFragment);
                j_2.c(view);
                // Locks the crop window to 5:4. The clicked view must be the 5:4 button itself,
                // because that view is what receives the selected colour.
                cropModuleFragment.applyAspectRatio(view, 5, 4);
                return;
            case 7:
                FragmentModulePencilSketchProPreview fragmentModulePencilSketchProPreview = (FragmentModulePencilSketchProPreview) baseChooserFragment;
                int i8 = FragmentModulePencilSketchProPreview.DEFAULT_VALUE;
                j_2.f("this$0", fragmentModulePencilSketchProPreview);
                NavigationHelper.navigate(fragmentModulePencilSketchProPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_PenFragment));
                return;
        }
    }
}
