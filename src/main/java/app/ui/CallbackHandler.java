package app.ui;

import android.content.Context;

import app.asset.ImageCatalog;
import app.listeners.ChooseImageFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import util.KotlinIntrinsics;

/**
 * Each callback casts owner to the type it expects; calling one on an owner of another type throws
 * ClassCastException.
 */
// i8: the callbacks of other parts (an image selection, a crash report, a module cache) are left out in this
// branch; the lead restores them at merge
public final class CallbackHandler  implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;

    public CallbackHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(
            TabLayout.Tab tab, int position) {
        ChooseImageFragment fragment = (ChooseImageFragment) this.owner;
        int i = ChooseImageFragment.DEFAULT_INDEX;
        KotlinIntrinsics.checkNotNullParameter("this$0", fragment);
        ImageCatalog imageSource = fragment.getImageSource();
        Context context = fragment.requireContext();
        // position indexes the source's category list, so there must be no more tabs than
        // categories.
        String string = context.getString(imageSource.getGroups().get(position).nameStringRes);
        KotlinIntrinsics.checkNotNullExpressionValue("getString(...)", string);
        // The title also becomes the content description when the tab has none.
        tab.setText(string);
    }
}
