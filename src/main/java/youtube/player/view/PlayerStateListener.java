/*
 * One class serves two listener roles chosen by mode: mode 1 reacts to readiness and mode 0 to
 * state changes, and each mode hands its other callback to AbstractPlayerListener unchanged. Both
 * act on the LifecycleYouTubePlayerView that registered them.
 */
package youtube.player.view;

import N9.YouTubePlayer;

import O9.AbstractPlayerListener;

import ha.StringFormat;

import mb.Intrinsics;

import app.social.filters.VideoInfo;

import y9.PendingVideoCall;

import java.util.HashSet;
import java.util.Iterator;

public final class PlayerStateListener extends AbstractPlayerListener {

    /**
     * 0 handles onStateChange and 1 handles onReady; any other value defers both callbacks to the
     * superclass.
     */
    public final int mode;
    public final LifecycleYouTubePlayerView view;

    public PlayerStateListener(LifecycleYouTubePlayerView lifecycleYouTubePlayerView, int i) {
        this.mode = i;
        this.view = lifecycleYouTubePlayerView;
    }

    @Override // O9.AbstractPlayerListener
    public final void onReady(YouTubePlayer youTubePlayer) {
        switch (this.mode) {
            case 1:
                Intrinsics.f(youTubePlayer, "youTubePlayer");
                LifecycleYouTubePlayerView lifecycleYouTubePlayerView = this.view;
                lifecycleYouTubePlayerView.setYouTubePlayerReady$core_release(true);
                HashSet hashSet = lifecycleYouTubePlayerView.pendingVideos;
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    PendingVideoCall pendingVideoCall = (PendingVideoCall) it.next();
                    VideoInfo videoInfo = pendingVideoCall.c;
                    // Calls without video info are skipped, so they get neither the player nor
                    // d().
                    if (videoInfo != null) {
                        String str = videoInfo.f;
                        // When the info has a non-null f, a LoadVideoRunnable with 0.0f and 0 is
                        // posted before the call receives the player.
                        if (str != null) {
                            ((WebYouTubePlayer) youTubePlayer).f.post(new LoadVideoRunnable((WebYouTubePlayer) youTubePlayer, str, 0.0f, 0));
                        }
                        pendingVideoCall.b = youTubePlayer;
                        pendingVideoCall.d();
                    }
                }
                // Clearing the set after the loop and removing this listener from the player's set
                // e means the drain happens once.
                hashSet.clear();
                ((WebYouTubePlayer) youTubePlayer).e.remove(this);
                return;
            default:
                super.onReady(youTubePlayer);
                return;
        }
    }

    @Override // O9.AbstractPlayerListener
    public final void onStateChange(YouTubePlayer youTubePlayer, int i) {
        switch (this.mode) {
            case 0:
                Intrinsics.f(youTubePlayer, "youTubePlayer");
                StringFormat.q(i, "state");
                // Only state 4 is acted on: the player is paused when the view cannot play and the
                // view's player has j_2 false.
                if (i == 4) {
                    LifecycleYouTubePlayerView lifecycleYouTubePlayerView = this.view;
                    if (!lifecycleYouTubePlayerView.canPlay && !lifecycleYouTubePlayerView.youTubePlayer.j_2) {
                        WebYouTubePlayer webYouTubePlayer = (WebYouTubePlayer) youTubePlayer;
                        webYouTubePlayer.f.post(new WebViewCommand(webYouTubePlayer, 0));
                    }
                }
                return;
            default:
                super.onStateChange(youTubePlayer, i);
                return;
        }
    }
}
