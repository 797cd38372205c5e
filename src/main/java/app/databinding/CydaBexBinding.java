/*
 * Groups the iris step's views for its fragment under a RelativeLayout root, which getRoot
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateIris;

/** The iris step of the eye-position wizard, fragment_module_cydabex_position_iris: each eye's crop, back and next. */
public final class CydaBexBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button btnBack;
    public final Button btnNext;
    /**
     * Both canvases share one type, so only the constructor order, left before right, decides
     * which eye each one shows.
     */
    public final ImageViewLocateIris canvasLeft;
    public final ImageViewLocateIris canvasRight;

    public CydaBexBinding(RelativeLayout root, Button btnBack, Button btnNext, ImageViewLocateIris canvasLeft,
                          ImageViewLocateIris canvasRight) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.canvasLeft = canvasLeft;
        this.canvasRight = canvasRight;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
