package lib.apps.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;

import lib.tools.shared.base.image.util.Utils;

/** A grid of the sample pictures (asset paths); a tap hands its position and request code to the listener. */
public class SampleImagePicker extends DialogFragment {

    public interface PickerListener {
        void onItemClicked(int imageId);

        void onItemSelected(int position, int requestCode);
    }

    public PickerListener listener;

    public static SampleImagePicker newInstance(PickerListener listener, String[] files, String title,
                                                int requestCode, int columns, int sizeDp) {
        SampleImagePicker picker = new SampleImagePicker();
        picker.listener = listener;
        Bundle args = new Bundle();
        args.putStringArray("files", files);
        args.putString("title", title);
        args.putInt("requestcode", requestCode);
        args.putInt("columns", columns);
        args.putInt("size", sizeDp);
        picker.setArguments(args);
        return picker;
    }

    public void release() {
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final String[] files = args.getStringArray("files");
        final int size = (int) Utils.dpToPx(args.getInt("size"), getResources());
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(args.getInt("columns"));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files == null ? 0 : files.length;
            }

            @Override
            public Object getItem(int position) {
                return files[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(loadThumbnail(files[position], size));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemSelected(position, args.getInt("requestcode"));
            }
        });
        return new AlertDialog.Builder(getActivity()).setTitle(args.getString("title")).setView(grid).create();
    }

    public final Bitmap loadThumbnail(String assetPath, int size) {
        try (InputStream in = getActivity().getAssets().open(assetPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true);
        } catch (Exception e) {
            return null;
        }
    }
}
