package app.social.filters;

/**
 * One social hub feed item: a post of a platform, a YouTube video or a Twitch stream. The date is
 * the feed's ISO timestamp; the presenter turns it into a relative date.
 */
public abstract class MiviLorItem {
    public final String title;
    public final String url;
    public final String thumbnailUrl;
    public final String date;

    public MiviLorItem(String title, String url, String thumbnailUrl, String date) {
        this.title = title;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.date = date;
    }
}
