/*
 * Plugs the basic duotone module into the asset pipeline. It supplies the navigation graph id, the
 * duotone module kind, a fresh pipeline on each request, and a parameter store shared across that
 * graph's screens.
 */
package app.duotone;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;

import effects.EffectType;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import app.duotone.EvvaNiaPipeline;

import util.KotlinIntrinsics;

public final class DuoToneBasicModule extends AssetPipeline {
    public final int navGraphId = R.id.nav_graph_module_duotonebasic;
    public final EffectType.ModuleKind toneType = EffectType.ModuleKind.DUOTONE;

    @Override
    public final EvvaNiaPipeline getDataSource() {
        // Each call builds a new pipeline instance, and nothing is cached.
        return new EvvaNiaPipeline();
    }

    @Override
    public final int getSize() {
        return this.navGraphId;
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore) {
        KotlinIntrinsics.checkNotNullParameter("assetStore", assetStore);
        KotlinIntrinsics.checkNotNullParameter("paramStore", paramStore);
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return this.toneType;
    }

    @Override
    public final ParameterStore createParams(final NavController navController) {
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        // The ViewModel is scoped to the graph's back stack entry, so every fragment inside that
        // graph gets the same store instance. getBackStackEntry throws if the graph is not on the
        // back stack.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(DuoToneBasicParamStore.class);
    }
}
