/*
 * Base for screens with tabs over a ViewPager2, inflated from TabsPagerBinding.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabsPagerBinding
import base.BaseFragment
import com.google.android.material.tabs.TabLayout

abstract class TabbedPagerFragment : BaseFragment<TabsPagerBinding>(){
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Only valid once the binding has been created
    protected val viewPagerLazy : Lazy<ViewPager2> = lazy{binding!!.pager}
    protected val tabLayoutLazy : Lazy<TabLayout> = lazy{binding!!.tabs}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabsPagerBinding {
        return TabsPagerBinding.inflate(inflater, container)
    }
}
