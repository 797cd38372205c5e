package app.bravotec;

import android.view.View;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import app.databinding.GlassColourBinding;
import app.filters2.GlassColourFilter;
import base.BaseFragment;

/**
 * Click listener shared by several screens, as the code hands it its screen and a kind; each kind casts the screen
 * to the one it serves.
 */
public final class ModuleClickListener implements View.OnClickListener {
    public final BaseFragment<?> target;
    public final int index;

    public ModuleClickListener(BaseFragment<?> target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            case 5: {
                // The glass colour settings' Default preset: the bars go back to the store's defaults.
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) target;
                GlassColourBinding binding = settings.binding;
                GlassColourFilter store = (GlassColourFilter) settings.getAssetStore();
                settings.setProgressFraction(binding.seekBarBrightness, store.defaultBrightness);
                settings.setProgressFraction(binding.seekBarContrast, store.defaultContrast);
                settings.setProgressFraction(binding.seekBarBlend, store.defaultBlend);
                return;
            }
        }
    }
}
