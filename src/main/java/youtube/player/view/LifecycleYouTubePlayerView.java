/*
 * Hosts a WebYouTubePlayer that fills the whole frame and ties it to lifecycle events: resume
 * allows playback, stop posts a pause and blocks playback, and destroy removes and destroys the
 * web view and unregisters the network receiver. The constructor registers the resume tracker and
 * two PlayerStateListener instances in the player's listener set e. Mode 0 pauses on state 4 while
 * playback is blocked, and mode 1 marks the player ready and drains pendingVideos once. canPlay is
 * shared with those listeners and with VideoLoadListener.
 */
package youtube.player.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.D_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.t_2;

import M8.WorkDispatcher;

import Q9.NetworkConstants;
import Q9.NetworkReceiver;
import Q9.ResumeTracker;

import mb.Intrinsics;
import mb.Lambda;

import java.util.HashSet;

public final class LifecycleYouTubePlayerView extends PlayerViewBase implements D_2 {
    /**
     * Starts true, is cleared on stop and set again on resume; PlayerStateListener mode 0 and
     * VideoLoadListener read it.
     */
    public boolean canPlay;
    public Lambda customUi;
    public final NetworkReceiver networkReceiver;
    /**
     * Holds the PendingVideoCall entries that are loaded and then cleared when the player first
     * reports ready.
     */
    public final HashSet pendingVideos;
    public boolean playerReady;
    public final ResumeTracker resumeTracker;
    public final WebYouTubePlayer youTubePlayer;

    public LifecycleYouTubePlayerView(Context context) {
        super(context, null, 0);
        WebYouTubePlayer webYouTubePlayer = new WebYouTubePlayer(context);
        this.youTubePlayer = webYouTubePlayer;
        NetworkReceiver networkReceiver = new NetworkReceiver();
        networkReceiver.a = NetworkConstants.f;
        networkReceiver.b = NetworkConstants.e;
        this.networkReceiver = networkReceiver;
        this.resumeTracker = new ResumeTracker();
        this.customUi = NoOpSupplier.INSTANCE;
        HashSet hashSet = new HashSet();
        this.pendingVideos = hashSet;
        this.canPlay = true;
        // Added first, so the player is child 0; setCustomPlayerUi depends on that.
        addView(webYouTubePlayer, new FrameLayout.LayoutParams(-1, -1));
        HashSet hashSet2 = webYouTubePlayer.e;
        hashSet2.add(this.resumeTracker);
        hashSet2.add(new PlayerStateListener(this, 0));
        hashSet2.add(new PlayerStateListener(this, 1));
        // Replaces the b value set above, so the receiver uses a dispatcher bound to this view.
        this.networkReceiver.b = new WorkDispatcher(this, 5);
    }

    public final boolean getCanPlay$core_release() {
        return this.canPlay;
    }

    public final WebYouTubePlayer getYouTubePlayer$core_release() {
        return this.youTubePlayer;
    }

    @S_2(t_2.ON_RESUME)
    public final void onResume$core_release() {
        // The tracker's b flag follows canPlay across resume and stop.
        this.resumeTracker.b = true;
        this.canPlay = true;
    }

    @S_2(t_2.ON_STOP)
    public final void onStop$core_release() {
        WebYouTubePlayer webYouTubePlayer = this.youTubePlayer;
        // The pause runs later from f's queue, not inside this callback.
        webYouTubePlayer.f.post(new WebViewCommand(webYouTubePlayer, 0));
        this.resumeTracker.b = false;
        this.canPlay = false;
    }

    @S_2(t_2.ON_DESTROY)
    public final void release() {
        WebYouTubePlayer webYouTubePlayer = this.youTubePlayer;
        removeView(webYouTubePlayer);
        webYouTubePlayer.removeAllViews();
        webYouTubePlayer.destroy();
        try {
            // Exceptions are swallowed, for example when the receiver was never registered, so
            // release still finishes.
            getContext().unregisterReceiver(this.networkReceiver);
        } catch (Exception ignored) {
        }
    }

    public final void setCustomPlayerUi(View view) {
        Intrinsics.f(view, "view");
        // Removes every child after index 0 and keeps the player: with 3 children it removes 2,
        // and with only the player it removes none, before view is added.
        removeViews(1, getChildCount() - 1);
        addView(view);
    }

    public final void setYouTubePlayerReady$core_release(boolean z) {
        this.playerReady = z;
    }
}
