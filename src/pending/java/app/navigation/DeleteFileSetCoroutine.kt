/*
 * Shows the progress indicator, deletes the given file on the IO dispatcher and then reloads the
 * selfie list.
 */
package app.navigation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie
import app.databinding.PanelsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

suspend fun FragmentChooseSelfie.doDeleteFileSet( fileSet : File) {
    (viewBinding as PanelsBinding).bottomPanel.progressIndicator.visibility = View.VISIBLE
    lifecycleScope.async(Dispatchers.IO) { //until we delete it then refresh
        // A failed delete returns false without throwing, so refreshSelfies still runs.
        fileSet.delete()
    }.await()

    refreshSelfies()

}
