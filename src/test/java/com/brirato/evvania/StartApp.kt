package com.brirato.evvania

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The program's start under Robolectric, not a test: runs the launcher, prints the visible texts of the screen
 * that it opens and, with native graphics, writes that screen to target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp -Drobolectric.graphicsMode=NATIVE (the last option on linux x86_64 only)
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        val next = shadowOf(startUp).nextStartedActivity
        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().visible().get()
        // Lets the card pictures load.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}")
        printTexts(root)
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
