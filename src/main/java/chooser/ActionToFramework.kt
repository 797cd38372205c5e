/*
 * Builds navigation directions from the selfie chooser: each subclass fixes one action id and
 * passes the selfie set through, and the base class packs that set into the arguments Bundle. The
 * subclasses differ only in their action id, and the numbers in their names are not consecutive.
 */
package chooser

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brirato.evvania.lorvirex.SelfieFileSet
import com.brirato.galberio.R

/**
 * The chooser's direction to a framework's module graph with the assembled selfie, under the argument name
 * "selfieFileSet" that the module's preview reads. The frameworks with a direction of their own in
 * app.navigation (ActionChooseSelfieTo*) use that one.
 */
open class ActionToFramework(override val actionId: Int, val selfieFileSet: SelfieFileSet) : NavDirections {
    /**
     * A new Bundle is built on every read, so a caller that edits the returned bundle does not
     * change later reads. The key matches the one GalraRelProViewModel.fromBundle requires, and
     * since selfieFileSet is non-null, its null check passes.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("selfieFileSet", selfieFileSet) }
}

/**
 * Only the action id is chosen here; where each id leads is resolved by the navigation graph when
 * the directions are followed.
 */
class ActionToFramework0(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentObsaRo, fileSet)
class ActionToFramework1(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentDuoTone, fileSet)
class ActionToFramework6(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentPrilaRa, fileSet)
class ActionToFramework7(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentBackgroundFX, fileSet)
class ActionToFramework9(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentDispersion, fileSet)
class ActionToFramework10(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentGlass, fileSet)
class ActionToFramework11(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentCartoon, fileSet)
class ActionToFramework13(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentNeonLight, fileSet)
class ActionToFramework16(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentBravoTec, fileSet)
class ActionToFramework17(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentPelviLia, fileSet)
class ActionToFramework20(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentGalbeRio, fileSet)
class ActionToFramework21(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentCydaBex, fileSet)
/**
 * Adding a framework means one more subclass with its action id; the argument packing is inherited
 * unchanged.
 */
class ActionToFramework22(fileSet: SelfieFileSet) : ActionToFramework(R.id.action_ChooseSelfieFragment_to_FragmentDuoToneTexture, fileSet)
