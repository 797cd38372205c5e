/*
 * Launches a coroutine in the given scope that fades the ripple's alpha to 0 over 150 ms; invoke
 * returns its Job.
 */
package app.ripple

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RippleFadeOut(private var scope: CoroutineScope, private var animation: RippleAnimation){

    operator fun invoke() = scope.launch {
        animation.alpha.animateTo(
            0f,
            tween(
                durationMillis = 150,
                easing = v.u_2.c
            )
        )
    }
}
