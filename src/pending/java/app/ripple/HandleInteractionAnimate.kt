/*
 * Suspends while the state layer's alpha animates to targetAlpha with the given spec.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

class HandleInteractionAnimate(private var stateLayer: StateLayer, private var targetAlpha: Float, private var animation: AnimationSpec<Float>){
    suspend operator fun invoke(){
        stateLayer.alpha.animateTo(targetAlpha, animation)
    }
}
