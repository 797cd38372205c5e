package f4;

import android.os.Bundle;

/** Navigation's ActionOnlyNavDirections under its shrunk name: an action id and no arguments. */
public final class a_2 implements e0_2 {
    public final int actionId;

    public a_2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Bundle c() {
        return new Bundle();
    }

    @Override
    public int d() {
        return actionId;
    }
}
