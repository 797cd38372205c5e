/*
 * Hosts a tabbed ViewPager2 with one EyeChooserPageFragment per entry in
 * CydaBexCatalog.eyeCategories, and keeps the chosen tab and the checked eye menu item in a
 * ParameterStore between visits. onViewCreated reads the tab back from "eyechoosertab", then sets
 * up the pager, the tabs and EyeChooserMenuHandler. onScreenDestroy writes the tab and the menu
 * state back. Both paths use the same lazily built paramStore.
 */
package com.brirato.evvania.modules.cydabex.eyechooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listeners.TabbedPagerFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.brirato.galberio.R.id as ResourceId
import com.brirato.evvania.modules.cydabex.CydaBexCatalog
import com.brirato.evvania.modules.cydabex.CydaBexModule
import app.databinding.TabsPagerBinding
import app.cydabex.menu.EyeChooserMenuHandler
import app.cydabex.menu.EyeChooserPageFragment
import app.asset.ParameterStore
import app.resolve.binding.Utils
import z0.z_2

class FragmentModuleCydaBexEyeChooser : TabbedPagerFragment() {

    /**
     * Only onScreenDestroy reads this; while it is null, no menu_state is written.
     */
    var optionsMenu: Menu? = null
    private val fragmentName = "FragmentModuleCydaBexEyeChooser"

    /**
     * The store is built on the first read of paramStore, not at construction, so createParams and
     * the navigation lookup run only when first needed; later reads return the same store.
     */
    private val paramStoreLazy = lazy { CydaBexModule().createParams(Utils.findNavController(this)) }
    val paramStore: ParameterStore
        get() = paramStoreLazy.value

    /**
     * Saves the current tab and the checked eye menu item, then hands on to super.onScreenDestroy(). menu_state
     * codes are 0 for both, 1 for left and 2 for right. The checks run in that order, so the first
     * checked item wins. If the menu is unset or nothing is checked, menu_state keeps its previous
     * value.
     */
    override fun onScreenDestroy() {
        val tabPosition = viewPagerLazy.value.getCurrentItem()
        paramStore.putInt(tabPosition, "eyechoosertab")
        val bothEyesItem = optionsMenu?.findItem(ResourceId.action_both_eyes)
        val bothSelected = bothEyesItem != null && bothEyesItem.isChecked()
        if (bothSelected) {
            paramStore.putInt(0, "menu_state")
        } else {
            val leftItem = optionsMenu?.findItem(ResourceId.action_left_eye)
            val leftSelected = leftItem != null && leftItem.isChecked()
            if (leftSelected) {
                paramStore.putInt(1, "menu_state")
            } else {
                val rightItem = optionsMenu?.findItem(ResourceId.action_right_eye)
                val rightSelected = rightItem != null && rightItem.isChecked()
                if (rightSelected) {
                    paramStore.putInt(2, "menu_state")
                }
            }
        }
        super.onScreenDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = viewPagerLazy.value
        viewPager.setAdapter(EyeChooserPagerAdapter(this))
        // The adapter is set first so the restored position refers to real pages. Passing false
        // jumps straight to the saved tab with no scroll animation.
        val savedTab = paramStore.getInt("eyechoosertab")
        viewPager.setCurrentItem(savedTab, false)
        // The third argument configures each tab. attach() needs the pager's adapter to be set
        // already, which is why it comes after setAdapter.
        val tabMediator = TabLayoutMediator(tabLayoutLazy.value, viewPager, z_2(5, this))
        tabMediator.attach()
        // Registers the eye selection menu for the view's lifecycle
        val hostActivity = requireActivity()
        val menuHandler = EyeChooserMenuHandler(this)
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack a second handler.
        hostActivity.addMenuProvider(menuHandler, viewLifecycleOwner)
    }

    override val logTag: String
        get() = fragmentName

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabsPagerBinding {
        return TabsPagerBinding.inflate(inflater, container)
    }

    /**
     * The page count follows eyeCategories, so each category gets one tab. A page learns its
     * position only through the "tabId" argument.
     */
    inner class EyeChooserPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return CydaBexCatalog.eyeCategories.size
        }

        /**
         * Creates a fresh page each time, so position 2 gets tabId 2. Passing it as arguments lets
         * the page read it again after the system recreates it.
         */
        override fun createFragment(i: Int): Fragment {
            val pageName = this@FragmentModuleCydaBexEyeChooser.fragmentName
            val args = Bundle()
            args.putInt("tabId", i)
            val fragment = EyeChooserPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        const val START_TAB = 0
    }
}
