package kit.common.core;

import android.view.View;

import com.brirato.galberio.ActivityHome;

/** Opens the card that was tapped on the home screen. */
public class CardClickHandler {
    public final ActivityHome activity;

    public CardClickHandler(ActivityHome activity) {
        this.activity = activity;
    }

    public void onCardClick(View card, int position) {
        if (position >= 0 && position < activity.cards.size()) {
            activity.launchCard(activity.cards.get(position).id);
        }
    }
}
