package app.crop;

import com.canhub.cropper.CropImageView;

import app.listeners.CropModuleFragment;

/** A moved or resized crop window is reported to the crop screen. */
public final class CropWindowListener implements CropImageView.OnSetCropWindowChangeListener {
    public final CropModuleFragment fragment;

    public CropWindowListener(CropModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropWindowChanged() {
        fragment.notifyCropRect();
    }
}
