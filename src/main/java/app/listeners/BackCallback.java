/*
 * Back-press callback that hands the event to the preview fragment's confirmBackToChoose.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;

public final class BackCallback extends OnBackPressedCallback {
    public final BaseGlPreviewFragment<?> binding;

    public BackCallback(BaseGlPreviewFragment<?> binding) {
        // Enabled from construction, so it intercepts back presses immediately.
        super(true);
        this.binding = binding;
    }

    @Override
    public final void handleOnBackPressed() {
        binding.confirmBackToChoose(binding);
    }
}
