package app.cydabex

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brirato.galberio.R
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionLids
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lorvirex.FaceResultSet

/**
 * Saves the points file in the background, then pops back to the eye position screen.
 * @param pointsWriter FaceResultSet mutator
 * @param pointsFileName Name of file to update
 */
fun FragmentModuleCydaBexPositionLids.updatePointsFile(
    pointsWriter: FaceResultSet,
    pointsFileName: String
) {
    // The save runs on the IO dispatcher and is awaited, so navigation happens only after the file
    // is written.
    lifecycleScope.launch {
        lifecycleScope.async(Dispatchers.IO) {
            pointsWriter.save(pointsFileName)
        }.await()
        // The fragment may detach during the save, so navigate only while it is still added.
        if (isAdded) {
            // With inclusive set to true, EyePositionFragment itself is popped too.
            findNavController().popBackStack(R.id.EyePositionFragment, true)
        }
    }
}
