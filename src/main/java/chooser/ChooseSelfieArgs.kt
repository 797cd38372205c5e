package chooser

import android.os.Bundle
import androidx.navigation.NavArgs

/** The chooser's argument: the framework (home card position) to prepare the selfie for. */
data class ChooseSelfieArgs(val frameworkId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseSelfieArgs {
            bundle.classLoader = ChooseSelfieArgs::class.java.classLoader
            require(bundle.containsKey("frameworkId")) { "Required argument \"frameworkId\" is missing" }
            return ChooseSelfieArgs(bundle.getInt("frameworkId"))
        }
    }
}
