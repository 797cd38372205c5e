/*
 * Inflates the selfie chooser layout and groups its views into three nested holders: the source
 * tiles, the examples section and the recent section. inflate is the only way to build it, since
 * the constructor is private, and the constructor does every lookup from the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The binding of fragment_choose_selfie: the picture source tiles, the examples and the recent selfies. */
public final class FragmentChooseSelfieBinding implements ViewBinding {
    public final View root;
    public final Buttons buttons;
    public final Examples examples;
    public final Recent recent;

    /**
     * The root is whatever inflate returned, so every lookup below searches that view's tree.
     */
    private FragmentChooseSelfieBinding(View root) {
        this.root = root;
        this.buttons = new Buttons(root.findViewById(R.id.buttons));
        // The thumbnail rows are found from the fragment root, not from their section view, so the
        // lookup succeeds wherever they sit in the tree. Each resolves to null if its id is
        // absent.
        this.examples = new Examples(root.findViewById(R.id.examples), root.findViewById(R.id.layoutExampleSelfiesThumbnails));
        this.recent = new Recent(root.findViewById(R.id.recent), root.findViewById(R.id.layoutRecentSelfiesThumbnails));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentChooseSelfieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentChooseSelfieBinding(inflater.inflate(R.layout.fragment_choose_selfie, parent, attachToParent));
    }

    public static final class Buttons {
        public final View root;
        public final View imagetileCamera;
        public final View imagetileFile;
        public final View imagetileGallery;
        public final View imagetileHelp;
        public final View imagetileInstagram;

        /**
         * Unlike the other two holders, the tiles are looked up inside the buttons view only, so a
         * tile placed outside it gives null.
         */
        Buttons(View root) {
            this.root = root;
            imagetileCamera = root.findViewById(R.id.imagetileCamera);
            imagetileFile = root.findViewById(R.id.imagetileFile);
            imagetileGallery = root.findViewById(R.id.imagetileGallery);
            imagetileHelp = root.findViewById(R.id.imagetileHelp);
            imagetileInstagram = root.findViewById(R.id.imagetileInstagram);
        }
    }

    public static final class Examples {
        public final View root;
        public final LinearLayout layoutExampleSelfiesThumbnails;

        Examples(View root, LinearLayout thumbnails) {
            this.root = root;
            this.layoutExampleSelfiesThumbnails = thumbnails;
        }
    }

    public static final class Recent {
        public final View root;
        public final LinearLayout layoutRecentSelfiesThumbnails;

        Recent(View root, LinearLayout thumbnails) {
            this.root = root;
            this.layoutRecentSelfiesThumbnails = thumbnails;
        }
    }
}
