/*
 * YouTube feed item whose url is the watch page built from the video id; the id is also kept so
 * the presenter can pass it into VideoInfo.
 */
package app.social.filters;

import kotlin.jvm.internal.Intrinsics;

public final class MiviLorYoutubeItem extends MiviLorItem {
    public final String videoId;

    public MiviLorYoutubeItem(String id, String title, String thumbnailUrl, String date) {
        super(title, "https://www.youtube.com/watch?v=".concat(id), thumbnailUrl, date);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");

        this.videoId = id;
    }
}
