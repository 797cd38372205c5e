package com.google.android.material.datepicker;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;

/**
 * A click listener shared by several screens, as the code hands it a kind and its screen. Each
 * kind casts the screen to the one it serves, so a kind given another screen throws on the click.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public r_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 2:
                // The broken-mirror preview opens the mirror picture chooser.
                NavigationHelper.navigate((FragmentModuleBravoTecPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ImagePickerFragment));
                return;
            case 3:
                // The eye-colour preview opens the eye chooser.
                NavigationHelper.navigate((FragmentModuleCydaBexPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EyeChooserFragment));
                return;
            case 6:
                // The eye-colour preview opens its blend and size settings.
                NavigationHelper.navigate((FragmentModuleCydaBexPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
        }
    }
}
