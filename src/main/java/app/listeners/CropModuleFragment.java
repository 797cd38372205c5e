/*
 * Base for crop screens that shows a source bitmap in a CropImageView and offers nine crop
 * buttons: full, custom, square and six fixed ratios. Subclasses supply the bitmap and the
 * starting crop as fractions of the image, and they get every reported crop back as fractions
 * through onCropRectChanged. inflateBinding builds the binding first. onAssetsReady then loads the
 * bitmap, places the initial crop in pixels, highlights Custom and wires a click handler to each
 * button. applyAspectRatio and applyFullCrop both change the crop view, repaint all buttons
 * unselected, highlight the pressed one and report the new rectangle, in that order.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.brirato.galberio.R;
import app.asset.AssetPipeline;
import app.click.Crop169Click;
import app.click.Crop916Click;
import app.crop.CropWindowListener;
import app.evvania.moduleui.ModuleClickListener;
import app.evvania.moduleui.ModulePreviewClickListener;
import app.databinding.CropBinding2;
import app.handlers.SquareCropClick;
import gi.j_2;

public abstract class CropModuleFragment extends AssetLoadingFragment<ViewBinding> {
    public static final int INITIAL_SELECTION = 0;
    /**
     * Paints every crop button in the unselected colour, using binding fields b through j, which
     * hold the nine buttons. This needs a live binding, so call it only while the binding is set.
     */
    public final void resetCropButtons() {
        ViewBinding viewBinding = this.binding;
        j_2.c(viewBinding);
        LinearLayout linearLayout = ((CropBinding2) viewBinding).i;
        j_2.e("buttonCropFull", linearLayout);
        setButtonUnselected(linearLayout);
        ViewBinding viewBinding2 = this.binding;
        j_2.c(viewBinding2);
        LinearLayout linearLayout2 = ((CropBinding2) viewBinding2).h;
        j_2.e("buttonCropCustom", linearLayout2);
        setButtonUnselected(linearLayout2);
        ViewBinding viewBinding3 = this.binding;
        j_2.c(viewBinding3);
        LinearLayout linearLayout3 = ((CropBinding2) viewBinding3).j;
        j_2.e("buttonCropSquare", linearLayout3);
        setButtonUnselected(linearLayout3);
        ViewBinding viewBinding4 = this.binding;
        j_2.c(viewBinding4);
        LinearLayout linearLayout4 = ((CropBinding2) viewBinding4).b;
        j_2.e("buttonCrop169", linearLayout4);
        setButtonUnselected(linearLayout4);
        ViewBinding viewBinding5 = this.binding;
        j_2.c(viewBinding5);
        LinearLayout linearLayout5 = ((CropBinding2) viewBinding5).f;
        j_2.e("buttonCrop54", linearLayout5);
        setButtonUnselected(linearLayout5);
        ViewBinding viewBinding6 = this.binding;
        j_2.c(viewBinding6);
        LinearLayout linearLayout6 = ((CropBinding2) viewBinding6).d;
        j_2.e("buttonCrop32", linearLayout6);
        setButtonUnselected(linearLayout6);
        ViewBinding viewBinding7 = this.binding;
        j_2.c(viewBinding7);
        LinearLayout linearLayout7 = ((CropBinding2) viewBinding7).g;
        j_2.e("buttonCrop916", linearLayout7);
        setButtonUnselected(linearLayout7);
        ViewBinding viewBinding8 = this.binding;
        j_2.c(viewBinding8);
        LinearLayout linearLayout8 = ((CropBinding2) viewBinding8).e;
        j_2.e("buttonCrop45", linearLayout8);
        setButtonUnselected(linearLayout8);
        ViewBinding viewBinding9 = this.binding;
        j_2.c(viewBinding9);
        LinearLayout linearLayout9 = ((CropBinding2) viewBinding9).c;
        j_2.e("buttonCrop23", linearLayout9);
        setButtonUnselected(linearLayout9);
    }

    /**
     * Selection exists only as background colour. No field records which button is chosen, so the
     * reset-then-select order decides what stays highlighted.
     */
    public final void setButtonUnselected(LinearLayout view) {
        Context context = requireContext();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.flatButtonUnSelected));
    }

    /**
     * Locks the crop window to width:height, for example 5, 4 from the 5:4 button. It then clears
     * all highlights before marking the pressed view, so exactly one stays lit, and reports the
     * resulting rectangle.
     */
    public final void applyAspectRatio(View view, int width, int height) {
        getCropImageView().setAspectRatio(width, height);
        resetCropButtons();
        setButtonSelected(view);
        notifyCropRect();
    }

    /**
     * Starting crop as fractions of the image's width and height. onAssetsReady multiplies it back
     * to pixels.
     */
    public abstract RectF getInitialCropRect();

    public final CropImageView getCropImageView() {
        ViewBinding viewBinding = this.binding;
        j_2.c(viewBinding);
        CropImageView cropImageView = ((CropBinding2) viewBinding).k;
        j_2.e("cropImageView", cropImageView);
        return cropImageView;
    }

    /**
     * Receives every rectangle from notifyCropRect, with each edge divided by the image size.
     */
    public abstract void onCropRectChanged(RectF rect);

    /**
     * Serves both as the displayed image and as the size for every pixel-to-fraction conversion,
     * so both uses need the same bitmap.
     */
    public abstract Bitmap getSourceBitmap();

    public final Size getImageSize() {
        Bitmap bitmapSourceBitmap = getSourceBitmap();
        return new Size(bitmapSourceBitmap.getWidth(), bitmapSourceBitmap.getHeight());
    }

    /**
     * Drops any fixed ratio and stretches the crop to the crop view's whole-image rectangle. When
     * that rectangle matches the bitmap, the subclass receives 0, 0, 1, 1.
     */
    public final void applyFullCrop(View view) {
        getCropImageView().setFixedAspectRatio(false);
        getCropImageView().setCropRect(getCropImageView().getWholeImageRect());
        resetCropButtons();
        setButtonSelected(view);
        notifyCropRect();
    }

    /**
     * Divides each pixel edge of the current crop by the image size. On a 2000x1000 image, left
     * 500, top 250, right 1500 and bottom 750 become 0.25, 0.25, 0.75 and 0.75.
     */
    public final void notifyCropRect() {
        Rect cropRect = getCropImageView().getCropRect();
        j_2.c(cropRect);
        Size imageSize = getImageSize();
        float fWidth = imageSize.getWidth();
        float fHeight = imageSize.getHeight();
        onCropRectChanged(new RectF(cropRect.left / fWidth, cropRect.top / fHeight, cropRect.right / fWidth, cropRect.bottom / fHeight));
    }

    /**
     * Counterpart of setButtonUnselected. It only sets the background colour and takes any view,
     * since click handlers pass the clicked view straight in.
     */
    public final void setButtonSelected(View view) {
        Context context = requireContext();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.flatButtonSelected));
    }

    /**
     * Inflates the crop layout without attaching it, then checks each required child in turn. i
     * always holds the ID being looked up, so the exception at the end names the first view that
     * was missing.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        j_2.f("inflater", inflater);
        View viewInflate = inflater.inflate(R.layout.fragment_gl_crop, container, false);
        int i = R.id.button_crop_16_9;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_16_9);
        if (linearLayout != null) {
            i = R.id.button_crop_2_3;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_2_3);
            if (linearLayout2 != null) {
                i = R.id.button_crop_3_2;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_3_2);
                if (linearLayout3 != null) {
                    i = R.id.button_crop_4_5;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_4_5);
                    if (linearLayout4 != null) {
                        i = R.id.button_crop_5_4;
                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_5_4);
                        if (linearLayout5 != null) {
                            i = R.id.button_crop_9_16;
                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_9_16);
                            if (linearLayout6 != null) {
                                i = R.id.button_crop_custom;
                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_custom);
                                if (linearLayout7 != null) {
                                    i = R.id.button_crop_full;
                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_full);
                                    if (linearLayout8 != null) {
                                        i = R.id.button_crop_square;
                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.button_crop_square);
                                        if (linearLayout9 != null) {
                                            i = R.id.cropImageView;
                                            CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(viewInflate, R.id.cropImageView);
                                            if (cropImageView != null) {
                                                i = R.id.panelMain;
                                                // panelMain and scroll are only checked for presence
                                                // and are not kept in the binding.
                                                if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.panelMain)) != null) {
                                                    i = R.id.scroll;
                                                    if (((HorizontalScrollView) ViewBindings.findChildViewById(viewInflate, R.id.scroll)) != null) {
                                                        // The argument order is root, 16:9, 2:3, 3:2, 4:5,
                                                        // 5:4, 9:16, custom, full, square and crop view.
                                                        // This order sets which binding field b through k
                                                        // holds which view.
                                                        return new CropBinding2((LinearLayout) viewInflate, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, cropImageView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last tried ID into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Closes the progress dialog only if one exists, since the field may be null, then prepares
     * the crop view from the source bitmap.
     */
    @Override
    public final void onAssetsReady() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Size imageSize = getImageSize();
        CropImageView cropImageView = getCropImageView();
        // The minimum crop result is a quarter of each dimension, truncated. A 2000x1000 image
        // gives 500x250, and a 3x3 image gives 0x0.
        int iWidth = (int) (imageSize.getWidth() * 0.25f);
        int iHeight = (int) (imageSize.getHeight() * 0.25f);
        cropImageView.setMinCropResultSize(iWidth, iHeight);
        getCropImageView().setAutoZoomEnabled(false);
        getCropImageView().setImageBitmap(getSourceBitmap());
        getCropImageView().setOnCropWindowChangedListener(new CropWindowListener(this));
        // Starts in free-ratio mode with Custom highlighted, so the initial rectangle may have any
        // shape.
        getCropImageView().setFixedAspectRatio(false);
        resetCropButtons();
        ViewBinding viewBinding = this.binding;
        j_2.c(viewBinding);
        LinearLayout linearLayout = ((CropBinding2) viewBinding).h;
        j_2.e("buttonCropCustom", linearLayout);
        setButtonSelected(linearLayout);
        RectF rectInitialCropRect = getInitialCropRect();
        CropImageView cropImageView2 = getCropImageView();
        j_2.f("rect", rectInitialCropRect);
        float fWidth = imageSize.getWidth();
        float fHeight = imageSize.getHeight();
        // Converts fractions back to pixels, truncating toward zero. A fraction of 0.3335 on 1000
        // px becomes 333, which notifyCropRect reports as 0.333, so a round trip can move an edge
        // by under a pixel.
        cropImageView2.setCropRect(new Rect((int) (rectInitialCropRect.left * fWidth), (int) (rectInitialCropRect.top * fHeight), (int) (rectInitialCropRect.right * fWidth), (int) (rectInitialCropRect.bottom * fHeight)));
        ViewBinding viewBinding2 = this.binding;
        // Each button gets its own handler. The 5:4 button (f) uses PreviewClickListener3 with
        // kind 0, which calls applyAspectRatio(view, 5, 4).
        j_2.c(viewBinding2);
        ((CropBinding2) viewBinding2).i.setOnClickListener(new CropFullClick(0, this));
        ViewBinding viewBinding3 = this.binding;
        j_2.c(viewBinding3);
        ((CropBinding2) viewBinding3).h.setOnClickListener(new CropCustomClick(this, 0));
        ViewBinding viewBinding4 = this.binding;
        j_2.c(viewBinding4);
        ((CropBinding2) viewBinding4).j.setOnClickListener(new SquareCropClick(1, this));
        ViewBinding viewBinding5 = this.binding;
        j_2.c(viewBinding5);
        ((CropBinding2) viewBinding5).b.setOnClickListener(new Crop169Click(1, this));
        ViewBinding viewBinding6 = this.binding;
        j_2.c(viewBinding6);
        ((CropBinding2) viewBinding6).f.setOnClickListener(new PreviewClickListener3(this, 0));
        ViewBinding viewBinding7 = this.binding;
        j_2.c(viewBinding7);
        ((CropBinding2) viewBinding7).d.setOnClickListener(new ModulePreviewClickListener(this, 1));
        ViewBinding viewBinding8 = this.binding;
        j_2.c(viewBinding8);
        ((CropBinding2) viewBinding8).g.setOnClickListener(new Crop916Click(2, this));
        ViewBinding viewBinding9 = this.binding;
        j_2.c(viewBinding9);
        ((CropBinding2) viewBinding9).e.setOnClickListener(new ModuleClickListener(this, 1));
        ViewBinding viewBinding10 = this.binding;
        j_2.c(viewBinding10);
        ((CropBinding2) viewBinding10).c.setOnClickListener(new Crop23Click(this, 0));
    }

    /**
     * Hands the pipeline to AssetLoadingFragment. The check on it runs only after the superclass
     * constructor has returned.
     */
    public CropModuleFragment(AssetPipeline assetPipeline) {
        super(assetPipeline);
        j_2.f("moduleInterface", assetPipeline);
    }
}
