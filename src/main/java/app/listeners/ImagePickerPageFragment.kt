package app.listeners

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import app.databinding.FragmentImagePickerPageBinding
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import java.util.HashMap
import java.util.Objects
import kotlin.math.floor

/**
 * One tab page: a grid of thumbnails whose taps go to the parent fragment as (tabId, position).
 */
class ImagePickerPageFragment :
    BaseFragment<ViewBinding>(),
    ImagePickerAdapter.Listener {

    override val logTag = "FragmentImagePickerPage"

    private var recyclerView: RecyclerView? = null
    private var gridAdapter: ImagePickerAdapter? = null
    private var parentListener: IntPairCallback? = null
    private var layoutManager: GridLayoutManager? = null

    private var className: String = ""
    private var tabId = -1
    private var minThumbSize = 150

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent must implement IntPairCallback, or the cast throws ClassCastException.
        // Without a parent fragment, creation always fails.
        parentFragment?.let {
            parentListener = it as IntPairCallback
        } ?: host.let {
            if (it == null) throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
            else throw IllegalStateException("Fragment $this is not a child Fragment, it is directly attached to $it")
        }
    }

    override fun onStop() {
        // Falls back to 0 when no grid was built because "imfiles" was absent.
        val first = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // The key is class name plus tab, e.g. "ChooseXFragment" and 2 give "ChooseXFragment2".
        SCROLL_POSITIONS[className + tabId] = first
        Objects.toString(SCROLL_POSITIONS)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each argument is read only if present. Otherwise the defaults stay: tabId -1, className
        // "", minThumbSize 150.
        arguments?.takeIf { it.containsKey("tabId") }?.let {
            tabId = it.getInt("tabId")
        }
        arguments?.takeIf { it.containsKey("className") }?.let {
            className = it.getString("className")!!
        }
        arguments?.takeIf { it.containsKey("min_thumb_size") }?.let {
            minThumbSize = it.getInt("min_thumb_size")
        }
        arguments?.takeIf { it.containsKey("imfiles") }
            ?.getStringArrayList("imfiles")?.let { badges ->
                recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
                activity
                // Create A Layout Manager
                val context = requireContext()
                val itemHeightDp = minThumbSize
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                val dpWidth = displayMetrics.widthPixels / displayMetrics.density
                // For example, 1080 px at density 2.625 is about 411 dp. Dividing by 150 gives
                // 2.74, so 2 columns. Screens narrower than 150 dp still get 1.
                val spanCount = floor((dpWidth / itemHeightDp).toDouble()).toInt().takeIf { it >= 1 } ?: 1
                layoutManager = GridLayoutManager(context, spanCount)
                recyclerView!!.layoutManager = layoutManager
                Objects.toString(SCROLL_POSITIONS)
                val scrollPos = SCROLL_POSITIONS[className + tabId] ?: 0
                // The layout manager keeps this as a pending position and applies it on the next
                // layout, so it works before the adapter is set.
                layoutManager?.scrollToPosition(scrollPos)

                val hostActivity = requireActivity()
                gridAdapter = ImagePickerAdapter(hostActivity, badges).also {
                    it.listener = this
                }
                recyclerView!!.adapter = gridAdapter

            }
    }

    override fun onItemClick(pos: Int) {
        // Sends -1 as the group if no "tabId" argument was given.
        parentListener?.onValuesChanged(tabId, pos)
    }

    override fun onRetry() {
        activity?.let { activity ->
            NavigationHelper.showSnackbar(
                activity.findViewById<View>(android.R.id.content)!!,
                activity.getString(R.string.thumbnail_downloading),
                0,
            )
        }
    }

    override fun onClearAll() {
        activity?.let { activity ->
            NavigationHelper.showSnackbar(
                activity.findViewById<View>(android.R.id.content)!!,
                activity.getString(R.string.thumbnail_download_failed),
                0,
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImagePickerPageBinding {
        return FragmentImagePickerPageBinding.inflate(inflater, container, false)
    }

    /**
     * Kept in a companion object, so positions survive fragment recreation but not a process
     * restart.
     */
    companion object {
        // first visible position per class name and tab, shared by all pages
        private val SCROLL_POSITIONS = HashMap<String, Int>()
    }
}
