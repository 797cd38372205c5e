/*
 * Stores the spinner's selected position as the dispersion mode and then redraws the preview, so
 * the stored mode is the zero-based item index rather than the row id.
 */
package evvania.dispersion;

import android.view.View;
import android.widget.AdapterView;

import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionSettings;
import com.brirato.evvania.modules.dispersion.ParamStoreDispersion;

public final class DispersionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FragmentModuleDispersionSettings settings;

    public DispersionSpinnerListener(FragmentModuleDispersionSettings fragmentModuleDispersionSettings) {
        this.settings = fragmentModuleDispersionSettings;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int i = FragmentModuleDispersionSettings.defaultValue;
        FragmentModuleDispersionSettings fragmentModuleDispersionSettings = this.settings;
        ParamStoreDispersion paramStore = fragmentModuleDispersionSettings.getParamStore();
        // The position is stored as is, so reordering the spinner's items changes which mode each
        // index stands for.
        paramStore.setParam(paramStore.modeKey, position);
        fragmentModuleDispersionSettings.refreshPreview();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
