package youtube.player.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.search.WorkDispatcher;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.PlaybackResumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;

/**
 * Hosts a web player and ties it to the lifecycle: resume allows playback, stop pauses, and
 * destroy tears the player down.
 */
public final class LifecycleYouTubePlayerView extends PlayerViewBase implements LifecycleObserver {
    public boolean canPlay;
    public Lambda customUi;
    public final NetworkListener networkReceiver;
    public final HashSet pendingVideos;
    public boolean playerReady;
    public final PlaybackResumer resumeTracker;
    public final WebYouTubePlayer youTubePlayer;

    public LifecycleYouTubePlayerView(Context context) {
        super(context, null, 0);
        WebYouTubePlayer webYouTubePlayer = new WebYouTubePlayer(context);
        this.youTubePlayer = webYouTubePlayer;
        NetworkListener networkReceiver = new NetworkListener();
        this.networkReceiver = networkReceiver;
        this.resumeTracker = new PlaybackResumer();
        this.customUi = NoOpSupplier.INSTANCE;
        HashSet hashSet = new HashSet();
        this.pendingVideos = hashSet;
        this.canPlay = true;
        // The player must stay child 0, because setCustomPlayerUi removes every child from index 1
        // on.
        addView(webYouTubePlayer, new FrameLayout.LayoutParams(-1, -1));
        WebYouTubePlayer hashSet2 = webYouTubePlayer;
        hashSet2.addListener(this.resumeTracker);
        // Mode 0 pauses on state 4 while stopped. Mode 1 replays the pending videos on the first
        // ready and then unregisters itself.
        hashSet2.addListener(new PlayerStateListener(this, 0));
        hashSet2.addListener(new PlayerStateListener(this, 1));
        // This replaces the default onNetworkAvailable set up by NetworkListener.
        this.networkReceiver.setOnNetworkAvailable(new WorkDispatcher(this, 5));
    }

    public final boolean getCanPlay$core_release() {
        return this.canPlay;
    }

    public final WebYouTubePlayer getYouTubePlayer$core_release() {
        return this.youTubePlayer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume$core_release() {
        this.resumeTracker.onLifecycleResume();
        // PlayerStateListener and VideoLoadListener read this flag.
        this.canPlay = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop$core_release() {
        WebYouTubePlayer webYouTubePlayer = this.youTubePlayer;
        // The pause is posted through the player's main-thread handler, not run on this call stack.
        webYouTubePlayer.pause();
        this.resumeTracker.onLifecycleStop();
        this.canPlay = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void release() {
        WebYouTubePlayer webYouTubePlayer = this.youTubePlayer;
        removeView(webYouTubePlayer);
        webYouTubePlayer.removeAllViews();
        webYouTubePlayer.destroy();
        // unregisterReceiver throws if the receiver was never registered. That is ignored so
        // release always finishes.
        try {
            getContext().unregisterReceiver(this.networkReceiver);
        } catch (Exception ignored) {
        }
    }

    public final void setCustomPlayerUi(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With only the player as a child, the count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        addView(view);
    }

    public final void setYouTubePlayerReady$core_release(boolean z) {
        this.playerReady = z;
    }
}
