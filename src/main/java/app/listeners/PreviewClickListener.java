package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import util.KotlinIntrinsics;

/**
 * One click listener shared by several screens. `kind` picks the branch and the type `fragment` is
 * cast to, so pairing a kind with the wrong fragment class fails with ClassCastException on the
 * first click. Any kind outside 0 to 9 is treated as the selfie tip dialog.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public PreviewClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment target = this.fragment;
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            // This is the Bright preset of ShadowsHighlightsFragment: shadows 0.4 and highlights
            // 0.9 of each bar's max, truncated by setSeekBarValue, followed by one redraw.
            case 1:
                ShadowsHighlightsFragment fragment2 = (ShadowsHighlightsFragment) target;
                int shadowsMode = ShadowsHighlightsFragment.SHADOWS_MODE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment2);
                SeekBar seekBarShadows = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarShadows;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBarShadows);
                fragment2.setSeekBarValue(seekBarShadows, 0.4f);
                SeekBar seekBarHighlights = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarHighlights;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighlights", seekBarHighlights);
                fragment2.setSeekBarValue(seekBarHighlights, 0.9f);
                fragment2.refreshPreview();
                return;
            case 6:
                FragmentModulePencilSketchPreview fragmentModulePencilSketchPreview = (FragmentModulePencilSketchPreview) target;
                int sketchDefault = FragmentModulePencilSketchPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModulePencilSketchPreview);
                NavigationHelper.navigate(fragmentModulePencilSketchPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
        }
    }
}
