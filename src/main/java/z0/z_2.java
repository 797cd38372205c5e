package z0;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.brirato.evvania.modules.cydabex.CydaBexCatalog;

/**
 * A tab strategy shared by several screens, as the code hands it a kind and its screen: kind 5
 * names the eye chooser's tabs after the eye categories.
 */
public final class z_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object owner;

    public z_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (kind == 5) {
            tab.setText(CydaBexCatalog.eyeCategories.get(position).nameRes);
        }
    }
}
