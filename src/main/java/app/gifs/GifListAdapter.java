package app.gifs;

import app.vibes.VibesCapabilityResolver;

import android.content.Context;

import java.util.List;

/**
 * Capability resolver of the GIF panel. It adds nothing to VibesCapabilityResolver.
 */
public final class GifListAdapter extends VibesCapabilityResolver {
    public GifListAdapter(Context context, List items) {
        super(context, items);
    }
}
