/*
 * Provides an abstract screen with shadows and highlights seek bars, four preset buttons and a
 * frame for the preview surface, leaving storage of the two values to subclasses through abstract
 * getters and setters. inflateBinding builds the typed binding from the layout and fails with the
 * name of the first absent view. onAssetsLoaded places the stored values on the bars, then
 * attaches bar and button listeners and colours the buttons, and releaseResources detaches those
 * same six listeners. The binding field is cast to FragmentGlShadowsHighlightsBinding at each use,
 * so it must hold the object inflateBinding returns.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.asset.AssetPipeline;
import app.click.ClickDispatcher;
import com.brirato.galberio.R;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.databinding.FrameStackBinding;
import util.KotlinIntrinsics;

public abstract class ShadowsHighlightsFragment extends BaseAssetFragment<ViewBinding> {
    /**
     * Set once to 0 in the static block below, and read by PreviewClickListener while handling
     * kind 1.
     */
    public static final int SHADOWS_MODE;
    /**
     * Returned by getLogTag, and set per instance in the constructor, not as a constant.
     */
    public final String fragmentTag;

    static {
        SHADOWS_MODE = 0;
    }

    /**
     * moduleInterface reaches the base constructor before its check below, since the super call
     * must come first in Java.
     */
    public ShadowsHighlightsFragment(AssetPipeline moduleInterface) {
        super(moduleInterface);
        KotlinIntrinsics.checkNotNullParameter("moduleInterface", moduleInterface);
        fragmentTag = "FragmentGLShadowsHighlights";
    }

    /**
     * Both values are treated as fractions of a bar's range: onAssetsLoaded multiplies them by
     * getMax, so shadows 0.5 on a bar with max 200 give progress 100, and values outside 0 to 1
     * are clamped by SeekBar.
     */
    public abstract float getShadows();

    public abstract void setShadows(float shadows);

    public abstract float getHighlights();

    public abstract void setHighlights(float highlights);

    /**
     * When a preset button calls this, the bar listeners from onAssetsLoaded are already attached
     * and hear the change with fromUser false. The cast truncates toward zero, so 0.99 of max 10
     * gives 9.
     */
    public final void setSeekBarValue(SeekBar seekBar, float fraction) {
        int progress = (int) (fraction * ((float) seekBar.getMax()));
        seekBar.setProgress(progress);
    }

    @Override
    public final void onAssetsLoaded() {
        SeekBar seekBarShadows = ((FragmentGlShadowsHighlightsBinding) binding).seekBarShadows;
        KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBarShadows);
        int progress = (int) (getShadows() * ((float) seekBarShadows.getMax()));
        // The second argument turns off animation, not notification. The listener is attached only
        // on the next line, so this initial placement reaches no listener, and likewise for the
        // highlights bar below.
        seekBarShadows.setProgress(progress, false);
        seekBarShadows.setOnSeekBarChangeListener(new HighlightSeekBarListener(this));
        SeekBar seekBarHighlights = ((FragmentGlShadowsHighlightsBinding) binding).seekBarHighlights;
        KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighlights", seekBarHighlights);
        int progress2 = (int) (getHighlights() * ((float) seekBarHighlights.getMax()));
        seekBarHighlights.setProgress(progress2, false);
        seekBarHighlights.setOnSeekBarChangeListener(new ShadowSeekBarListener(this));
        ((FragmentGlShadowsHighlightsBinding) binding).buttonDefault.setTextColor(-1);
        FragmentGlShadowsHighlightsBinding binding1 = (FragmentGlShadowsHighlightsBinding) binding;
        Context context = requireContext();
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // setup must run while it is attached. ContextCompat.getColor resolves the colour against
        // that context's theme.
        int defColor = ContextCompat.getColor(context, R.color.buttonSelected);
        binding1.buttonDefault.setBackgroundColor(defColor);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonLow.setTextColor(-1);
        FragmentGlShadowsHighlightsBinding binding2 = (FragmentGlShadowsHighlightsBinding) binding;
        int buttonLowColor = ContextCompat.getColor(requireContext(), R.color.buttonSelected);
        binding2.buttonLow.setBackgroundColor(buttonLowColor);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonBright.setTextColor(-1);
        FragmentGlShadowsHighlightsBinding binding3 = (FragmentGlShadowsHighlightsBinding) binding;
        int defColor3 = ContextCompat.getColor(requireContext(), R.color.buttonSelected);
        binding3.buttonBright.setBackgroundColor(defColor3);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonVivid.setTextColor(-1);
        FragmentGlShadowsHighlightsBinding binding4 = (FragmentGlShadowsHighlightsBinding) binding;
        int defColor4 = ContextCompat.getColor(requireContext(), R.color.buttonSelected);
        binding4.buttonVivid.setBackgroundColor(defColor4);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonLow.setOnClickListener(new PreviewNavClickListener(this, 1));
        ((FragmentGlShadowsHighlightsBinding) binding).buttonDefault.setOnClickListener(new ModuleClickListener(1, this));
        ((FragmentGlShadowsHighlightsBinding) binding).buttonBright.setOnClickListener(new PreviewClickListener(1, this));
        ((FragmentGlShadowsHighlightsBinding) binding).buttonVivid.setOnClickListener(new ClickDispatcher(1, this));
    }

    /**
     * Clears exactly the six listeners onAssetsLoaded set, so the views stop referring to this
     * fragment. Passing null is how SeekBar and View remove a listener.
     */
    @Override
    public final void releaseResources() {
        ((FragmentGlShadowsHighlightsBinding) binding).seekBarShadows.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
        ((FragmentGlShadowsHighlightsBinding) binding).seekBarHighlights.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonDefault.setOnClickListener((View.OnClickListener) null);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonLow.setOnClickListener((View.OnClickListener) null);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonBright.setOnClickListener((View.OnClickListener) null);
        ((FragmentGlShadowsHighlightsBinding) binding).buttonVivid.setOnClickListener((View.OnClickListener) null);
    }

    /**
     * Hands out the content frame of the nested FrameStackBinding. The same-named hook in
     * SurfaceModuleFragment empties such a frame and adds a GlTextureView to it.
     */
    @Override
    public final FrameLayout createPreviewContainer() {
        FrameLayout previewSurfacePlaceHolder = ((FragmentGlShadowsHighlightsBinding) binding).previewSurfacePlaceHolder.contentFrame;
        KotlinIntrinsics.checkNotNullExpressionValue("previewSurfacePlaceHolder", previewSurfacePlaceHolder);
        return previewSurfacePlaceHolder;
    }

    @Override
    public String getLogTag() {
        return fragmentTag;
    }

    /**
     * With attachToRoot false, container only supplies layout parameters, and adding the root to
     * it is left to the caller.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        KotlinIntrinsics.checkNotNullParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_gl_shadows_highlights, container, false);
        // id is reassigned before each lookup, so the throw below names the first view not found.
        // For example, if buttonLow is absent, id still holds R.id.buttonLow when control reaches
        // the throw.
        int id = R.id.buttonBright;
        Button buttonBright = (Button) ViewBindings.findChildViewById(view, R.id.buttonBright);
        if (buttonBright != null) {
            id = R.id.buttonDefault;
            Button buttonDefault = (Button) ViewBindings.findChildViewById(view, R.id.buttonDefault);
            if (buttonDefault != null) {
                id = R.id.buttonLow;
                Button buttonLow = (Button) ViewBindings.findChildViewById(view, R.id.buttonLow);
                if (buttonLow != null) {
                    id = R.id.buttonPanel;
                    // buttonPanel and scroll must exist for inflation to succeed, but neither is
                    // stored in the resulting binding.
                    LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonPanel);
                    if (buttonPanel != null) {
                        id = R.id.buttonVivid;
                        Button buttonVivid = (Button) ViewBindings.findChildViewById(view, R.id.buttonVivid);
                        if (buttonVivid != null) {
                            id = R.id.previewSurfacePlaceHolder;
                            View previewSurfacePlaceHolder = ViewBindings.findChildViewById(view, R.id.previewSurfacePlaceHolder);
                            if (previewSurfacePlaceHolder != null) {
                                // The placeholder serves as both root and content frame of
                                // FrameStackBinding, so it must itself be a FrameLayout, or this
                                // cast throws ClassCastException.
                                FrameStackBinding binding = new FrameStackBinding((FrameLayout) previewSurfacePlaceHolder, (FrameLayout) previewSurfacePlaceHolder);
                                // Unguarded by the null checks, this cast requires the layout's
                                // root to be a LinearLayout.
                                LinearLayout root = (LinearLayout) view;
                                id = R.id.scroll;
                                HorizontalScrollView scroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                if (scroll != null) {
                                    id = R.id.seekBarHighlights;
                                    SeekBar seekBarHighlights = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBarHighlights);
                                    if (seekBarHighlights != null) {
                                        id = R.id.seekBarShadows;
                                        SeekBar seekBarShadows = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBarShadows);
                                        if (seekBarShadows != null) {
                                            return new FragmentGlShadowsHighlightsBinding(root, buttonBright, buttonDefault, buttonLow, buttonVivid, binding, seekBarHighlights, seekBarShadows);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/name form, so the message identifies the
        // layout entry exactly.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
