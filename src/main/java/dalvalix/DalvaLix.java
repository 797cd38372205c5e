/*
 * Plugs the cartoon module into the AssetPipeline framework: it reports the CARTOON module kind
 * and the cartoon navigation graph id, supplies a CartoonEffect renderer, and obtains its
 * CartoonParams through a view model tied to that graph.
 */
package dalvalix;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import effects.EffectType.ModuleKind;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.cartoon.CartoonEffect;
import com.brirato.evvania.modules.cartoon.CartoonParams;

import gi.j_2;

import app.gl.graph.GraphRenderer;

// class DalvaLix inherits from AssetPipeline
public final class DalvaLix extends AssetPipeline {

    // Navigation graph id of the cartoon module.
    public final int navGraphId;
    public final ModuleKind moduleType;

    public DalvaLix(){
        this.navGraphId = R.id.nav_graph_module_cartoon;
        ModuleKind value = ModuleKind.CARTOON;
        this.moduleType = value;
    }

    @Override
    public final GraphRenderer getDataSource(){
        return new CartoonEffect();
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore){
        j_2.f("assetStore", assetStore);
        j_2.f("paramStore", paramStore);
    }

    @Override
    public final ModuleKind getEntryType(){
        return this.moduleType;
    }

    @Override
    public final int getSize(){
        // Returns the navigation graph id, not a measured size.
        return this.navGraphId;
    }

    /**
     * Because the graph's back-stack entry owns the view model, screens inside that graph share
     * one CartoonParams; getBackStackEntry throws IllegalArgumentException when the graph is not
     * on the back stack.
     */
    @Override
    public final ParameterStore createParams(NavController navController){
        j_2.f("navController", navController);

        // CartoonParams view model scoped to the cartoon navigation graph.
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(CartoonParams.class);
    }

}
