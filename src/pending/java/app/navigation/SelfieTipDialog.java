/*
 * Dialog fragment showing a tip about selfie backgrounds. m0 inflates the layout, finds eight
 * child views, keeps them in an EditorBinding and fills them through bindContent. It then returns
 * an AlertDialog built around the root view. bindContent needs binding to be set, so it must run
 * after m0 builds it and before O clears it.
 */
package app.navigation;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.databinding.EditorBinding;

import app.listeners.PreviewClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brirato.galberio.R;

public final class SelfieTipDialog extends y3.i_2 {
	/**
	 * When true, the complex background is shown left under a cross and the plain one right under
	 * a tick, with the simple-background tip text. When false the images swap and the
	 * complex-background text is used.
	 */
	public final boolean complexFirst;

	public static final int NO_REQUEST = 0;
	/**
	 * Set in m0 and cleared to null in O; it holds the views of the current dialog.
	 */
	public EditorBinding binding;

	public SelfieTipDialog(boolean complexFirst) {
		this.complexFirst = complexFirst;
	}

	/**
	 * Drops the view references after super.O. Any later bindContent call would find binding null.
	 */
	@Override
	public final void O() {
		super.O();
		binding = null;
	}

	@Override
	public final Dialog m0() {
		// Uses the cached inflater l0 when present; otherwise b0(null) supplies one.
		LayoutInflater inflater = this.l0;
		AlertDialog dialog = null;
		View view = (inflater == null ? b0(null) : inflater).inflate(R.layout.dialog_fragment_selfie_tip, null, false);
		// id of the child being looked up, reported when it is missing
		int missingId = R.id.buttonLeft;
		// Each lookup sets missingId first. On the first null, control falls through every nested
		// block to the throw at the end with that id. For example, a missing imageViewLeft reports
		// R.id.imageViewLeft.
		Button buttonLeft = (Button) a0.f_2.n(view, R.id.buttonLeft);
		if (buttonLeft != null) {
			missingId = R.id.buttonRight;
			Button buttonRight = (Button) a0.f_2.n(view, R.id.buttonRight);
			if (buttonRight != null) {
				missingId = R.id.imageViewLeft;
				ImageView imageViewLeft = (ImageView) a0.f_2.n(view, R.id.imageViewLeft);
				if (imageViewLeft != null) {
					missingId = R.id.imageViewRight;
					ImageView imageViewRight = (ImageView) a0.f_2.n(view, R.id.imageViewRight);
					if (imageViewRight != null) {
						missingId = R.id.imageViewSymbolLeft;
						ImageView imageViewSymbolLeft = (ImageView) a0.f_2.n(view, R.id.imageViewSymbolLeft);
						if (imageViewSymbolLeft != null) {
							missingId = R.id.imageViewSymbolRight;
							ImageView imageViewSymbolRight = (ImageView) a0.f_2.n(view, R.id.imageViewSymbolRight);
							if (imageViewSymbolRight != null) {
								missingId = R.id.textViewTip;
								TextView textViewTip = (TextView) a0.f_2.n(view, R.id.textViewTip);
								if (textViewTip != null) {
									missingId = R.id.textViewTop;
									TextView textViewTop = (TextView) a0.f_2.n(view, R.id.textViewTop);
									if (textViewTop != null) {
										// The layout root must be a LinearLayout, or this cast
										// throws ClassCastException.
										this.binding = new EditorBinding((LinearLayout) view, buttonLeft, buttonRight, imageViewLeft,
												imageViewRight, imageViewSymbolLeft, imageViewSymbolRight, textViewTip, textViewTop);
										// When u() returns null, dialog stays null and the
										// IllegalStateException below is thrown instead of the
										// missing-view error.
										y3.r_2 u = u();
										if (u != null) {
											AlertDialog.Builder builder = new AlertDialog.Builder(u);
											// Runs after binding is assigned just above, which
											// bindContent requires.
											bindContent();
											EditorBinding editorBinding = this.binding;
											gi.j_2.c(editorBinding);
											builder.setView(editorBinding.rootView);
											dialog = builder.create();
										}
										if (dialog != null) {
											return dialog;
										}
										throw new IllegalStateException("Activity cannot be null");
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a child lookup returned null. getResourceName gives the full
		// package:type/name of that id.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Loads a file from the app's assets folder through Glide, resized to 256 by 256. The request
	 * is tied to this fragment through Glide.with(this), and the filename is relative to the
	 * assets root.
	 */
	public final void loadAsset(String filename, ImageView imageView) {
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
				.load("file:///android_asset/" + filename).override(256, 256)).f(d6.l_2.a)).u(true)).h()).into(imageView);
	}

	/**
	 * Fills the bound views: the title, a hidden left button and a "next" right button with a
	 * PreviewClickListener. It then loads the two background images and symbols in the order set
	 * by complexFirst. Each step reads binding again and calls gi.j_2.c on it.
	 */
	public final void bindContent() {
		EditorBinding editorBinding = this.binding;
		gi.j_2.c(editorBinding);
		editorBinding.textViewTop.setText(A().getString(R.string.selfie_tip_1_title));
		EditorBinding editorBinding2 = this.binding;
		gi.j_2.c(editorBinding2);
		// 4 is View.INVISIBLE, so the left button is hidden but still takes up its space.
		editorBinding2.buttonLeft.setVisibility(4);
		EditorBinding editorBinding3 = this.binding;
		gi.j_2.c(editorBinding3);
		editorBinding3.buttonRight.setText(A().getString(R.string.next));
		EditorBinding editorBinding4 = this.binding;
		gi.j_2.c(editorBinding4);
		editorBinding4.buttonRight.setOnClickListener(new PreviewClickListener(10, this));
		// In both branches the left image gets the cross and the right one the tick. Only the
		// images and tip text swap, so the wrong background always sits on the left.
		if (this.complexFirst) {
			EditorBinding editorBinding5 = this.binding;
			gi.j_2.c(editorBinding5);
			ImageView imageView = editorBinding5.imageViewLeft;
			gi.j_2.e("imageViewLeft", imageView);
			loadAsset("tips/complexBg.jpg", imageView);
			EditorBinding editorBinding6 = this.binding;
			gi.j_2.c(editorBinding6);
			ImageView imageView2 = editorBinding6.imageViewRight;
			gi.j_2.e("imageViewRight", imageView2);
			loadAsset("tips/plainBg.jpg", imageView2);
			EditorBinding editorBinding7 = this.binding;
			gi.j_2.c(editorBinding7);
			editorBinding7.imageViewSymbolLeft.setImageResource(R.drawable.ic_cross);
			EditorBinding editorBinding8 = this.binding;
			gi.j_2.c(editorBinding8);
			editorBinding8.imageViewSymbolRight.setImageResource(R.drawable.ic_tick);
			EditorBinding editorBinding9 = this.binding;
			gi.j_2.c(editorBinding9);
			editorBinding9.textViewTip.setText(A().getString(R.string.selfie_tip_1_simplebg));
			return;
		}
		// complexFirst is false: plain background on the left, complex on the right.
		EditorBinding editorBinding10 = this.binding;
		gi.j_2.c(editorBinding10);
		ImageView imageView3 = editorBinding10.imageViewLeft;
		gi.j_2.e("imageViewLeft", imageView3);
		loadAsset("tips/plainBg.jpg", imageView3);
		EditorBinding editorBinding11 = this.binding;
		gi.j_2.c(editorBinding11);
		ImageView imageView4 = editorBinding11.imageViewRight;
		gi.j_2.e("imageViewRight", imageView4);
		loadAsset("tips/complexBg.jpg", imageView4);
		EditorBinding editorBinding12 = this.binding;
		gi.j_2.c(editorBinding12);
		editorBinding12.imageViewSymbolLeft.setImageResource(R.drawable.ic_cross);
		EditorBinding editorBinding13 = this.binding;
		gi.j_2.c(editorBinding13);
		editorBinding13.imageViewSymbolRight.setImageResource(R.drawable.ic_tick);
		EditorBinding editorBinding14 = this.binding;
		gi.j_2.c(editorBinding14);
		editorBinding14.textViewTip.setText(A().getString(R.string.selfie_tip_1_complexbg));
	}
}
