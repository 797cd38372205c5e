package b.c.a.a;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/** The obfuscated name of PhotoView's PhotoViewAttacher: a(type) is setScaleType, o() is update. */
public class i extends PhotoViewAttacher {
    public i(ImageView imageView) {
        super(imageView);
    }

    public void a(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void o() {
        update();
    }
}
