/*
 * Stores the remove-background choice in the module's parameters and redraws the preview each time
 * the box changes.
 */
package app.pencilsketch;

import android.widget.CompoundButton;

import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProSettings;
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro;

/** Pencil Sketch Pro's "remove background" box: stores the choice and redraws. */
public final class RemoveBgCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentModulePencilSketchProSettings fragment;

    public RemoveBgCheckedListener(FragmentModulePencilSketchProSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * This listener also fires for setChecked calls from code that change the state, so those
     * redraw too.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((ParamStorePencilSketchPro) fragment.getAssetStore()).setRemoveBg(checked);
        fragment.refreshPreview();
    }
}
