package com.brirato.evvania

import androidx.navigation.fragment.NavHostFragment
import app.billing.BillingManager
import com.brirato.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityStartUpTest {

    @Test
    fun launcherPassesConsentAndShowsHome() {
        // The Application got past its missing-splits check and started billing.
        assertNotNull(BillingManager.instance)
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        val next = shadowOf(startUp).nextStartedActivity
        assertEquals(ActivityMain::class.java.name, next.component!!.className)
        assertTrue(startUp.isFinishing)

        val main = Robolectric.buildActivity(ActivityMain::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.FragmentHome, host.navController.currentDestination!!.id)
    }
}
