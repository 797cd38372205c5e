/*
 * One Robolectric test of the launch path: ActivityStartUp starts ActivityMain and finishes, and
 * ActivityMain, built from that same intent, opens on the home destination.
 */
package com.brirato.evvania

import androidx.navigation.fragment.NavHostFragment
import com.brirato.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityStartUpTest {

    @Test
    fun launcherPassesConsentAndShowsHome() {
        // This run's Application got past its missing-splits check to set what the effect code reads.
        assertSame(RuntimeEnvironment.getApplication(), EvvaNiaApp.appContext)
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        // This takes the intent that the launcher started and hands it to ActivityMain's
        // controller, so main starts as the launcher asked.
        val next = shadowOf(startUp).nextStartedActivity
        assertEquals(ActivityMain::class.java.name, next.component!!.className)
        assertTrue(startUp.isFinishing)

        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's current destination is read right after setup, without idling the looper.
        assertEquals(R.id.FragmentHome, host.navController.currentDestination!!.id)
    }
}
