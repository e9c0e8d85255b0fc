/*
 * Feed item that also carries the SocialItemType it came from; the presenter maps that type's
 * ordinal to a filter section and copies the type into each VideoInfo row.
 */
package app.social.filters;

import kotlin.jvm.internal.Intrinsics;
import platforms.SocialItemType;

public final class MiviLorPlatformItem extends MiviLorItem {
    public final SocialItemType platform;

    public MiviLorPlatformItem(SocialItemType platform, String title, String url, String thumbnailUrl, String date) {
        super(title, url, thumbnailUrl, date);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(date, "date");

        this.platform = platform;
    }
}
