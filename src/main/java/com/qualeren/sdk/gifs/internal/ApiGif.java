package com.qualeren.sdk.gifs.internal;

import com.qualeren.sdk.Vibe;
import com.squareup.moshi.Json;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One GIF of the GIF API with its media formats ("gif", "nanogif"...).
 */
public final class ApiGif {
    public String id;
    public String title;
    @Json(name = "content_description")
    public String contentDescription;
    public double created;
    @Json(name = "media_formats")
    public Map<String, Media> mediaFormats;

    public static final class Media {
        public String url;
        public List<Integer> dims;
    }

    /**
     * Maps to a GIF vibe named after the query that found it; null without an id or a "gif"
     * format. The "nanogif" format, when present, is the thumbnail. Both creatives are GIFs
     * ("image/gif", the media type a field takes them as), the full one first.
     */
    public Vibe toVibe(String query) {
        Media gif = mediaFormats == null ? null : mediaFormats.get("gif");
        if (id == null || gif == null || gif.url == null) return null;
        Media nano = mediaFormats.get("nanogif");
        List<Vibe.Creative> creatives = new ArrayList<>();
        creatives.add(creative(gif, "image/gif"));
        if (nano != null && nano.url != null) creatives.add(creative(nano, "image/gif"));
        String thumbnail = nano != null && nano.url != null ? nano.url : gif.url;
        return new Vibe(id, Vibe.Type.GIF, (long) (created * 1000), query, thumbnail, false, creatives, 0.0, 0);
    }

    private static Vibe.Creative creative(Media media, String type) {
        int width = media.dims != null && media.dims.size() > 1 ? media.dims.get(0) : 0;
        int height = media.dims != null && media.dims.size() > 1 ? media.dims.get(1) : 0;
        return new Vibe.Creative(media.url, type, width, height);
    }
}
