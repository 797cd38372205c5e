package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The binding of fragment_image_picker_page: one tab's grid of pictures, which is also the root. */
public final class FragmentImagePickerPageBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public FragmentImagePickerPageBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentImagePickerPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_image_picker_page, parent,
                attachToParent);
        return new FragmentImagePickerPageBinding(root, root);
    }
}
