/*
 * Keeps the crop screen's views together for its fragment, and getRoot returns field a, the root
 * passed first. Each field takes the constructor parameter in the same position. Every button is a
 * LinearLayout, so a caller that swaps two ratio buttons still compiles but attaches the wrong
 * ratio to a tile.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/**
 * The crop screen's layout, fragment_gl_crop, under the field names its fragment reads: b..j the ratio buttons
 * (16:9, 2:3, 3:2, 4:5, 5:4, 9:16, custom, full, square) and k the crop view.
 */
public final class CropBinding2 implements ViewBinding {
    public final LinearLayout a;
    public final LinearLayout b;
    public final LinearLayout c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final LinearLayout g;
    public final LinearLayout h;
    public final LinearLayout i;
    public final LinearLayout j;
    public final CropImageView k;

    public CropBinding2(LinearLayout root, LinearLayout buttonCrop169, LinearLayout buttonCrop23,
                        LinearLayout buttonCrop32, LinearLayout buttonCrop45, LinearLayout buttonCrop54,
                        LinearLayout buttonCrop916, LinearLayout buttonCropCustom, LinearLayout buttonCropFull,
                        LinearLayout buttonCropSquare, CropImageView cropImageView) {
        this.a = root;
        this.b = buttonCrop169;
        this.c = buttonCrop23;
        this.d = buttonCrop32;
        this.e = buttonCrop45;
        this.f = buttonCrop54;
        // g holds the 9:16 button and h the custom one.
        this.g = buttonCrop916;
        this.h = buttonCropCustom;
        this.i = buttonCropFull;
        // j, not i, is the square button; i holds the full-image button.
        this.j = buttonCropSquare;
        this.k = cropImageView;
    }

    @Override
    public View getRoot() {
        // Field a, the root given first to the constructor.
        return a;
    }
}
