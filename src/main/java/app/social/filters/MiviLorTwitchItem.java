/*
 * Twitch feed item adding nothing to MiviLorItem; the presenter files it under TWITCH.
 */
package app.social.filters;

public final class MiviLorTwitchItem extends MiviLorItem {
    public MiviLorTwitchItem(String title, String url, String thumbnailUrl, String date) {
        super(title, url, thumbnailUrl, date);
    }
}
