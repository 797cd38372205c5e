/*
 * Pairs a SegmenterFactory with the ModelOptions passed alongside it; both fields are fixed at
 * construction.
 */
package segmentation2;

import sdk.ModelOptions;

public final class SegmenterModel {
    public final SegmenterFactory config;
    public final ModelOptions metadata;

    public SegmenterModel(SegmenterFactory config, ModelOptions metadata) {
        this.config = config;
        this.metadata = metadata;
    }
}
