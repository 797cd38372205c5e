/*
 * Stand-in for ML Kit selfie segmentation's entry point (not served here; no model can run).
 */
package com.google.mlkit.vision.segmentation;

public final class Segmentation {

    private Segmentation() {
    }

    public static Segmenter getClient() {
        return new Segmenter();
    }
}
