/*
 * Edits the LanriRix colour-map value, shape value and colour profile through two seek bars and
 * three buttons. All of them read and write the ParamStoreLanriRix exposed by paramStore.
 * onAssetsLoaded sets each bar from its stored fraction and attaches listeners that receive the
 * store and this fragment. It also makes each button set the colour profile and repaint all three.
 * releaseResources detaches the same five listeners, and every store access requires assetStore to
 * be a ParamStoreLanriRix.
 */
package com.brirato.evvania.modules.lanririx

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.brirato.galberio.R
import databinding.PixelStretchSettingsBinding
import app.listeners.BaseAssetFragment
import lanririx.LanriRixLowerListener
import lanririx.LanriRixNavDestination
import lanririx.LanriRixUpperListener

class FragmentModuleLanriRixSettings : BaseAssetFragment<PixelStretchSettingsBinding>(
    LanriRixNavDestination(),
) {
    private val fragmentName = "FragmentModuleLanriRixSettings"
    override fun createPreviewContainer(): FrameLayout = binding!!.frame.contentFrame

    override fun releaseResources() {
        binding!!.apply {
            seekBarSize.setOnSeekBarChangeListener(null)
            seekBarColour.setOnSeekBarChangeListener(null)
            button1.setOnClickListener(null)
            button2.setOnClickListener(null)
            button3.setOnClickListener(null)
        }
    }

    override fun onAssetsLoaded() {
        binding!!.apply {
            seekBarColour.apply {
                // The stored fraction is scaled by the bar's max, so 0.5 with max 100 gives
                // progress 50. toInt truncates, so 0.999 gives 99. With animate false the bar
                // jumps straight to that position.
                setProgress((paramStore.colourMapValue * max).toInt(), false)
                setOnSeekBarChangeListener(
                    LanriRixLowerListener(
                        paramStore,
                        this@FragmentModuleLanriRixSettings,
                    )
                )
            }

            seekBarSize.apply {
                // Uses the same scaling for the size bar, so shapeValue 0.25 with max 200 gives
                // progress 50.
                setProgress((paramStore.shapeValue * max).toInt(), false)
                setOnSeekBarChangeListener(
                    LanriRixUpperListener(
                        paramStore,
                        this@FragmentModuleLanriRixSettings,
                    )
                )
            }

            // The buttons map in order to profiles 0, 1 and 2, matching the cases in
            // updateButtonColours.
            button1.setOnClickListener {
                paramStore.colourProfile = 0
                updateButtonColours()
            }
            button2.setOnClickListener {
                paramStore.colourProfile = 1
                updateButtonColours()
            }
            button3.setOnClickListener {
                paramStore.colourProfile = 2
                updateButtonColours()
            }
            // Paints the highlight for the profile already stored, so the screen opens showing the
            // current choice before any click.
            updateButtonColours()
        }
    }

    /**
     * Cast on each access rather than cached; it throws ClassCastException if assetStore holds
     * another store type.
     */
    val paramStore: ParamStoreLanriRix
        get() = assetStore as ParamStoreLanriRix

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PixelStretchSettingsBinding {
        return PixelStretchSettingsBinding.inflate(inflater, container, false)
    }

    fun highlightButton(button:Button) {
        // Only the background changes, so the white text set in updateButtonColours stays.
        button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
    }

    // Reset all buttons, then highlight the one matching the current colour profile
    fun updateButtonColours() {
        binding!!.apply {
            button1.apply {
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.GRAY)
            }
            button2.apply {
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.GRAY)
            }
            button3.apply {
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.GRAY)
            }
            // A colour profile outside 0..2, for example from a stored value, throws here rather
            // than leaving no button highlighted.
            when (paramStore.colourProfile) {
                0 -> highlightButton(button1)
                1 -> highlightButton(button2)
                2 -> highlightButton(button3)
                else -> throw RuntimeException("Unexpected cprofile " + paramStore.colourProfile)
            }
        }
    }

    override val logTag: String
        get() = fragmentName

    companion object {
        /** Read by the shared click dispatchers' case of this screen. */
        const val ZERO = 0
    }
}
