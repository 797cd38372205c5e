package com.brirato.vyslib;

import android.graphics.Bitmap;

/** A decoded bitmap and the load status (1000 on success). */
public class DecodeResult {
    public final Bitmap bitmap;
    public final int status;

    public DecodeResult(Bitmap bitmap, int status) {
        this.bitmap = bitmap;
        this.status = status;
    }
}
