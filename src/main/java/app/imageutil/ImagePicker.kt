package app.imageutil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.Fragment

/**
 * Picks one picture for a fragment: launched with true from the files (any image document), with false from the
 * system photo picker. A picked picture's Uri goes to onPicked; nothing picked gives onFailed(0).
 */
class ImagePicker(fragment: Fragment, private val onPicked: (Uri) -> Unit, private val onFailed: (Int) -> Unit) {

    val launcher: ActivityResultLauncher<Boolean> = fragment.registerForActivityResult(PickContract()) { uri ->
        if (uri != null) onPicked(uri) else onFailed(0)
    }

    private class PickContract : ActivityResultContract<Boolean, Uri?>() {
        override fun createIntent(context: Context, input: Boolean): Intent =
            if (input) Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            else PickVisualMedia().createIntent(context, PickVisualMediaRequest(PickVisualMedia.ImageOnly))

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
