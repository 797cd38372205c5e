/*
 * Base for pickers that show a grid of choices once assets load; subclasses supply the adapter,
 * the scroll key and, optionally, the column width. onAssetsReady sizes the grid, attaches the
 * adapter with this fragment as its listener and restores the saved scroll position. onReleasing
 * stores the first visible position under the same key and detaches the adapter. Picking an item
 * writes its parameters to assetStore and leaves the screen.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.databinding.RecyclerBinding
import app.asset.AssetPipeline
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

abstract class GridPickerFragment(moduleInterface: AssetPipeline)
    : AssetLoadingFragment<ViewBinding>(moduleInterface)
    , GlPickerAdapter.PickerListener{

    private var adapter: GlPickerAdapter? = null
    /**
     * Built on first use so that getScrollKey is not called during construction; onAssetsReady
     * reads this key and onReleasing writes it.
     */
    private val scrollPosKey by lazy { "${getScrollKey()}ScrollPos" }

    protected open fun getColumnWidthDp() = 100
    protected abstract fun getScrollKey(): String
    protected abstract fun createAdapter(): GlPickerAdapter

    /**
     * With no adapter nothing is applied, but the screen is still left.
     */
    override fun onItemSelected(i: Int) {
        adapter?.applyParams(i, assetStore)
        findNavController().navigateUp()
    }

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RecyclerBinding.inflate(inflater, container, false)
    }

    final override fun onAssetsReady() {
        val context = requireContext()
        val columnWidthDp = getColumnWidthDp()
        // Columns that fit the screen width, kept between 2 and 4
        var columns = context.resources.displayMetrics.run {
            floor(widthPixels / density / columnWidthDp).toInt()
        }
        // Example: 1080 px at density 2.75 is about 392 dp, which gives 3 columns; 1440 px at
        // density 1 gives 14, which is cut to 4.
        columns = max(1, columns)
        columns = min(4, columns)
        columns = max(2, columns)

        adapter = createAdapter().apply {
            this.columns = columns
            listener = this@GridPickerFragment
        }

        (binding as RecyclerBinding).list.run {
            layoutManager = GridLayoutManager(requireContext(), columns)
            adapter = this@GridPickerFragment.adapter
            visibility = View.VISIBLE

            val i = assetStore.getInt(scrollPosKey)
            ((binding as RecyclerBinding).list.layoutManager as GridLayoutManager).scrollToPosition(i)
        }
        logTag
        progressDialog?.dismiss()
    }

    final override fun onReleasing(){
        val layoutManager = (binding as RecyclerBinding).list.layoutManager
        // Falls back to 0 when no grid layout manager is set, so the next load starts at the top.
        val i = if (layoutManager is GridLayoutManager) layoutManager.findFirstVisibleItemPosition() else 0
        assetStore.putInt(i, scrollPosKey)
        logTag

        (binding as RecyclerBinding).list.run{
            adapter = null
            visibility = View.GONE
        }
    }
}
