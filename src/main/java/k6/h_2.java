package k6;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Glide's CenterCrop under its shrunk name. */
public final class h_2 extends CenterCrop {
}
