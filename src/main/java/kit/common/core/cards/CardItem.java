package kit.common.core.cards;

/** One card of the home list; id is the card that openCard starts. */
public class CardItem {
    public final String title;
    public final String description;
    public final String action;
    public final int drawableRes;
    public final int backgroundColor;
    public final int id;

    public CardItem(String title, String description, String action, int drawableRes, int backgroundColor, int id) {
        this.title = title;
        this.description = description;
        this.action = action;
        this.drawableRes = drawableRes;
        this.backgroundColor = backgroundColor;
        this.id = id;
    }
}
