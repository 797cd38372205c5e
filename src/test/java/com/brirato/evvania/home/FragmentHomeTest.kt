/*
 * Robolectric tests of the home screen, reached through the launcher. They cover the card grid's
 * titles, lock marks and pictures, what tapping a card opens, the options menu's profile, invite
 * and upgrade entries, and the exit question on back. Every test uses launch, and the first two
 * also use card, which measures and lays out the grid by hand so that the wanted holder is bound.
 * The billing flag set in the first test lives on BillingManager's shared instance, so that test
 * launches a fresh screen after setting it.
 */
package com.brirato.evvania.home

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import effects.EffectType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FragmentHomeTest {

    /** Starts the app at the launcher and returns the main screen that it opens. */
    private fun launch(): ActivityMain {
        // Each launch builds a new pair of activities, and the earlier ones are not destroyed.
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        val next = shadowOf(startUp).nextStartedActivity
        return Robolectric.buildActivity(ActivityMain::class.java, next).setup().get()
    }

    private fun cards(activity: AppCompatActivity): RecyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)!!

    /** The card at position, scrolled into view. */
    private fun card(activity: AppCompatActivity, position: Int): View {
        val grid = cards(activity)
        // Scrolling posts work to the main looper, which idle runs. The measure and layout at the
        // grid's own size then bind the holder; without them, findViewHolderForAdapterPosition can
        // return null for a card not yet laid out.
        grid.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(grid.height, View.MeasureSpec.EXACTLY))
        grid.layout(grid.left, grid.top, grid.right, grid.bottom)
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeListsEveryModuleCardWithTheLockOfThePlan() {
        val activity = launch()
        val grid = cards(activity)
        // One card per entry of EffectType.kinds.
        assertEquals(EffectType.kinds.size, grid.adapter!!.itemCount)
        // Titles by position: TorviMex appears twice, at 4 and at 23, and the second is the
        // new-framework card that the chooser test taps.
        val titles = listOf("ObsaRo", "Duotone", "Tormelin", "Pencil Sketch", "TorviMex", "LanriRix", "PrilaRa",
            "Background FX", "Tritone", "Dispersion", "Glass", "Cartoon", "Painting", "Neon Light", "Pop Poster",
            "Pencil Sketch Pro", "BravoTec", "PelviLia", "Scene Blend", "Scene Blend Pro", "GalbeRio", "CydaBex",
            "Duotone Texture", "TorviMex")
        for (position in titles.indices) {
            val card = card(activity, position)
            assertEquals(titles[position], card.findViewById<TextView>(R.id.itemTextView)!!.text.toString())
            val lock = card.findViewById<ImageView>(R.id.itemImageViewIcon)!!
            // Whether a card is locked comes from EffectType's info for the kind at that position,
            // not from the title.
            val locked = EffectType.infoOf(EffectType.kindAt(position)).locked
            assertEquals(if (locked) View.VISIBLE else View.GONE, lock.visibility)
            // Unpaid: the plan is Basic once billing has answered.
            if (locked) assertEquals(R.drawable.ic_paywall_clock, shadowOf(lock.drawable).createdFromResId)
        }
        // The picture of a card shows once loaded.
        val picture = card(activity, 0).findViewById<ImageView>(R.id.itemImageView)!!
        // This polls up to 100 times, 20 ms apart, about two seconds in all. The picture loads
        // while the test sleeps, and its result reaches the view when the looper is idled.
        for (i in 0 until 100) {
            // A progress spinner counts as not loaded yet.
            if (picture.drawable != null && picture.drawable !is androidx.swiperefreshlayout.widget.CircularProgressDrawable) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(picture.drawable is android.graphics.drawable.BitmapDrawable)

        // With the upgrade bought, locked cards show the Pro mark.
        BillingManager.instance!!.proPurchased = true
        // A new screen is launched so that its cards are bound after the flag is set.
        val pro = launch()
        // Position 15, Pencil Sketch Pro in the title list, is expected to show the tick mark.
        val lock = card(pro, 15).findViewById<ImageView>(R.id.itemImageViewIcon)!!
        assertEquals(R.drawable.ic_paywall_tick, shadowOf(lock.drawable).createdFromResId)
    }

    @Test
    fun cardOpensTheSelfieChooserForItsModuleAndTheNewFrameworkDirectly() {
        // The card opens the chooser, which is given the card's position as framework id.
        val main = launch()
        // The tap goes to the card's picture view; position 5 is LanriRix.
        card(main, 5).findViewById<View>(R.id.itemImageView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.FragmentChooseSelfie, nav.currentDestination!!.id)
        assertEquals(5, nav.currentBackStackEntry!!.arguments!!.getInt("frameworkId"))

        // The new-framework card opens its own screen.
        val activity = launch()
        // Position 23 starts an activity instead of navigating, so the check reads the started
        // intent rather than the nav controller.
        card(activity, 23).findViewById<View>(R.id.itemImageView)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.brirato.evvania.ui.ActivityNewFramework", started.component!!.className)
    }

    @Test
    fun menuOpensProfilesInvitesAndUpgradeStaysUnpaid() {
        val activity = launch()
        val shadow = shadowOf(activity)
        // Calling onMenuItemSelected with the options-panel feature dispatches as a tap on the
        // options menu, and true means the item was handled.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_instagram)))
        val instagram = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertEquals(Uri.parse("http://instagram.com/_u/examplestudio/"), instagram.data)
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_pinterest)))
        val pinterest = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pinterest.action)
        assertEquals(Uri.parse("https://www.pinterest.co.uk/examplestudio/"), pinterest.data)

        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_invitefriends)))
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the package id in the invite text is checked, not the rest of its wording.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.brirato.galberio"))

        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_upgrade)))
        val billing = BillingManager.instance!!
        // The purchase flow ran and ended through the purchases-updated listener: billing unavailable (3).
        assertTrue(billing.purchaseInProgress)
        assertEquals(billing.purchaseUpdateErrorBase + 3, billing.resultCode)
        assertFalse(billing.proPurchased)
    }

    @Test
    fun backAsksToExitAndOnlyConfirmingFinishes() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        // The negative answer dismisses the question, and the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A second back opens a new dialog, found again as the latest, and its message must be the
        // exit question.
        assertEquals(activity.getString(R.string.are_you_sure_exit), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
