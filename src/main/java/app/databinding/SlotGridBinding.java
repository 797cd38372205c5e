/*
 * Holds a LinearLayout root and five RelativeLayout slots passed in already found. PanelsBinding
 * keeps one of these as its topPanel, and getRoot returns this root rather than any slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class SlotGridBinding implements ViewBinding {
    public final LinearLayout root;

    public final RelativeLayout slotOne;

    public final RelativeLayout slotTwo;

    public final RelativeLayout slotThree;

    public final RelativeLayout slotFour;

    public final RelativeLayout slotFive;

    /**
     * The slots are stored in argument order without checks, so swapping two arguments silently
     * swaps which slot a caller receives.
     */
    public SlotGridBinding(LinearLayout root, RelativeLayout slotOne,
                            RelativeLayout slotTwo, RelativeLayout slotThree,
                            RelativeLayout slotFour, RelativeLayout slotFive) {
        this.root = root;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.slotFour = slotFour;
        this.slotFive = slotFive;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}
