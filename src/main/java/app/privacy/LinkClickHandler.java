/*
 * The URL is passed on before any tracking, so the tap event is dispatched only after the callback
 * returns, and a throwing callback means no event. Analytics is read from the fragment's presenter
 * on each call. The event carries the link label and the CONSENT screen.
 */
package app.privacy;

import app.analytics.api.Analytics;
import app.analytics.api.AnalyticsEvent;
import app.analytics.api.ScreenEvent;

import com.qualeren.sdk.events.internal.track.TrackingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Handles a tapped privacy (kind 0) or terms link on the consent screen:
// forwards the URL and tracks the tap.
public final class LinkClickHandler extends Lambda implements Function1<String, Unit> {

  /**
   * Only 0 selects the privacy label; every other value takes the default branch and is tracked as
   * terms.
   */
  public final int kind;
  public final Function1 $onUrl;
  public final PrivacySettingsFragment this$0;

  public LinkClickHandler(Function1 function1, PrivacySettingsFragment privacySettingsFragment, int kind) {
    super(1);
    this.kind = kind;
    this.$onUrl = function1;
    this.this$0 = privacySettingsFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Unit invoke(String str) {
    switch (kind) {
      case 0: {
        String str2 = str;
        // A null URL throws here, before either the callback or analytics runs.
        Intrinsics.checkNotNullParameter(str2, "url");
        this.$onUrl.invoke(str2);
        // The presenter's analytics must be the app.analytics.Analytics implementation, because
        // dispatch goes through a cast that throws otherwise.
        Analytics analytics = this.this$0.getPresenter().analytics;
        AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(
                "privacy",
                ScreenEvent.CONSENT,
                null,
                null,
                12);
        ((app.analytics.Analytics) analytics).dispatch(event, false);
        return Unit.INSTANCE;
      }
      default: {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "url");
        this.$onUrl.invoke(str2);
        Analytics analytics = this.this$0.getPresenter().analytics;
        AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(
                "terms",
                ScreenEvent.CONSENT,
                null,
                null,
                12);
        ((app.analytics.Analytics) analytics).dispatch(event, false);
        return Unit.INSTANCE;
      }
    }
  }
}
