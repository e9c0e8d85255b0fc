/*
 * One layout-change listener serves three kinds of target, chosen by $r8$classId. Kind 0 redraws a
 * VideoHolder's last player state. Kind 1 pushes TRUE into a banner's ad state flow once its
 * container has children. Any other kind posts a deferred carousel layout task when the view's
 * bounds changed. f$0 holds the target, and each case casts it, so its type must match the kind
 * given to the constructor.
 */
package app.ads.inline;

import media.PlayerState;
import flow.BehaviorSubject;
import tasks.DeferredLayoutTask;
import app.banner.BannerAdView;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;

public final /* synthetic */ class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ LayoutChangeListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.$r8$classId) {
            case 0:
                VideoHolder videoHolder = (VideoHolder) this.f$0;
                Intrinsics.checkNotNullParameter(videoHolder, "this$0");
                PlayerState playerState = videoHolder.playerState;
                // No player state has been shown yet, so there is nothing to redraw and the layout
                // is ignored.
                if (playerState != null) {
                    videoHolder.showState(playerState);
                    return;
                }
                return;
            case 1:
                BannerAdView banner = (BannerAdView) this.f$0;
                ViewGroup group = null;
                // Only a ContainerView counts. Any other view, or a container with no children,
                // leaves the flow untouched.
                if (view instanceof ContainerView) {
                    group = (ContainerView) view;
                }
                if (group != null && group.getChildCount() != 0) {
                    BehaviorSubject behaviorSubject = banner.adStateFlow;
                    Boolean bool = Boolean.TRUE;
                    behaviorSubject.getClass();
                    // This emits again on every later layout that still finds children.
                    behaviorSubject.onNext(null, bool);
                    return;
                }
                return;
            default:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.f$0;
                // All four edges are compared, so a re-layout with the same bounds posts nothing.
                // For example, (0,0,100,50) after (0,0,100,50) is skipped, while (0,0,100,60)
                // after (0,0,100,50) posts the task.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // The task is posted rather than run inline, so it runs on a later turn of the
                    // view's message queue, outside this layout callback.
                    view.post(new DeferredLayoutTask(layoutManager, 12));
                    return;
                }
                return;
        }
    }
}
