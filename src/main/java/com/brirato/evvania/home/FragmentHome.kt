/*
 * Shows the home screen as a grid of effect cards and sends a tapped card either to a rewarded ad
 * or to its module. setUpGrid works out the column count from the screen width, picks the tier
 * icon from the edition, and sets this fragment as the HomeCardAdapter listener. onItemClick and
 * onCardSelected both end in openModule. openModule logs the card, then either starts
 * ActivityNewFramework or navigates with ActionHomeToSelfie carrying the position. onViewCreated
 * registers the options menu and back handling against the view lifecycle.
 */
package com.brirato.evvania.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.brirato.galberio.R
import com.brirato.evvania.ui.ActivityNewFramework
import databinding.FragmentHomeBinding
import effects.EffectType
import homeui.ActionHomeToSelfie
import homeui.BackExitCallback
import homeui.HomeMenuListener
import kotlin.math.floor
import app.imageutil.NavigationHelper

class FragmentHome : BaseFragment<ViewBinding>(), HomeCardAdapter.OnCardClickListener {
    override val logTag: String get() = "FragmentHome"

    companion object {
        const val defaultIndex = 0
    }

    override fun setUpGrid() {
        super.setUpGrid()

        // column count from the screen width (200dp per tile), kept between 2 and 4
        val metrics = requireContext().resources.displayMetrics
        val width = metrics.widthPixels
        val desity = metrics.density
        val dpWidth = width / desity
        val imagewidthDp = 200
        // Example: a 1080 px wide screen at density 2.625 is about 411 dp, and 411 / 200 floors to
        // 2 columns; a 1280 dp wide screen gives 6, which is capped to 4.
        var columns = floor((dpWidth / imagewidthDp)).toInt()
        if (columns < 1) columns = 1
        if (columns > 4) columns = 4
        // After these three checks the count is always 2, 3 or 4, so even a screen narrower than
        // 400 dp gets two columns.
        if (columns < 2) columns = 2

        // populate the cards - pass in the icon to use based on subscription tier
        val iconResource = when(edition) {
            // Any edition other than Pro or Basic falls to the else branch and gets the lock icon.
            BaseFragment.Edition.Pro -> R.drawable.ic_paywall_tick
            BaseFragment.Edition.Basic -> R.drawable.ic_paywall_clock
            else -> R.drawable.ic_paywall_lock2
        }
        val adapter =  HomeCardAdapter(requireContext(), iconResource)
        adapter.listener = this
        (binding as FragmentHomeBinding).recyclerView.adapter = adapter

        // set the recycler view grid layout/column count
        (binding as FragmentHomeBinding).recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), columns)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up the activity options menu
        requireActivity().apply {
            // Both registrations use viewLifecycleOwner, so the menu provider and the back
            // callback are removed when the view is destroyed and do not pile up each time the
            // view is recreated.
            addMenuProvider(HomeMenuListener(this@FragmentHome), viewLifecycleOwner)
        }

        // handle the back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackExitCallback(this))
    }

    /**
     * Only a locked kind with an ad ready goes to showRewardedAd; a locked kind with no ad ready
     * opens its module just like an unlocked one.
     */
    override fun onItemClick(position: Int) {
        val effectType = EffectType.kindAt(position)
        if (EffectType.infoOf(effectType).locked && isAdReady()) {
            showRewardedAd(position = position, force = true)
        } else {
            openModule(position)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onCardSelected(position: Int) {
        super.onCardSelected(position)
        openModule(position)
    }

    /**
     * The position is turned into a kind through EffectType.kindAt, so it must follow the
     * adapter's card order. Only the navigation branch passes the position on; the direct activity
     * start carries no extras.
     */
    fun openModule(position: Int) {
        val effectType = EffectType.kindAt(position)

        // log an analytics event
        val bundle = Pair("card_name", effectType.name)
        analytics.logEvent("home_card_clicked", bundle)

        if (EffectType.infoOf(effectType).opensDirectly) {
            // some modules open directly
            startActivity(Intent(requireActivity(), ActivityNewFramework::class.java))
        } else {
            // ...otherwise navigate to the module
            NavigationHelper.navigate(
                fragment = this,
                action = ActionHomeToSelfie(position)
            )
        }
    }

}
