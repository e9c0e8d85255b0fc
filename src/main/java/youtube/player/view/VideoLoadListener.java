package youtube.player.view;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-shot ready listener. It loads videoId, then unregisters itself whether or not an id was
 * given.
 */
public final class VideoLoadListener extends AbstractYouTubePlayerListener {
    public final boolean autoPlay;
    public final YouTubePlayerView playerView;
    public final String videoId;

    public VideoLoadListener(String str, YouTubePlayerView youTubePlayerView, boolean z) {
        this.videoId = str;
        this.playerView = youTubePlayerView;
        this.autoPlay = z;
    }

    @Override // AbstractYouTubePlayerListener
    public final void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String str = this.videoId;
        // With a null id nothing is loaded, but the listener is still removed below.
        if (str != null) {
            // Load mode 0 is used only when the view can play and autoPlay is set; otherwise mode
            // 1.
            if (this.playerView.legacyTubePlayerView.getCanPlay$core_release() && this.autoPlay) {
                youTubePlayer.loadVideo(str, 0.0f);
            } else {
                youTubePlayer.cueVideo(str, 0.0f);
            }
        }
        youTubePlayer.removeListener(this);
    }
}
