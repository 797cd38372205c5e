package lib.apps.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import lib.tools.shared.base.image.util.Utils;

/** Help: each tip picture (shown heights[i] dp high, or at its own size for 0), then the tip texts. */
public class TipsDialog extends DialogFragment {

    public static TipsDialog newInstance(int[] images, String[] texts, int[] heights) {
        TipsDialog dialog = new TipsDialog();
        Bundle args = new Bundle();
        args.putIntArray("images", images);
        args.putStringArray("texts", texts);
        args.putIntArray("heights", heights);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] images = getArguments().getIntArray("images");
        String[] texts = getArguments().getStringArray("texts");
        int[] heights = getArguments().getIntArray("heights");
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) Utils.dpToPx(16, getResources());
        column.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < images.length; i++) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(images[i]);
            image.setAdjustViewBounds(true);
            int height = heights[i] > 0 ? (int) Utils.dpToPx(heights[i], getResources()) : LinearLayout.LayoutParams.WRAP_CONTENT;
            column.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        for (String text : texts) {
            TextView tip = new TextView(getActivity());
            tip.setText(text);
            tip.setPadding(0, pad / 2, 0, 0);
            column.addView(tip);
        }
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(column);
        return new AlertDialog.Builder(getActivity()).setView(scroll).setPositiveButton(android.R.string.ok, null).create();
    }
}
