/*
 * Abstract fragment that ties four seek bars, for X, Y, scale and rotation, to float getters and
 * setters that subclasses implement. inflateBinding builds a ListFrameBinding from the
 * fragment_gl_position layout. onAssetsLoaded then copies the current values onto the bars and
 * attaches one listener per bar, and releaseResources detaches those listeners again. The X and Y
 * listeners turn bar progress back into fractions, call the matching setter and refresh the
 * preview when the user moves the bar.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.databinding.ListFrameBinding;
import app.databinding.ListPanelBinding;

import androidx.viewbinding.ViewBinding;

public abstract class BasePositionFragment extends BaseAssetFragment {
    /**
     * Returned by getLogTag, so subclasses report this tag unless they override getLogTag.
     */
    public final String tag = "FragmentGLPosition";

    public BasePositionFragment(AssetPipeline assetPipeline) {
        super(assetPipeline);
    }

    /**
     * Returns the frame that holds the preview surface. The cast needs this.binding to be the
     * ListFrameBinding that inflateBinding returns, so call this only while that binding is held.
     */
    public final FrameLayout createPreviewContainer() {
        ViewBinding b = this.binding;
        gi.j_2.c(b);
        FrameLayout frameLayout = ((ListFrameBinding) b).frame;
        gi.j_2.e("previewSurfacePlaceHolder", frameLayout);
        return frameLayout;
    }

    public String getLogTag() {
        return this.tag;
    }

    /**
     * Subclasses give each value as a fraction of its bar's range, which onAssetsLoaded multiplies
     * by the bar's max.
     */
    public abstract float getRotation();

    public abstract float getScale();

    public abstract float getX();

    public abstract float getY();

    /**
     * Inflates fragment_gl_position without attaching it to the parent. It then checks, in order,
     * the panel, the four seek bars inside the panel and the preview frame. Because i is updated
     * before each call, a null result falls out of the nesting with i still set to the id just
     * tried.
     */
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        gi.j_2.f("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_gl_position, viewGroup, false);
        // Holds the id of the first required view that is missing
        int i = R.id.panel;
        View findViewById = a0.f_2.n(inflate, i);
        if (findViewById != null) {
            i = R.id.seekBarRotation;
            SeekBar seekBar = (SeekBar) a0.f_2.n(findViewById, i);
            if (seekBar != null) {
                i = R.id.seekBarScale;
                SeekBar seekBar2 = (SeekBar) a0.f_2.n(findViewById, i);
                if (seekBar2 != null) {
                    i = R.id.seekBarX;
                    SeekBar seekBar3 = (SeekBar) a0.f_2.n(findViewById, i);
                    if (seekBar3 != null) {
                        i = R.id.seekBarY;
                        SeekBar seekBar4 = (SeekBar) a0.f_2.n(findViewById, i);
                        if (seekBar4 != null) {
                            ListPanelBinding panelBinding = new ListPanelBinding((LinearLayout) findViewById, seekBar, seekBar2, seekBar3, seekBar4);
                            int i2 = R.id.previewSurfacePlaceHolder;
                            FrameLayout frameLayout = (FrameLayout) a0.f_2.n(inflate, i2);
                            if (frameLayout != null) {
                                return new ListFrameBinding((LinearLayout) inflate, panelBinding, frameLayout);
                            }
                            // i2 is copied into i only on this failure path, so the error below
                            // names the preview frame.
                            i = i2;
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // message shows which view is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets each bar's progress to (int)(value * max). A value of 0.25 on a bar with max 100 gives
     * 25, and the cast truncates, so 0.257 also gives 25. Progress is set before the listener is
     * attached, so this first sync calls no setter and refreshes nothing. The false argument turns
     * off the progress animation.
     */
    public final void onAssetsLoaded() {
        ViewBinding b = this.binding;
        gi.j_2.c(b);
        SeekBar seekBar = ((ListFrameBinding) b).listPanel.seekBarX;
        gi.j_2.e("seekBarX", seekBar);
        seekBar.setProgress((int) (getX() * ((float) seekBar.getMax())), false);
        seekBar.setOnSeekBarChangeListener(new XSeekBarListener(this));
        ViewBinding b2 = this.binding;
        gi.j_2.c(b2);
        SeekBar seekBar2 = ((ListFrameBinding) b2).listPanel.seekBarY;
        gi.j_2.e("seekBarY", seekBar2);
        seekBar2.setProgress((int) (getY() * ((float) seekBar2.getMax())), false);
        seekBar2.setOnSeekBarChangeListener(new YSeekBarListener(this));
        ViewBinding b3 = this.binding;
        gi.j_2.c(b3);
        SeekBar seekBar3 = ((ListFrameBinding) b3).listPanel.seekBarScale;
        gi.j_2.e("seekBarScale", seekBar3);
        seekBar3.setProgress((int) (getScale() * ((float) seekBar3.getMax())), false);
        seekBar3.setOnSeekBarChangeListener(new ContrastSliderListener(this));
        ViewBinding b4 = this.binding;
        gi.j_2.c(b4);
        SeekBar seekBar4 = ((ListFrameBinding) b4).listPanel.seekBarRotation;
        gi.j_2.e("seekBarRotation", seekBar4);
        seekBar4.setProgress((int) (getRotation() * ((float) seekBar4.getMax())), false);
        seekBar4.setOnSeekBarChangeListener(new BrightnessSliderListener(this));
    }

    /**
     * Clears all four listeners, so later progress changes on these bars no longer reach the
     * setters. Like the other methods, it needs this.binding to still be the ListFrameBinding.
     */
    public final void releaseResources() {
        ViewBinding b = this.binding;
        gi.j_2.c(b);
        ((ListFrameBinding) b).listPanel.seekBarX.setOnSeekBarChangeListener(null);
        ViewBinding b2 = this.binding;
        gi.j_2.c(b2);
        ((ListFrameBinding) b2).listPanel.seekBarY.setOnSeekBarChangeListener(null);
        ViewBinding b3 = this.binding;
        gi.j_2.c(b3);
        ((ListFrameBinding) b3).listPanel.seekBarScale.setOnSeekBarChangeListener(null);
        ViewBinding b4 = this.binding;
        gi.j_2.c(b4);
        ((ListFrameBinding) b4).listPanel.seekBarRotation.setOnSeekBarChangeListener(null);
    }

    /**
     * Called by the seek bar listeners with progress divided by the bar's max.
     */
    public abstract void setRotation(float f);

    public abstract void setScale(float f);

    public abstract void setX(float f);

    public abstract void setY(float f);
}
