/*
 * Orders Rects by horizontal centre, handing the two centerX values in argument order to aa.i_2.m.
 */
package lorvirex;

import android.graphics.Rect;

import java.util.Comparator;

public final class CenterXComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return aa.i_2.m(Integer.valueOf(((Rect) obj).centerX()), Integer.valueOf(((Rect) obj2).centerX()));
    }
}
