/*
 * Maintains a snapshot state list of the hover, focus and press interactions that are currently in
 * progress, for the elevation code to read. Each start event (hover enter, focus or press) is
 * appended. Each matching end event removes the start object it carries, so the list holds only
 * starts that have not yet ended. Both Release and Cancel end a press, and other kinds of
 * interaction, such as drags, are ignored.
 */
package app.ui.elevation

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

class InteractionCollector : FlowCollector<Interaction>
{

    val interactions:SnapshotStateList<Interaction>

    constructor(snapshotStateList:SnapshotStateList<Interaction>)
    {
        interactions = snapshotStateList
    }

    override suspend fun emit(value:Interaction)
    {
        val interactionInternal = value

        when (interactionInternal)
        {
            is HoverInteraction.Enter ->
            {
                interactions.add(interactionInternal)
            }
            is HoverInteraction.Exit ->
            {
                // Removes the exact Enter object that this Exit points to. If that object is not
                // in the list, remove leaves the list unchanged.
                interactions.remove(interactionInternal.enter)
            }
            is FocusInteraction.Focus ->
            {
                interactions.add(interactionInternal)
            }
            is FocusInteraction.Unfocus ->
            {
                interactions.remove(interactionInternal.focus)
            }
            is PressInteraction.Press ->
            {
                interactions.add(interactionInternal)
            }
            is PressInteraction.Release ->
            {
                // A Release and a Cancel both carry their Press, so either one removes the press
                // from the list.
                interactions.remove(interactionInternal.press)
            }
            is PressInteraction.Cancel ->
            {
                interactions.remove(interactionInternal.press)
            }
            else ->
            {}
        }
    }
}
