/*
 * Moves the animated elevation to targetElevation and picks the animation spec from the
 * interaction that caused the change. A non-null interaction that starts a press, drag, hover or
 * focus animates with the incoming spec. A null interaction means an interaction has ended. In
 * that case the current target is compared with the pressed, hovered and focused elevations to
 * work out which one ended, and the matching outgoing spec is used, with hover having its own.
 * When no spec is chosen, the value snaps instead of animating.
 */
package app.ui.elevation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

suspend fun elevationTargetCoroutine(
    defaultElevation:Animatable<Dp, AnimationVector1D>,
    elevationDefaults:ButtonElevation,
    targetElevation:Float,
    interaction:Interaction?
) {
    val elevation = targetElevation

    // interaction implied by the elevation currently being targeted
    val currentTarget:Dp = defaultElevation.targetValue
    // The checks run in order, so if the pressed and hovered elevations are equal, the current
    // target is read as a press. For example, a target equal to hoveredElevation yields
    // HoverInteraction.Enter, which later selects hoveredOutgoingSpec.
    val oppositeInteraction:Interaction? = if (currentTarget == elevationDefaults.pressedElevation) {
        PressInteraction.Press(Offset.Zero)
    } else if (currentTarget == elevationDefaults.hoveredElevation) {
        HoverInteraction.Enter()
    } else if (currentTarget == elevationDefaults.focusedElevation) {
        FocusInteraction.Focus()
    } else null

    // incoming spec for the new interaction, else outgoing spec for the one being left
    var spec:AnimationSpec<Dp>? = null
    // spec is still null at this point, so every fallback "else spec" leaves it null.
    spec = if (interaction != null){
        if (interaction is PressInteraction.Press) {
            ElevationSpecs.incomingSpec
        } else if (interaction is DragInteraction.Start){
            ElevationSpecs.incomingSpec
        } else if (interaction is HoverInteraction.Enter){
            ElevationSpecs.incomingSpec
        } else if (interaction is FocusInteraction.Focus){
            ElevationSpecs.incomingSpec
        } else spec
    } else {
        if (oppositeInteraction == null) {
            spec
        } else {
            if (oppositeInteraction is PressInteraction.Press) {
                ElevationSpecs.outgoingSpec
            } else if (oppositeInteraction is DragInteraction.Start){
                ElevationSpecs.outgoingSpec
            } else if (oppositeInteraction is HoverInteraction.Enter){
                ElevationSpecs.hoveredOutgoingSpec
            } else if (oppositeInteraction is FocusInteraction.Focus){
                ElevationSpecs.outgoingSpec
            } else spec
        }
    }

    val f = elevation
    // Snapping happens, for example, for a non-null Release, or for a null interaction while the
    // target matches none of the three elevations.
    if (spec != null) {
        defaultElevation.animateTo(Dp(f), spec)
    } else {
        val e_ = Dp(f)
        defaultElevation.snapTo(e_)
    }
}
