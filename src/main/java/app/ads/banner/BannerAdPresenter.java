package app.ads.banner;

import app.ads.AdCallback;
import app.ads.AdPresenter;
import app.ads.AdState;

import Kc.A_2;

import Nc.J_2;
import Nc.O_2;
import Nc.Z_2;

import Pc.e_2;

import android.content.Context;
import android.view.View;

import app.banner.NimbusBannerView;
import app.core.LogFacade;
import app.di2.CallbackAdapter;
import app.keyboard.press.ActionLambda;
import app.ui3.SwitchAction;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;

/**
 * Banner ad presenter. State starts at INIT and returns to INIT on network recovery and on
 * destroy. adView exists only between loadAd() and destroy().
 */
public final class BannerAdPresenter implements AdPresenter {
    public AdCallback adAdapter;
    public NimbusBannerView adView;
    public final ActionLambda adFailedListener;
    public final Context context;
    public final Editor featureDecider;
    public final J_2 status;
    public final Z_2 stateFlow;
    public final e_2 scope;

    public BannerAdPresenter(Context context, Editor editor) {
        this.context = context;
        this.featureDecider = editor;
        this.scope = A_2.c();
        Z_2 stateFlow = O_2.c(AdState.INIT);
        this.stateFlow = stateFlow;
        this.status = new J_2(stateFlow);
        this.adFailedListener = new ActionLambda(this, 14);
    }

    @Override
    public final J_2 getStatus() {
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
        Z_2 stateFlow = this.stateFlow;
        stateFlow.getClass();
        stateFlow.m(null, adState);
    }

    @Override
    public final void onShown() {
        LogFacade.log.debug("onShown");
        ((InputConnectionEditor) this.featureDecider).addTextTypeCallback(new CallbackAdapter(1, this, BannerAdPresenter.class, "onTextTyped", "onTextTyped(Ljava/lang/CharSequence;)V", 0, 5));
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
        this.adView = new NimbusBannerView(this.context, new SwitchAction(0, this, BannerAdPresenter.class, "onAdTimerDurationEnd", "onAdTimerDurationEnd()V", 0, 5), 6);
    }

    @Override
    public final void destroy() {
        LogFacade.log.debug("destroy");
        ((InputConnectionEditor) this.featureDecider).removeTextTypeCallback(new CallbackAdapter(1, this, BannerAdPresenter.class, "onTextTyped", "onTextTyped(Ljava/lang/CharSequence;)V", 0, 4));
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
        Z_2 stateFlow = this.stateFlow;
        stateFlow.getClass();
        stateFlow.m(null, adState);
        A_2.h(this.scope.b);
    }

    @Override
    public final String toString() {
        // The hash code tells instances apart in log output.
        return BannerAdPresenter.class.getSimpleName() + "[" + hashCode() + "]";
    }
}
