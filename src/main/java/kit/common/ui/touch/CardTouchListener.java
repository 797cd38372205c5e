package kit.common.ui.touch;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kit.common.core.CardClickHandler;

/** Hands a tap on a card of the list to the click handler. */
public class CardTouchListener implements RecyclerView.OnItemTouchListener {
    public final CardClickHandler handler;
    public final GestureDetector gestureDetector;

    public CardTouchListener(Activity activity, CardClickHandler handler) {
        this.handler = handler;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View card = rv.findChildViewUnder(e.getX(), e.getY());
        if (card != null && gestureDetector.onTouchEvent(e)) {
            handler.onCardClick(card, rv.getChildAdapterPosition(card));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
