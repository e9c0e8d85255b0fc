package app.social.filters;

import mb.Intrinsics;

public final class MiviLorYoutubeItem extends MiviLorItem {
    public final String videoId;

    public MiviLorYoutubeItem(String id, String title, String thumbnailUrl, String date) {
        // The watch URL is built from id. A null id fails in concat before its own check.
        super(title, "https://www.youtube.com/watch?v=".concat(id), thumbnailUrl, date);
        Intrinsics.f(id, "id");
        Intrinsics.f(title, "title");
        Intrinsics.f(date, "date");

        this.videoId = id;
    }
}
