/*
 * Collects every interaction the source emits and passes each one to an InteractionCollector,
 * which keeps the given state list holding the interactions still in progress.
 */
package app.ui.elevation

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun elevationAnimateCoroutine(
    interactionSource:InteractionSource,
    snapshotStateList:SnapshotStateList<Interaction>
) {
    val list = snapshotStateList
    val b = interactionSource.interactions
    val collector = InteractionCollector(list)
    b.collect(collector)
}
