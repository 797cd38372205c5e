/*
 * Builds a face-picking dialog from the thumbnails and arguments given to newInstance, and reports
 * a tap to the hosting activity. newInstance casts the activity to Listener, so an activity that
 * does not implement it fails there with ClassCastException. The thumbnails stay in a field, while
 * title, destimage and destface go into the arguments. Only newInstance sets listener and
 * thumbnails, so a dialog made any other way lists no faces and reports no taps.
 */
package b.e.a.q;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirato.galberio.R;

import lib.tools.shared.base.image.util.Utils;

/**
 * Lists the thumbnails of all faces (those of the first picture, then the second's); a tap picks the face that
 * replaces the destination face, mirrored when "flip" is checked.
 */
public class FaceChooserDialog extends DialogFragment {

    public interface Listener {
        void onFaceSelected(int srcFace, int destImage, int destFace, boolean flip);
    }

    public Listener listener;
    public Bitmap[] thumbnails;
    public CheckBox flipBox;

    public static FaceChooserDialog newInstance(Activity activity, Bitmap[] thumbnails, String title, int destImage, int destFace) {
        FaceChooserDialog dialog = new FaceChooserDialog();
        dialog.listener = (Listener) activity;
        dialog.thumbnails = thumbnails;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("destimage", destImage);
        args.putInt("destface", destFace);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Drops the activity and the bitmaps; taps after this are ignored because onClick checks
     * listener for null.
     */
    public void release() {
        listener = null;
        thumbnails = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // 72 dp converted to pixels, used as both width and height of each square, centre-cropped
        // thumbnail.
        int size = (int) Utils.dpToPx(72, getResources());
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        flipBox = new CheckBox(getActivity());
        flipBox.setText(R.string.dialog_facechooser_flip);
        column.addView(flipBox);
        LinearLayout row = new LinearLayout(getActivity());
        HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
        scroll.addView(row);
        column.addView(scroll);
        // A null thumbnails array gives an empty row instead of a NullPointerException.
        Bitmap[] faces = thumbnails == null ? new Bitmap[0] : thumbnails;
        for (int i = 0; i < faces.length; i++) {
            // Each listener captures its own index, which it reports as srcFace. destimage,
            // destface and the flip box are read when the tap happens.
            final int face = i;
            ImageView image = new ImageView(getActivity());
            image.setImageBitmap(faces[i]);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFaceSelected(face, args.getInt("destimage"), args.getInt("destface"), flipBox.isChecked());
                    }
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        return new AlertDialog.Builder(getActivity()).setTitle(args.getString("title")).setView(column).create();
    }
}
