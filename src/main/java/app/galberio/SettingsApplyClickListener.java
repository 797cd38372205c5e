/*
 * Click handler that applies a face id and flip flag, fixed when the listener is built, to the
 * settings fragment's selected slot, then redraws the preview.
 */
package app.galberio;

import android.view.View;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioSettings;

public final class SettingsApplyClickListener implements View.OnClickListener {

    public final FragmentModuleGalbeRioSettings settings;
    public final int faceId;
    public final boolean flip;

    public SettingsApplyClickListener(FragmentModuleGalbeRioSettings settings, int faceId, boolean flip) {
        this.settings = settings;
        this.faceId = faceId;
        this.flip = flip;
    }

    @Override
    public void onClick(View view) {
        GalbeRioParamStore paramStore = settings.getParamStore();
        // setFace writes both keys in one call, so the id and the flip always change together.
        paramStore.setFace(settings.selectedFaceIndex, faceId, flip);
        settings.refreshPreview();
    }
}
