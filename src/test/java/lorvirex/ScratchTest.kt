package lorvirex

import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import com.brirato.evvania.lorvirex.SelfieFileSet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.LEGACY)
class ScratchTest {
    private fun picture(file: File, blank: Boolean) {
        val b = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888)
        b.eraseColor(Color.LTGRAY)
        if (!blank) for (y in 150..350) for (x in 120..280) b.setPixel(x, y, Color.rgb(200, 150, 120))
        FileOutputStream(file).use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun assembles() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        for (blank in listOf(false, true)) {
            val src = File(activity.cacheDir, "src.jpg"); picture(src, blank)
            var done: SelfieFileSet? = null; var err: Exception? = null
            val a = LorviRex(activity, { done = it }, { err = it })
            a.runSelfieSegmentation = true; a.runFaceDetection = true
            val set = SelfieFileSet.create(activity)
            a.startAssembly(src, set, activity)
            for (i in 0 until 200) { ShadowLooper.idleMainLooper(); Thread.sleep(10); if (done != null || err != null) break }
            println("blank=$blank done=$done err=$err img=${set.containsImg()} seg=${set.containsSeg()} pts=${set.containsPts()} mask=${set.maskFile.length()} pts=${set.ptsFile.length()}")
        }
    }
}
