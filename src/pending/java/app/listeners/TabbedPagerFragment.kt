package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabsPagerBinding
import com.google.android.material.tabs.TabLayout

abstract class TabbedPagerFragment : BaseChooserFragment<TabsPagerBinding>(){
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Only valid once the binding has been created
    protected val viewPagerLazy : ViewPager2 by lazy{binding.pager}
    /**
     * Like viewPagerLazy, this is resolved on first access and then kept for the fragment's
     * lifetime.
     */
    protected val tabLayoutLazy : TabLayout by lazy{binding.tabs}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabsPagerBinding {
        return TabsPagerBinding.inflate(inflater, container)
    }
}
