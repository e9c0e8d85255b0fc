package app.social.filters;

/** What the hub's info header shows: the button's title (a string resource). */
public final class InfoItemData {
    public final int title;

    public InfoItemData(int title) {
        this.title = title;
    }
}
