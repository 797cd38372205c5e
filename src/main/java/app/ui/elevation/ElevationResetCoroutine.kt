/*
 * Jumps the animated elevation straight to the given value in dp with no animation, cancelling any
 * animation of it that is still running.
 */
package app.ui.elevation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

suspend fun elevationResetCoroutine(
    defaultElevation:Animatable<Dp, AnimationVector1D>,
    targetElevation:Float
) {
    val elevation = targetElevation
    val e_ = Dp(elevation)
    defaultElevation.snapTo(e_)
}
