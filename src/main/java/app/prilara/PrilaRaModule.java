/*
 * Describes an effect module of kind COLOUR_EXPOSURE. getDataSource returns a new PrilaRaEffect on
 * every call, and parameters come from a PrilaRaParams view model tied to the module's navigation
 * graph. bind keeps nothing from the stores it receives.
 */
package app.prilara;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.prilara.PrilaRaEffect;
import com.brirato.evvania.modules.prilara.PrilaRaParams;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import effects.EffectType;
import app.gl.graph.GraphRenderer;

import gi.j_2;

public final class PrilaRaModule extends AssetPipeline {
	public final int navGraphId;
	public final EffectType.ModuleKind moduleType = EffectType.ModuleKind.COLOUR_EXPOSURE;

	public PrilaRaModule() {
		this.navGraphId = R.id.nav_graph_module_prilara;
	}

	@Override
	public final void bind(AssetStore assetStore, ParameterStore parameterStore) {
		j_2.f("assetStore", assetStore);
		j_2.f("paramStore", parameterStore);
	}

	@Override
	public final GraphRenderer getDataSource() {
		return new PrilaRaEffect();
	}

	@Override
	public final EffectType.ModuleKind getEntryType() {
		return this.moduleType;
	}

	/**
	 * Returns the navigation graph id, the same id that createParams uses to find the back stack
	 * entry.
	 */
	@Override
	public final int getSize() {
		return this.navGraphId;
	}

	// Parameters are scoped to the module's navigation graph.
	@Override
	public final ParameterStore createParams(NavController navController) {
		j_2.f("navController", navController);
		// Every destination in that graph gets the same PrilaRaParams instance while the graph's
		// back stack entry exists. getBackStackEntry throws IllegalArgumentException when the
		// graph is not on the back stack.
		return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(PrilaRaParams.class);
	}
}
