package app.listeners;

import activity.BackPressCallback;

import binding.ViewBinding;

/**
 * Enabled from construction, so it catches back presses straight away.
 */
public final class BackCallback extends BackPressCallback {
    public final BaseGlPreviewFragment<ViewBinding> binding;

    public BackCallback(BaseGlPreviewFragment<ViewBinding> binding) {
        super(true);
        this.binding = binding;
    }

    /**
     * Asks the fragment to confirm before leaving.
     */
    @Override
    public final void handleBack() {
        BaseGlPreviewFragment.confirmBackToChoose(binding);
    }
}
