package app.ads.banner;

import app.ads.AdCallback;
import app.ads.AdPresenter;
import app.ads.AdState;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.JobKt;

import android.content.Context;
import android.view.View;

import app.banner.NimbusBannerView;
import app.core.LogFacade;
import com.qualeren.sdk.MochaSdk;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;

/**
 * Banner ad presenter. State starts at INIT and returns to INIT on network recovery and on
 * destroy. adView exists only between loadAd() and destroy().
 */
public final class BannerAdPresenter implements AdPresenter {
    public AdCallback adAdapter;
    public NimbusBannerView adView;
    public final BannerPresenterCallback adFailedListener;
    public final Context context;
    public final Editor featureDecider;
    public final StateFlow status;
    public final MutableStateFlow stateFlow;
    public final CoroutineScope scope;

    public BannerAdPresenter(Context context, Editor editor) {
        this.context = context;
        this.featureDecider = editor;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(AdState.INIT);
        this.stateFlow = stateFlow;
        this.status = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
        this.adFailedListener = new BannerPresenterCallback(1, this, BannerAdPresenter.class, "onAdFailed", "onAdFailed(Ljava/lang/Object;)V", 0, 14);
    }

    @Override
    public final StateFlow getStatus() {
        return this.status;
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final void onNetworkAvailable() {
        LogFacade.log.info("network available");
        AdState adState = AdState.INIT;
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.getClass();
        stateFlow.setValue(adState);
    }

    @Override
    public final void onShown() {
        LogFacade.log.debug("onShown");
        ((InputConnectionEditor) this.featureDecider).addTextTypeCallback(new BannerPresenterCallback(1, this, BannerAdPresenter.class, "onTextTyped", "onTextTyped(Ljava/lang/CharSequence;)V", 0, 5));
        NimbusBannerView nimbusBannerView = this.adView;
        if (nimbusBannerView == null) {
            return;
        }
        // The presenter's failure listener is attached here, not in loadAd().
        nimbusBannerView.setAdFailedListener(this.adFailedListener);
    }

    @Override
    public final void loadAd() {
        long timerDuration = NimbusBannerView.TIMER_DURATION;
        // Each call replaces adView with a new view that carries the timer-end callback.
        this.adView = new NimbusBannerView(this.context, new BannerPresenterCallback(0, this, BannerAdPresenter.class, "onAdTimerDurationEnd", "onAdTimerDurationEnd()V", 0, 5), 6);
    }

    @Override
    public final void destroy() {
        LogFacade.log.debug("destroy");
        ((InputConnectionEditor) this.featureDecider).removeTextTypeCallback(new BannerPresenterCallback(1, this, BannerAdPresenter.class, "onTextTyped", "onTextTyped(Ljava/lang/CharSequence;)V", 0, 4));
        NimbusBannerView nimbusBannerView = this.adView;
        if (nimbusBannerView != null) {
            // The listener is swapped before views are removed, so a failure reported during
            // teardown does not call back into this presenter.
            nimbusBannerView.setAdFailedListener(NoOpAdFailedListener.INSTANCE);
        }
        NimbusBannerView nimbusBannerView2 = this.adView;
        if (nimbusBannerView2 != null) {
            nimbusBannerView2.removeAllViews();
        }
        // After this, getView() returns null and onShown() skips attaching the listener.
        this.adView = null;
        AdState adState = AdState.INIT;
        MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.getClass();
        stateFlow.setValue(adState);
        JobKt.cancel(this.scope.getCoroutineContext(), null);
    }

    /** Typed text goes to the cashback brand match. */
    public final void onTextTyped(CharSequence text) {
        MochaSdk.INSTANCE.Cashback().matchBrand(text.toString());
    }

    /** The banner's display time ran out: the ad's timer is cancelled, then finished. */
    public final void onAdTimerDurationEnd() {
        AdCallback adCallback = this.adAdapter;
        if (adCallback != null) {
            LogFacade.logger.error("onAdTimerDurationEnd");
            adCallback.cancel();
            adCallback.finish();
        }
    }

    /** The banner's ad failed to load (no fill): the placement's state turns FAILED. */
    public final void onAdFailed(Object error) {
        LogFacade.logger.log("nimbus ad failed");
        this.stateFlow.setValue(AdState.FAILED);
    }

    @Override
    public final String toString() {
        // The hash code tells instances apart in log output.
        return BannerAdPresenter.class.getSimpleName() + "[" + hashCode() + "]";
    }
}
