/*
 * Loads one video when the player becomes ready and then removes itself from the player's listener
 * set, so it acts only on the first ready event.
 */
package youtube.player.view;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import N9.YouTubePlayer;

import O9.AbstractPlayerListener;

import mb.Intrinsics;

public final class VideoLoadListener extends AbstractPlayerListener {
    public final boolean autoPlay;
    public final YouTubePlayerView playerView;
    public final String videoId;

    public VideoLoadListener(String str, YouTubePlayerView youTubePlayerView, boolean z) {
        this.videoId = str;
        this.playerView = youTubePlayerView;
        this.autoPlay = z;
    }

    @Override // O9.AbstractPlayerListener
    public final void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.f(youTubePlayer, "youTubePlayer");
        String str = this.videoId;
        if (str != null) {
            // The final argument is 0 only when the view's player can play and autoPlay is set,
            // and 1 otherwise; a null videoId posts nothing but still removes the listener.
            if (this.playerView.b.getCanPlay$core_release() && this.autoPlay) {
                ((WebYouTubePlayer) youTubePlayer).f.post(new LoadVideoRunnable((WebYouTubePlayer) youTubePlayer, str, 0.0f, 0));
            } else {
                ((WebYouTubePlayer) youTubePlayer).f.post(new LoadVideoRunnable((WebYouTubePlayer) youTubePlayer, str, 0.0f, 1));
            }
        }
        ((WebYouTubePlayer) youTubePlayer).e.remove(this);
    }
}
