/*
 * An abstract base for a screen with two adjustment bars. inflateBinding builds a ControlsBinding
 * from the layout, and createPreviewContainer returns a frame from that binding. onAssetsLoaded
 * sets each bar's starting position from the subclass's getter, attaches listeners built with this
 * fragment, calls refreshValues, and styles and wires four buttons; releaseResources detaches
 * those listeners again. Every method after inflateBinding casts this.binding to ControlsBinding,
 * so the binding must hold one when they run. Subclasses supply the value getters and setters and
 * refreshValues.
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

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.databinding.ControlsBinding;
import app.databinding.FrameStackBinding;

public abstract class GLBrightnessContrastFragment extends BaseAssetFragment {
   public static final int DEFAULT_MODE = 0;
   /**
    * Fixed in the constructor and returned by getLogTag, so every subclass logs under this one
    * tag.
    */
   public final String fragmentName;

   public GLBrightnessContrastFragment(AssetPipeline moduleInterface) {
      super(moduleInterface);
      this.fragmentName = "FragmentGLBrightnessContrast";
   }

   @Override
   public String getLogTag() {
      return this.fragmentName;
   }

   // Binds the inflated layout; a missing view fails with the name of its id.
   @Override
   public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
      // attachToRoot is false, so rootView is the layout's own root rather than container, and it
      // is not added to container here.
      View rootView = inflater.inflate(R.layout.fragment_gl_brightness_contrast, container, false);
      // missingId is reassigned just before each lookup, so when a lookup yields null the code at
      // the end reports that id. For example, a null for buttonLow leaves missingId at
      // R.id.buttonLow.
      int missingId = R.id.buttonBright;
      Button buttonBright = (Button) a0.f_2.n(rootView, R.id.buttonBright);
      if (buttonBright != null) {
         missingId = R.id.buttonDefault;
         Button buttonDefault = (Button) a0.f_2.n(rootView, R.id.buttonDefault);
         if (buttonDefault != null) {
            missingId = R.id.buttonLow;
            Button buttonLow = (Button) a0.f_2.n(rootView, R.id.buttonLow);
            if (buttonLow != null) {
               missingId = R.id.buttonPanel;
               // buttonPanel, like scroll further down, is only checked for presence and is not
               // passed to the binding.
               if ((LinearLayout) a0.f_2.n(rootView, R.id.buttonPanel) != null) {
                  missingId = R.id.buttonVivid;
                  Button buttonVivid = (Button) a0.f_2.n(rootView, R.id.buttonVivid);
                  if (buttonVivid != null) {
                     missingId = R.id.layoutBlend;
                     LinearLayout layoutBlend = (LinearLayout) a0.f_2.n(rootView, R.id.layoutBlend);
                     if (layoutBlend != null) {
                        missingId = R.id.previewSurfacePlaceHolder;
                        View previewView = a0.f_2.n(rootView, R.id.previewSurfacePlaceHolder);
                        if (previewView != null) {
                           FrameLayout previewFrame = (FrameLayout) previewView;
                           // The placeholder FrameLayout is given as both constructor arguments of
                           // the nested binding, and the layout root must be a LinearLayout for
                           // the cast below.
                           FrameStackBinding previewBinding = new FrameStackBinding(previewFrame, previewFrame);
                           LinearLayout root = (LinearLayout) rootView;
                           missingId = R.id.scroll;
                           if ((HorizontalScrollView) a0.f_2.n(rootView, R.id.scroll) != null) {
                              missingId = R.id.seekBarBlend;
                              SeekBar seekBarBlend = (SeekBar) a0.f_2.n(rootView, R.id.seekBarBlend);
                              if (seekBarBlend != null) {
                                 missingId = R.id.seekBarBrightness;
                                 SeekBar seekBarBrightness = (SeekBar) a0.f_2.n(rootView, R.id.seekBarBrightness);
                                 if (seekBarBrightness != null) {
                                    missingId = R.id.seekBarContrast;
                                    SeekBar seekBarContrast = (SeekBar) a0.f_2.n(rootView, R.id.seekBarContrast);
                                    if (seekBarContrast != null) {
                                       return new ControlsBinding(root, buttonBright, buttonDefault, buttonLow, buttonVivid, layoutBlend, previewBinding, seekBarBlend, seekBarBrightness, seekBarContrast);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the id into its
      // package:type/entry name for the message.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout createPreviewContainer() {
      // This performs no lookup of its own; it reads the frame from the stored binding, which must
      // already be set.
      ViewBinding currentBinding = this.binding;
      FrameLayout placeholder = ((ControlsBinding) currentBinding).sliderPanel.contentFrame;
      return placeholder;
   }

   /**
    * Read as a fraction of the bar's maximum, because onAssetsLoaded multiplies it by getMax();
    * getContrast is used the same way.
    */
   public abstract float getBrightness();

   public abstract float getContrast();

   @Override
   public final void onAssetsLoaded() {
      // The position is set with animate false before the listener is attached, so the new
      // listener gets no callback for this starting value. Example: getContrast() 0.5 with max 100
      // gives 50, and the cast truncates, so 0.999 gives 99.
      SeekBar contrastBar = ((ControlsBinding) this.binding).sliderThree;
      contrastBar.setProgress((int) (this.getContrast() * (float) contrastBar.getMax()), false);
      contrastBar.setOnSeekBarChangeListener(new HighlightsSeekBarListener(this));
      SeekBar brightnessBar = ((ControlsBinding) this.binding).sliderTwo;
      brightnessBar.setProgress((int) (this.getBrightness() * (float) brightnessBar.getMax()), false);
      brightnessBar.setOnSeekBarChangeListener(new ShadowsSeekBarListener(this));
      // Runs once both bars are set and listening. The next line hides controls with 8, which is
      // View.GONE, so it takes no layout space.
      this.refreshValues();
      ((ControlsBinding) this.binding).controls.setVisibility(8);
      ((ControlsBinding) this.binding).buttonTwo.setTextColor(-1);
      ControlsBinding controlsBinding = (ControlsBinding) this.binding;
      // requireContext throws IllegalStateException when the fragment is not attached, so this
      // method must run while it is attached.
      Context context = this.requireContext();
      // The colour is looked up again for each button; all four end with text colour -1, which is
      // opaque white, and this selected background.
      int selectedColor = ContextCompat.getColor(context, R.color.buttonSelected);
      controlsBinding.buttonTwo.setBackgroundColor(selectedColor);
      ((ControlsBinding) this.binding).buttonThree.setTextColor(-1);
      controlsBinding = (ControlsBinding) this.binding;
      selectedColor = ContextCompat.getColor(this.requireContext(), R.color.buttonSelected);
      controlsBinding.buttonThree.setBackgroundColor(selectedColor);
      ((ControlsBinding) this.binding).buttonOne.setTextColor(-1);
      controlsBinding = (ControlsBinding) this.binding;
      selectedColor = ContextCompat.getColor(this.requireContext(), R.color.buttonSelected);
      controlsBinding.buttonOne.setBackgroundColor(selectedColor);
      ((ControlsBinding) this.binding).buttonFour.setTextColor(-1);
      controlsBinding = (ControlsBinding) this.binding;
      selectedColor = ContextCompat.getColor(this.requireContext(), R.color.buttonSelected);
      controlsBinding.buttonFour.setBackgroundColor(selectedColor);
      controlsBinding = (ControlsBinding) this.binding;
      // Each of the four buttons gets its own listener constructed with this fragment, and
      // releaseResources clears these references.
      com.google.android.material.datepicker.r_2 lowListener = new com.google.android.material.datepicker.r_2(1, this);
      controlsBinding.buttonThree.setOnClickListener(lowListener);
      controlsBinding = (ControlsBinding) this.binding;
      PreviewNavClickListener defaultListener = new PreviewNavClickListener(this, 0);
      controlsBinding.buttonTwo.setOnClickListener(defaultListener);
      controlsBinding = (ControlsBinding) this.binding;
      ModuleClickListener brightListener = new ModuleClickListener(0, this);
      controlsBinding.buttonOne.setOnClickListener(brightListener);
      controlsBinding = (ControlsBinding) this.binding;
      PreviewClickListener vividListener = new PreviewClickListener(0, this);
      controlsBinding.buttonFour.setOnClickListener(vividListener);
   }

   public abstract void refreshValues();

   /**
    * Clears every listener set in onAssetsLoaded and sliderOne's as well, so the views stop
    * holding listeners that refer to this fragment; the binding must still be set.
    */
   @Override
   public final void releaseResources() {
      ((ControlsBinding) this.binding).sliderOne.setOnSeekBarChangeListener(null);
      ((ControlsBinding) this.binding).sliderThree.setOnSeekBarChangeListener(null);
      ((ControlsBinding) this.binding).sliderTwo.setOnSeekBarChangeListener(null);
      ((ControlsBinding) this.binding).buttonTwo.setOnClickListener(null);
      ((ControlsBinding) this.binding).buttonThree.setOnClickListener(null);
      ((ControlsBinding) this.binding).buttonOne.setOnClickListener(null);
      ((ControlsBinding) this.binding).buttonFour.setOnClickListener(null);
   }

   public abstract void setBrightness(float value);

   public abstract void setContrast(float value);

   /**
    * Scales the bar's maximum by the fraction and truncates. With max 100, 0.4 gives 40 and 0.999
    * gives 99.
    */
   public final void setSeekBarFraction(SeekBar bar, float fraction) {
      int progress = (int) ((float) bar.getMax() * fraction);
      bar.setProgress(progress);
   }
}
