package dalvalix;

import android.widget.CompoundButton;

import com.brirato.evvania.modules.cartoon.CartoonParams;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonSettings;

import gi.j_2;

// The CartoonToggleListener class implements the CompoundButton.OnCheckedChangeListener.
public final class CartoonToggleListener implements CompoundButton.OnCheckedChangeListener {

    // Arg: FragmentModuleCartoonSettings cartoonSettings
    public final FragmentModuleCartoonSettings settings;

    /**
     * Holds the settings fragment whose parameter store and preview this switch drives.
     */
    public CartoonToggleListener(FragmentModuleCartoonSettings cartoonSettings){
        this.settings = cartoonSettings;
    }

    // Override this class method from CompoundButton.OnCheckedChangeLister interface.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        FragmentModuleCartoonSettings settings = this.settings;
        j_2.f("this$0", settings);

        // Toggle on or off the CartoonParams enabled property and refresh.
        CartoonParams cartoonParams = settings.getParamStore();
        // The enabled flag is written before the refresh so the redrawn preview sees the new
        // state.
        cartoonParams.setParam(cartoonParams.enabled, checked);
        // Refreshes on every change, including changes set from code.
        settings.refreshPreview();
    }
}
