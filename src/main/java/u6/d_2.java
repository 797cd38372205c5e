/*
 * An abstract Glide view target whose four overrides are final and each forward to one abstract
 * method, so a subclass implements f, d, h and c instead of Glide's own callbacks. The transition
 * that Glide passes with a ready resource is dropped, and the cleared callback does not pass its
 * placeholder on.
 */
package u6;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomViewTarget under its shrunk name: f is onResourceReady, d onLoadFailed, h onResourceLoading and
 * c onResourceCleared.
 */
public abstract class d_2<T extends View, Z> extends CustomViewTarget<T, Z> {
    public d_2(T view) {
        super(view);
    }

    public abstract void f(Z resource);

    public abstract void d(Drawable errorDrawable);

    public abstract void h(Drawable placeholder);

    public abstract void c();

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        f(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    @Override
    protected final void onResourceLoading(Drawable placeholder) {
        h(placeholder);
    }

    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        c();
    }
}
