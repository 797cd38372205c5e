package f4;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Navigation's NavDirections under its shrunk name: c is the arguments, d the action id. */
public interface e0_2 extends NavDirections {
    Bundle c();

    int d();

    @Override
    default Bundle getArguments() {
        return c();
    }

    @Override
    default int getActionId() {
        return d();
    }
}
