/*
 * Turns seek bar movement into the crop offset parameter and asks the fragment to redraw its
 * preview.
 */
package app.duotone2

import android.widget.SeekBar
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureCrop

class TextureStrengthListener(
    @JvmField val fragment: FragmentModuleDuoToneTextureCrop
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val params = fragment.getAssetStore() as DuoToneTextureParams
        // The scale is inverted: with max 100, progress 25 gives 0.75, 0 gives 1.0 and full scale
        // gives 0.0. This also runs for programmatic changes, since fromUser is ignored.
        val value = 1.0f - progress.toFloat() / seekBar.max
        params.setParam(params.cropOffsetKey, value)
        fragment.refreshPreview()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
