/*
 * Builds the preview's arguments from a Bundle through a companion factory, failing with
 * IllegalArgumentException when the selfie set is absent.
 */
package nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brirato.evvania.lorvirex.SelfieFileSet

/** The eye-colour preview's arguments, as Safe-Args makes them from nav_graph_module_cydabex: the assembled selfie. */
class EyeColourPreviewArgs(val selfieFileSet: SelfieFileSet) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EyeColourPreviewArgs {
            bundle.setClassLoader(EyeColourPreviewArgs::class.java.classLoader)
            // The untyped getParcelable(String) is deprecated from API 33; suppressing the warning
            // keeps the one call on every level.
            @Suppress("DEPRECATION")
            val fileSet = bundle.getParcelable<SelfieFileSet>("selfieFileSet")
                ?: throw IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.")
            return EyeColourPreviewArgs(fileSet)
        }
    }
}
