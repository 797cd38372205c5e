package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.brirato.galberio.R;

/** The binding of fragment_image_picker: a tab per picture group over its pages, and the gallery button. */
public final class FragmentImagePickerBinding implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ExtendedFloatingActionButton fab;

    public FragmentImagePickerBinding(FrameLayout root, TabLayout tabLayout, ViewPager2 viewPager,
                                      ExtendedFloatingActionButton fab) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fab = fab;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentImagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_image_picker, parent, attachToParent);
        return new FragmentImagePickerBinding((FrameLayout) view, view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.view_pager), view.findViewById(R.id.fab));
    }
}
