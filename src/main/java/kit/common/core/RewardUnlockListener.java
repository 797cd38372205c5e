package kit.common.core;

import android.content.DialogInterface;

import com.brirato.galberio.ActivityHome;

/** The unlock dialog's OK: shows the interstitial ad, whose close opens the waiting card. */
public class RewardUnlockListener implements DialogInterface.OnClickListener {
    public final ActivityHome activity;

    public RewardUnlockListener(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.interstitialAd != null) activity.interstitialAd.show();
    }
}
