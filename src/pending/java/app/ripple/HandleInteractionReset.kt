/*
 * Suspends while the state layer's alpha animates back to 0 with the given spec.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

class HandleInteractionReset(private var stateLayer: StateLayer, private var animation: AnimationSpec<Float>){
    suspend operator fun invoke() {
        stateLayer.alpha.animateTo(0f, animation)
    }
}
