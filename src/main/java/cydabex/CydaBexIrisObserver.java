package cydabex;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionIris;

/** Back on the iris step returns to the eye step, as its back button does. */
public final class CydaBexIrisObserver extends OnBackPressedCallback {
    public final FragmentModuleCydaBexPositionIris fragment;

    public CydaBexIrisObserver(FragmentModuleCydaBexPositionIris fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
