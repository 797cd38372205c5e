package bravotec;

import android.view.View;

import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop;

import app.bravotec.BravoTecParamStore;

/**
 * A click listener of the broken-mirror crop screen, as the code hands it its screen and a kind:
 * kind 0 crops the selfie to the mirror picture (crop mode 0).
 */
public final class BravoTecCropClickListener implements View.OnClickListener {
    public final FragmentModuleBravoTecCrop crop;
    public final int kind;

    public BravoTecCropClickListener(FragmentModuleBravoTecCrop crop, int kind) {
        this.crop = crop;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BravoTecParamStore store = crop.getParamStore();
        store.setParam(store.cropMode, 0);
        crop.updateButtonColours();
        crop.refreshPreview();
    }
}
