/*
 * Shows one tappable row per layout and reports the chosen index, together with the request code
 * from newInstance, to the activity. newInstance casts the activity to Listener, so the activity
 * must implement it. The thumbnails stay in fields, and only the request code goes into the
 * arguments. The listener also receives the fragment itself.
 */
package b.e.a.q;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.tools.shared.base.image.util.Utils;

/**
 * Offers the four output layouts, each drawn with the two pictures' thumbnails: 0 the first picture, 1 the
 * second, 2 the first then the second side by side, 3 the second then the first.
 */
public class LayoutPickerDialog extends DialogFragment {

    public interface Listener {
        void onLayoutSelected(DialogFragment fragment, int layout, int requestCode);
    }

    public Listener listener;
    public Bitmap firstThumbnail;
    public Bitmap secondThumbnail;

    public static LayoutPickerDialog newInstance(Activity activity, Bitmap firstThumbnail, Bitmap secondThumbnail, int requestCode) {
        LayoutPickerDialog dialog = new LayoutPickerDialog();
        dialog.listener = (Listener) activity;
        dialog.firstThumbnail = firstThumbnail;
        dialog.secondThumbnail = secondThumbnail;
        Bundle args = new Bundle();
        args.putInt("requestcode", requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * After this, taps do nothing because onClick checks listener. Rows built later show empty
     * images.
     */
    public void release() {
        listener = null;
        firstThumbnail = null;
        secondThumbnail = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int requestCode = getArguments().getInt("requestcode");
        // A row's position in this table is its layout number, because chosen is the index into
        // it; reordering the table changes what each number means.
        Bitmap[][] layouts = {{firstThumbnail}, {secondThumbnail}, {firstThumbnail, secondThumbnail}, {secondThumbnail, firstThumbnail}};
        // Each thumbnail is 64 dp high with its width wrapped. adjustViewBounds lets the width
        // follow the bitmap's shape, so at density 2 a 3:2 thumbnail is 128 px high and about 192
        // px wide.
        int height = (int) Utils.dpToPx(64, getResources());
        int pad = (int) Utils.dpToPx(8, getResources());
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        for (int layout = 0; layout < layouts.length; layout++) {
            final int chosen = layout;
            LinearLayout row = new LinearLayout(getActivity());
            row.setPadding(pad, pad, pad, pad);
            for (Bitmap thumbnail : layouts[layout]) {
                ImageView image = new ImageView(getActivity());
                image.setImageBitmap(thumbnail);
                image.setAdjustViewBounds(true);
                row.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onLayoutSelected(LayoutPickerDialog.this, chosen, requestCode);
                }
            });
            column.addView(row);
        }
        return new AlertDialog.Builder(getActivity()).setView(column).create();
    }
}
