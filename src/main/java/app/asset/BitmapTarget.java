/*
 * Carries one Glide bitmap request back into AssetStore: the f override stores the bitmap and
 * checks for completion, h clears the label and reports it to onError, and l clears the label.
 */
package app.asset;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import u6.c_2;

/**
 * Receives the bitmap request started by AssetStore.loadAll for one label. The path argument is
 * not kept; the entry is, so that a request outdated by a replaced entry stores nothing.
 */
public final class BitmapTarget extends c_2<Bitmap> {
    public final String key;
    public final AssetStore store;
    public final AssetStore.BitmapEntry entry;

    public BitmapTarget(int size, AssetStore assetStore, String key, String path, AssetStore.BitmapEntry bitmapEntry) {
        super(size, size);
        this.store = assetStore;
        this.key = key;
        this.entry = bitmapEntry;
    }

    @Override
    public final void f(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        AssetStore assetStore = this.store;
        // Identity comparison: an entry replaced by a put method, even with an equal path, is a
        // different object, so its late result is ignored.
        if (assetStore.entries.get(this.key) != this.entry) {
            return;
        }
        String tag = assetStore.tag;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Thread.currentThread().getName();
        assetStore.loadedValues.put(this.key, bitmap);
        this.store.notifyIfAllLoaded();
    }

    @Override
    public final void h(Drawable drawable) {
        AssetStore assetStore = this.store;
        if (assetStore.entries.get(this.key) != this.entry) {
            return;
        }
        String tag = assetStore.tag;
        assetStore.loadedValues.remove(this.key);
        // onError receives only the label, not the failure's drawable or cause.
        Function1 callback = this.store.onError;
        if (callback != null) {
            callback.invoke(this.key);
        }
    }

    @Override
    public final void l(Drawable drawable) {
        // Unlike f and h, there is no current-entry check here, so it clears the label's value
        // whichever entry is registered.
        AssetStore assetStore = this.store;
        String tag = assetStore.tag;
        assetStore.loadedValues.remove(this.key);
    }
}
