package com.qualeren.sdk.search.internal.viewholder;

import kotlin.Unit;

import android.content.Context;
import android.widget.ImageView;

import com.qualeren.sdk.widgets.Thumbnail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the thumbnail size, read once from a dimension resource at construction.
 */
public final class SearchViewHolderHelper {
    public final int thumbnailSize;

    public SearchViewHolderHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getDimensionPixelSize gives a density-scaled whole-pixel value, so callers need no
        // further conversion.
        thumbnailSize = context.getResources().getDimensionPixelSize(2131165851);
    }

    /**
     * Loads a thumbnail into the given view.
     *
     * @param thumbnailView ImageView to set the thumbnail on.
     * @param width The thumbnail width.
     * @param height The thumbnail height.
     * @param thumbnailUrl The URL to load.
     * @param shape The shape of the view for rendering the thumbnail.
     * @return Unit if a thumbnail was loaded, null if there is no URL.
     */
    public static Unit loadThumbnail(ImageView thumbnailView, int width, int height, String thumbnailUrl,
            Thumbnail.Shape shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");
        // With a null URL no load starts, and the view keeps whatever image it already shows.
        if (thumbnailUrl != null) {
            new Thumbnail(thumbnailUrl, width, height, 0, shape, false).into(thumbnailView);
            return Unit.INSTANCE;
        }
        return null;
    }
}
