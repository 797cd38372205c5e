package app.bravotec;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import base.BaseFragment;
import app.databinding.GlassColourBinding;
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
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            case 5: {
                // Index 5 sets brightness 0.4, contrast 0.6 and blend 0.75 through
                // setProgressFraction.
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) this.target;
                int defaultValue = FragmentModuleGlassColourSettings.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", settings);
                GlassColourBinding binding = (GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                SeekBar seekBar = binding.seekBarBrightness;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBrightness", seekBar);
                settings.setProgressFraction(seekBar,0.4F);
                binding =(GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarContrast;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarContrast", seekBar);
                settings.setProgressFraction(seekBar,0.6F);
                binding = (GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarBlend;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBlend", seekBar);
                settings.setProgressFraction(seekBar,0.75F);
                return;
            }
        }
    }
}
