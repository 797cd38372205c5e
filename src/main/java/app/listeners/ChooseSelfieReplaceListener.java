/*
 * Dialog button handler. Unless launchReviewFlow2 with chooseSelfieShowCode returns true, it pops
 * the back stack through FragmentChooseSelfie.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.brirato.galberio.R;

public final class ChooseSelfieReplaceListener implements DialogInterface.OnClickListener {
    public final BaseGlPreviewFragment owner;

    public ChooseSelfieReplaceListener(BaseGlPreviewFragment baseGlPreviewFragment) {
        this.owner = baseGlPreviewFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseGlPreviewFragment baseGlPreviewFragment = this.owner;
        gi.j_2.f("this$0", baseGlPreviewFragment);
        // The true inclusive flag removes FragmentChooseSelfie as well, unlike
        // ChooseSelfieNavListener, which passes false. The isAdded check skips navigation once the
        // fragment is no longer added.
        if (!baseGlPreviewFragment.launchReviewFlow2(baseGlPreviewFragment.chooseSelfieShowCode) && baseGlPreviewFragment.isAdded()) {
            NavHostFragment.findNavController(baseGlPreviewFragment).popBackStack(R.id.FragmentChooseSelfie, true);
        }
    }
}
