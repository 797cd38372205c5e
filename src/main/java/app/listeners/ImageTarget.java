/*
 * Target bound to one ImageView of an ImagePickerAdapter item. Each of d, f and h puts the given
 * drawable into the view and installs a click handler tied to the owner and the item's index. The
 * three differ only in the handler: ImageClickListener, ChooserItemClick or ChooserConfirmClick.
 * So whichever callback runs last decides what a later tap on the image does.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageTarget extends u6.d_2<ImageView, Drawable> {
    public final ImageView imageView;
    public final int index;
    public final ImagePickerAdapter owner;

    /**
     * The index is used only to hand to the click handlers.
     */
    public ImageTarget(ImageView imageView, ImagePickerAdapter imagePickerAdapter, int i) {
        super(imageView);
        this.imageView = imageView;
        this.owner = imagePickerAdapter;
        this.index = i;
    }

    public final void c() {
        String str = this.owner.logTag;
    }

    public final void d(Drawable drawable) {
        ImageView imageView = this.imageView;
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new ImageClickListener(this.owner, this.index));
    }

    public final void f(Drawable obj) {
        Drawable drawable = (Drawable) obj;
        String str = this.owner.logTag;
        ImageView imageView = this.imageView;
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new ChooserItemClick(this.owner, this.index));
    }

    public final void h(Drawable drawable) {
        String str = this.owner.logTag;
        ImageView imageView = this.imageView;
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new ChooserConfirmClick(this.owner, this.index));
    }
}
