package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The view of fragment_image_picker_page: one tab's grid of thumbnails. */
public final class FragmentImagePickerPageBinding implements ViewBinding {
    public final RecyclerView root;

    public FragmentImagePickerPageBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentImagePickerPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentImagePickerPageBinding((RecyclerView) inflater.inflate(R.layout.fragment_image_picker_page, parent, attachToParent));
    }
}
