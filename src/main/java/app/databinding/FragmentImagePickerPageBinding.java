/*
 * Binds one picker page: inflate creates the page layout and finds its RecyclerView, which callers
 * then reach through the recyclerView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The binding of one image picker page, fragment_imagepicker_page: its grid of thumbnails. */
public final class FragmentImagePickerPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public FragmentImagePickerPageBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentImagePickerPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_imagepicker_page, parent, attachToParent);
        // The root must be a FrameLayout or the cast throws ClassCastException. If the layout has
        // no recyclerView id, the field is null.
        return new FragmentImagePickerPageBinding((FrameLayout) view, view.findViewById(R.id.recyclerView));
    }
}
