/*
 * Provides an interstitial ad that forwards to a delegate InlineAd when one is set, and otherwise
 * shows a dialog in the current Activity. The dialog is an ImpressionSerializer built lazily by
 * LazyValueProvider kind 0 from the constructor's size and quality. If no live activity exists or
 * showing fails, show2 launches a fallback coroutine on the main dispatcher. The position is kept
 * locally so it survives while there is no delegate. destroy tears down the delegate and dismisses
 * the dialog only if it was shown.
 */
package app.ads.inline;

import android.app.Activity;
import android.view.View;

import app.cache.config.AdData;
import app.cache.config.SdkError;
import async.CoroutineScopes;
import core.AppDispatchers;
import core.AppSettings;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import results.DbUtil;
import support.Flows;

public final class InterstitialAd extends InlineAd {
    public boolean rendered;
    public final AdData ad;
    /**
     * Building the dialog needs AppSettings.currentContext to be non-null, so the first access
     * fails when no context is set.
     */
    public final Lazy dialog;
    public int fallbackStatus;
    public InlineAd delegate;
    /**
     * Starts at 3; show2 treats 0 as a state that cannot be shown.
     */
    public int state;

    public InterstitialAd(AdData ad, int size, int quality) {
        super();
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.ad = ad;
        this.dialog = Flows.lazy(new LazyValueProvider(this, size, quality, 0));
        this.state = 3;
    }

    @Override
    public final void destroy() {
        // Once status is 5, destroy does nothing, so repeated calls after that point are harmless.
        if (status != 5) {
            changeStatus(11);
            try {
                InlineAd delegate = this.delegate;
                if (delegate != null) {
                    delegate.destroy();
                }
                this.delegate = null;
                // The check on rendered keeps the Lazy from building a dialog only to dismiss it.
                if (this.rendered) {
                    ((ImpressionSerializer) this.dialog.getValue()).dismiss();
                }

            } catch (Throwable th) {
                // A failure during teardown is recorded and swallowed, and the method returns
                // without rethrowing.
                DbUtil.recordFailure(th);
                return;
            }
        }
    }

    @Override
    public final float getVolume() {
        InlineAd delegate = this.delegate;
        return delegate != null ? delegate.getVolume() : 0.0f;
    }

    @Override
    public final View getView() {
        InlineAd delegate = this.delegate;
        if (delegate != null) {
            return delegate.getView();
        }
        return null;
    }

    @Override
    public final int getPosition() {
        InlineAd delegate = this.delegate;
        // With no delegate, this returns the last value passed to setPosition, or 0 if none was
        // set.
        return delegate != null ? delegate.getPosition() : this.fallbackStatus;
    }

    @Override
    public final void setPosition(int i) {
        // The value is stored even when a delegate exists, so it is still correct if the delegate
        // is later cleared.
        this.fallbackStatus = i;
        InlineAd delegate = this.delegate;
        if (delegate == null) {
            return;
        } else {
            delegate.setPosition(i);
        }
    }

    @Override
    public final void show2() {
        if (this.status != 5) {
            InlineAd delegate = this.delegate;
            if (delegate != null) {
                delegate.show2();
            } else {
                // In state 0 the listener gets SdkError code 5 and the ad is then destroyed.
                if (this.state == 0) {
                    onError(new SdkError(5, "Error showing interstitial ad", null));
                    destroy();
                } else {
                    Activity currentCtx = (Activity) AppSettings.currentContext.get();
                    // The dialog is shown only in an Activity that is neither finishing nor
                    // destroyed.
                    if (currentCtx != null && !currentCtx.isFinishing() && !currentCtx.isDestroyed()) {
                        Object unitOrEx;
                        try {
                            ((ImpressionSerializer) this.dialog.getValue()).show();
                            unitOrEx = Unit.INSTANCE;
                        } catch (Throwable th) {
                            unitOrEx = DbUtil.recordFailure(th);
                        }
                        // rendered is set only when the result is not a Result.Failure; otherwise,
                        // or when there is no usable activity, control falls through to the
                        // fallback below.
                        if (!(unitOrEx instanceof Result.Failure)) {
                            this.rendered = true;
                            return;
                        }
                    }
                    CoroutineScopes.launch$default(3, AppDispatchers.main, null, new ShowFallbackContinuation(this, null));
                }
            }
        }
    }
}
