package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brirato.galberio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** The image chooser, fragment_imagepicker: one tab and page per catalogue group, and the gallery button. */
public final class FragmentImagePickerBinding implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FloatingActionButton fab;

    public FragmentImagePickerBinding(FrameLayout root, TabLayout tabLayout, ViewPager2 viewPager, FloatingActionButton fab) {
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
        View view = inflater.inflate(R.layout.fragment_imagepicker, parent, attachToParent);
        return new FragmentImagePickerBinding((FrameLayout) view, view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.view_pager), view.findViewById(R.id.fab));
    }
}
