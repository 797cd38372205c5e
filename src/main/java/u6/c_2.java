/*
 * Adapts Glide's load target. The three Glide callbacks are final and forward to the abstract f, h
 * and l, so subclasses implement those. The Transition given with a ready resource is dropped.
 */
package u6;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomTarget under its shrunk name: f is onResourceReady, h onLoadFailed and l onLoadCleared.
 */
public abstract class c_2<Z> extends CustomTarget<Z> {
    /**
     * Passed unchanged to CustomTarget as the size Glide loads the resource at.
     */
    public c_2(int width, int height) {
        super(width, height);
    }

    public abstract void f(Object resource);

    public abstract void h(Drawable errorDrawable);

    public abstract void l(Drawable placeholder);

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        // f takes Object, so the resource loses its Z type here.
        f(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        h(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        l(placeholder);
    }
}
