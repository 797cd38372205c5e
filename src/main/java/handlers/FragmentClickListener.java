package handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;

/**
 * Click listener shared by several screens, as the code hands it its screen and a kind; each kind casts the screen
 * to the one it serves.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment<?> fragment;
    public final int kind;

    public FragmentClickListener(BaseFragment<?> fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 8:
                // Tormelin's preview opens its settings: the cards' spread, size and rotation.
                NavigationHelper.navigate((FragmentModuleTormelinPreview) fragment,
                        new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
        }
    }
}
