package selfiefiles

import android.content.Context
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.File

/** Named selfie sets in app storage: a module's own set that its second picture is assembled into. */
object SelfieFileSetStore {

    /** The set named name (image, mask and points files in its own folder); the folder is made when missing. */
    fun load(context: Context, name: String): SelfieFileSet {
        val dir = File(context.filesDir, name)
        dir.mkdirs()
        return SelfieFileSet(File(dir, "image.jpg"), File(dir, "mask.bin"), File(dir, "points.bin"))
    }
}
