/*
 * Dialog button handler. Unless launchReviewFlow2 with chooseSelfieHideCode returns true, it pops
 * the navigation back stack down to FragmentChooseSelfie.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.brirato.galberio.R;

public final class ChooseSelfieNavListener implements DialogInterface.OnClickListener {
    public final BaseGlPreviewFragment owner;

    public ChooseSelfieNavListener(BaseGlPreviewFragment baseGlPreviewFragment) {
        this.owner = baseGlPreviewFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseGlPreviewFragment baseGlPreviewFragment = this.owner;
        gi.j_2.f("this$0", baseGlPreviewFragment);
        // The isAdded check skips navigation once the fragment is no longer added. The false
        // inclusive flag keeps FragmentChooseSelfie on the stack, so the user lands on it.
        if (!baseGlPreviewFragment.launchReviewFlow2(baseGlPreviewFragment.chooseSelfieHideCode) && baseGlPreviewFragment.isAdded()) {
            NavHostFragment.findNavController(baseGlPreviewFragment).popBackStack(R.id.FragmentChooseSelfie, false);
        }
    }
}
