package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.databinding.RecyclerPanelBinding
import app.cydabex.menu.EyeChooserPageFragment
import com.brirato.evvania.modules.cydabex.CydaBexModule
import com.brirato.evvania.modules.cydabex.CydaBexEffect
import com.brirato.evvania.modules.cydabex.ParamStoreCydaBex
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

abstract class CydaBexPageFragment(cydaBexModule: CydaBexModule)
    : AssetLoadingFragment<ViewBinding>(cydaBexModule)
    , GlPickerAdapter.PickerListener {

    private var adapter: EyeChooserPageFragment.EyeChooserAdapter? = null
    /**
     * Lazy so ScrollPosSupplier runs on first use, not during construction.
     */
    private val scrollKey by lazy{ ScrollPosSupplier(this).invoke() as String }

    /** The item that a page stores as the chooser's item with its tab: the first. */
    var selectedIndex = 0

    /** Writes the page's choice to the parameter store before the assets for it are loaded. */
    open fun saveSettings() {
    }

    override fun onScreenStart() {
        saveSettings()
        super.onScreenStart()
    }

    /** The advert that unlocks a Pro item is offered without Pro while an ad is ready. */
    fun showAdvertOption(): Boolean = !isUnlocked() && isAdReady()

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RecyclerPanelBinding.inflate(inflater, container, false)
    }

    final override fun onAssetsReady() {
        val context = requireContext()
        // This cast throws for any subclass that is not an EyeChooserPageFragment.
        val p = this as EyeChooserPageFragment
        // Columns that fit the screen width, kept between 2 and 4
        val columns = context.resources.displayMetrics.run {
            // p.pageOrder serves as the column width in dp. A zero gives infinity, which clamps to
            // 4 columns, and a negative value clamps to 2.
            floor(widthPixels / density / p.pageOrder).toInt()
        }.let{ max(1, it) }.let{ min(4, it) }.let{ max(2, it) }

        val tabId = p.tabId
        val isEyeChooserTab = p.isEyeChooserTab()
        val userIsPro = p.isUnlocked()
        val c = p.requireContext()

        // assetStore must be a ParamStoreCydaBex, or this cast throws.
        val src = (assetStore as ParamStoreCydaBex)
        // The adapter gets a new store filled from src.params rather than src itself.
        val params = ParamStoreCydaBex()
        params.putAll(src.params)
        val eyeApplier = (p.glProcessor as CydaBexEffect)

        adapter = EyeChooserPageFragment.EyeChooserAdapter(tabId, isEyeChooserTab, userIsPro, c, params, eyeApplier).apply {
                this.columns = columns
                listener = this@CydaBexPageFragment
            }

        (binding as RecyclerPanelBinding).list.run {
            layoutManager = GridLayoutManager(requireContext(), columns)
            adapter = this@CydaBexPageFragment.adapter
            visibility = View.VISIBLE

            // Restores the position that onReleasing saved under scrollKey.
            val i = assetStore.getInt(scrollKey)
            ((binding as RecyclerPanelBinding).list.layoutManager as GridLayoutManager).scrollToPosition(i)
        }
        progressDialog?.dismiss()
    }

    final override fun onReleasing(){
        // Falls back to 0 when the list has no GridLayoutManager.
        val i = (binding as RecyclerPanelBinding).list.layoutManager?.let{ it as? GridLayoutManager }?.run{ findFirstVisibleItemPosition() } ?: 0
        assetStore.putInt(i, scrollKey)

        (binding as RecyclerPanelBinding).list.run {
            adapter = null
            visibility = View.GONE
        }
    }
}
