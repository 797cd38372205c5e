package app.bravotec;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import com.brirato.evvania.modules.popposter.FragmentModulePopPosterPreview;

import base.BaseFragment;
import app.databinding.PaintingSettingsLayoutBinding;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import util.KotlinIntrinsics;

// Shared click handler; index selects which fragment's action runs.
public final class BravoTecClickListener implements View.OnClickListener {
    public final BaseFragment<?> target;
    public final int index;


    /**
     * index selects the branch in onClick, and target must be the fragment class that branch casts
     * to, or the click throws ClassCastException.
     */
    public BravoTecClickListener(BaseFragment<?> target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            case 6: {
                // Index 6 sets highlights to 0.5 and shadows to 0.9, then redraws the preview.
                FragmentModulePaintingSettings settings = (FragmentModulePaintingSettings) this.target;
                int defaultIndex = FragmentModulePaintingSettings.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter("this$0", settings);
                PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                SeekBar seekBar = binding.seekBarHighLights;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighLights", seekBar);
                settings.setSeekBarValue(seekBar, 0.5F);
                binding = (PaintingSettingsLayoutBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarShadows;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBar);
                settings.setSeekBarValue(seekBar, 0.9F);
                settings.refreshPreview();
                return;
            }
            case 8: {
                // Index 8 goes from the pop-poster preview to its crop screen.
                FragmentModulePopPosterPreview preview = (FragmentModulePopPosterPreview) this.target;
                int initialFlag = FragmentModulePopPosterPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
            }
        }
    }
}
