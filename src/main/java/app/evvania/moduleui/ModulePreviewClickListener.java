package app.evvania.moduleui;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionIris;

import app.listeners.CropModuleFragment;

import app.databinding.CydaBexBinding;

import cydabex.IrisPositionDirections;

import app.imageutil.NavigationHelper;

import androidx.viewbinding.ViewBinding;


import base.BaseFragment;

import util.KotlinIntrinsics;

/** Click handler shared by several module fragments; {@code action} selects which one it serves. */
public final class ModulePreviewClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick: 0 to 8 each have their own case, and any other value,
     * negative ones included, falls to the Tormelin default.
     */
    public final int action;
    public final BaseFragment<?> fragment;

    /**
     * The fragment must be the concrete type that onClick expects for this action. A mismatch is
     * only found on the first click, as a ClassCastException.
     */
    public ModulePreviewClickListener(BaseFragment<?> baseChooserFragment, int i_pos) {
        this.action = i_pos;
        this.fragment = baseChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.action;
        BaseFragment<?> baseChooserFragment = this.fragment;
        // Each case casts the shared fragment to its own module type before doing anything else.
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch(selected) {
            case 1:
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                int cropInitialSelection = CropModuleFragment.INITIAL_SELECTION;
                KotlinIntrinsics.checkParameter("this$0", cropModuleFragment);
                KotlinIntrinsics.checkNotNull(view);
                // The crop case applies a 3:2 aspect ratio to the clicked view, so the view must
                // be non-null.
                cropModuleFragment.applyAspectRatio(view, 3, 2);
                return;
            case 5:
                FragmentModuleCydaBexPositionIris fragmentModuleCydaBexPositionIris = (FragmentModuleCydaBexPositionIris) baseChooserFragment;
                int irisInitialIndex = FragmentModuleCydaBexPositionIris.INITIAL_INDEX;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleCydaBexPositionIris);
                // Each iris point is mapped with its own eye's bounding box and the image size.
                ViewBinding irisBinding = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding);
                PointF leftCentre = ((CydaBexBinding) irisBinding).canvasLeft.getEyeC_rel();
                KotlinIntrinsics.checkNotNull(leftCentre);
                // leftBBoxAbs, rightBBoxAbs and imSize must all be set before this button is
                // clicked. If any is still null, the click ends in an exception and navigation
                // does not happen.
                Rect leftBBox = fragmentModuleCydaBexPositionIris.getLeftCropRect();
                if (leftBBox == null) {
                    KotlinIntrinsics.throwUninitialized("leftBBoxAbs");
                    throw null;
                }
                Size imSize = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF leftCentreMapped = fragmentModuleCydaBexPositionIris.toNormalized(leftCentre, leftBBox, imSize);
                ViewBinding irisBinding2 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding2);
                PointF leftEdge = ((CydaBexBinding) irisBinding2).canvasLeft.getEyeR_rel();
                KotlinIntrinsics.checkNotNull(leftEdge);
                Rect leftBBox2 = fragmentModuleCydaBexPositionIris.getLeftCropRect();
                if (leftBBox2 == null) {
                    KotlinIntrinsics.throwUninitialized("leftBBoxAbs");
                    throw null;
                }
                Size imSize2 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize2 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF leftEdgeMapped = fragmentModuleCydaBexPositionIris.toNormalized(leftEdge, leftBBox2, imSize2);
                ViewBinding irisBinding3 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding3);
                PointF rightCentre = ((CydaBexBinding) irisBinding3).canvasRight.getEyeC_rel();
                KotlinIntrinsics.checkNotNull(rightCentre);
                Rect rightBBox = fragmentModuleCydaBexPositionIris.getRightCropRect();
                if (rightBBox == null) {
                    KotlinIntrinsics.throwUninitialized("rightBBoxAbs");
                    throw null;
                }
                Size imSize3 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize3 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF rightCentreMapped = fragmentModuleCydaBexPositionIris.toNormalized(rightCentre, rightBBox, imSize3);
                ViewBinding irisBinding4 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding4);
                PointF rightEdge = ((CydaBexBinding) irisBinding4).canvasRight.getEyeR_rel();
                KotlinIntrinsics.checkNotNull(rightEdge);
                Rect rightBBox2 = fragmentModuleCydaBexPositionIris.getRightCropRect();
                if (rightBBox2 == null) {
                    KotlinIntrinsics.throwUninitialized("rightBBoxAbs");
                    throw null;
                }
                Size imSize4 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize4 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                // The order is left centre, left edge, right centre, right edge. The receiver of
                // IrisPositionDirections reads the points by position, so keep this order.
                PointF[] irisPoints = {leftCentreMapped, leftEdgeMapped, rightCentreMapped, fragmentModuleCydaBexPositionIris.toNormalized(rightEdge, rightBBox2, imSize4)};
                NavigationHelper.navigate(fragmentModuleCydaBexPositionIris, new IrisPositionDirections(irisPoints));
                return;
        }
    }
}
