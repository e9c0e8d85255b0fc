package youtube.player.view;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

import app.social.filters.VideoInfo;

import calls.PendingVideoCall;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Serves two roles chosen by mode: 0 pauses on state 4 while the view cannot play, and 1 replays
 * pending video calls once the player is ready. Any other mode or callback goes to the base
 * listener.
 */
public final class PlayerStateListener extends AbstractYouTubePlayerListener {

    public final int mode;
    public final LifecycleYouTubePlayerView view;

    public PlayerStateListener(LifecycleYouTubePlayerView lifecycleYouTubePlayerView, int i) {
        this.mode = i;
        this.view = lifecycleYouTubePlayerView;
    }

    @Override // AbstractYouTubePlayerListener
    public final void onReady(YouTubePlayer youTubePlayer) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                LifecycleYouTubePlayerView lifecycleYouTubePlayerView = this.view;
                // The view is marked ready before the pending calls are replayed.
                lifecycleYouTubePlayerView.setYouTubePlayerReady$core_release(true);
                HashSet hashSet = lifecycleYouTubePlayerView.pendingVideos;
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    PendingVideoCall pendingVideoCall = (PendingVideoCall) it.next();
                    VideoInfo videoInfo = pendingVideoCall.c;
                    if (videoInfo != null) {
                        String str = videoInfo.videoId;
                        // A call with a null video id loads nothing, but it still gets the player
                        // and runs d().
                        if (str != null) {
                            youTubePlayer.loadVideo(str, 0.0f);
                        }
                        pendingVideoCall.b = youTubePlayer;
                        pendingVideoCall.d();
                    }
                }
                // Each pending call is replayed once. Clearing after the walk keeps the iterator
                // valid, and the listener then removes itself, so this runs only on the first
                // ready.
                hashSet.clear();
                youTubePlayer.removeListener(this);
                return;
            default:
                super.onReady(youTubePlayer);
                return;
        }
    }

    @Override // AbstractYouTubePlayerListener
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState i) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(i, "state");
                // Only PLAYING is handled; every other state is ignored.
                if (i == PlayerConstants.PlayerState.PLAYING) {
                    LifecycleYouTubePlayerView lifecycleYouTubePlayerView = this.view;
                    // Pauses only while the view is stopped (canPlay is cleared in onStop) and the
                    // player's background playback is off.
                    if (!lifecycleYouTubePlayerView.canPlay && !lifecycleYouTubePlayerView.youTubePlayer.isBackgroundPlaybackEnabled$core_release()) {
                        youTubePlayer.pause();
                    }
                }
                return;
            default:
                super.onStateChange(youTubePlayer, i);
                return;
        }
    }
}
