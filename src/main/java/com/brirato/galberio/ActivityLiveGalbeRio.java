/*
 * Live face-swap screen that supplies its layout, tag and camera value to ActivityLiveBase and
 * enables dual-face mode.
 */
package com.brirato.galberio;

import android.os.Bundle;

public class ActivityLiveGalbeRio extends ActivityLiveBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the base class's own onCreate still sees the earlier value.
        this.dualFaceMode = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_galberio;
    }

    @Override
    public String getActivityTag() {
        return ActivityLiveGalbeRio.class.getSimpleName();
    }

    @Override
    public int getCameraFacing() {
        return 5;
    }

}
