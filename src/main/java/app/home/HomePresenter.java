package app.home;

import Kc.A_2;
import Pc.e_2;
import app.adapter.FooterBinding;
import app.core.AppContextProvider;
import app.core.SchedulerProvider;
import app.di3.ItemSources;
import app.errorhandling.ErrorPresenter;
import app.network.NetworkObserver;
import app.repository.Repository;
import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;
import app.tracking.ScreenEvent;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

/* ______________________________ CLASS ______________________________ */
public final class HomePresenter {
	// ______________________________ VARIABLE(S) ______________________________ //
	public final Analytics analytics;
    /**
     * The only field the constructor leaves unset; getNavigator throws until something assigns it.
     */
    public FooterBinding navigator;
    public final ErrorPresenter errorPresenter;
    public final CompositeDisposable disposables;
    public final e_2 scope;
    public final HomeScreenConfig homeScreenConfig;
    public final SchedulerProvider schedulers;
    public final NetworkObserver networkObserver;
    public final ItemSources syncStatusContext;

	// ______________________________ CONSTRUCTOR(S) ______________________________ //
    public HomePresenter(ErrorPresenter errorPresenter, AppContextProvider dateFormatter, 
    		SchedulerProvider schedulers, NetworkObserver networkObserver, Repository repository, 
    		ItemSources syncStatusContext, HomeScreenConfig homeScreenConfig, Analytics analytics) {        
        this.errorPresenter = errorPresenter;
        this.schedulers = schedulers;
        this.networkObserver = networkObserver;
        this.syncStatusContext = syncStatusContext;
        this.homeScreenConfig = homeScreenConfig;
        this.analytics = analytics;
        this.scope = A_2.c();
        this.disposables = new CompositeDisposable();
    }

	/**
	 * Click handlers reach navigation through here, so the navigator must be assigned before the
	 * first tap.
	 */
	public final FooterBinding getNavigator() {
	    FooterBinding presenterNavigator = this.navigator;
		if (presenterNavigator != null) {
	       return presenterNavigator;
	    } else {
	       // This call always throws; the throw below is never reached and only ends the branch.
	       Intrinsics.throwUninitializedPropertyAccessException("navigator");
	       throw null;
	    }
	}

	/**
	 * Static, so callers pass the presenter in; it sends a button-tapped event for the home screen
	 * under the given element name.
	 */
	public static void trackEvent(HomePresenter homePresenter, String element) {
	   Analytics analytics = homePresenter.analytics;
	   AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(element, ScreenEvent.HOME, null, null, 8);
	   ((app.analytics.Analytics)analytics).dispatch(event, false);
	}
}
