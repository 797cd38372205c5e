package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brirato.galberio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_image_picker: the catalogue's tabs, their pages and the button that picks a file. */
public final class FragmentImagePickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FloatingActionButton fab;

    public FragmentImagePickerBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager,
                                      FloatingActionButton fab) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fab = fab;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentImagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_image_picker, parent, attachToParent);
        return new FragmentImagePickerBinding(root, root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager),
                root.findViewById(R.id.fab));
    }
}
