package app.home;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.lifecycle.ViewModel;
import app.core.LogFacade;
import app.core.AppContextProvider;
import app.core.SchedulerProvider;
import app.di3.ItemSources;
import app.errorhandling.ErrorPresenter;
import app.network.NetworkObserver;
import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import com.calsara.keyboard.features.mainApp.core.ScreenType;
import reporting.ButtonEvents;
import startup.ActivationConfig;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/* ______________________________ CLASS ______________________________ */
public final class HomePresenter extends ViewModel {
	// ______________________________ VARIABLE(S) ______________________________ //
	public final Analytics analytics;
    /**
     * The only field the constructor leaves unset; getNavigator throws until something assigns it.
     */
    public HomeNavigator navigator;
    public final ErrorPresenter errorPresenter;
    public final CompositeDisposable disposables;
    public final CoroutineScope scope;
    public final HomeScreenConfig homeScreenConfig;
    public final SchedulerProvider schedulers;
    public final NetworkObserver networkObserver;
    public final ItemSources syncStatusContext;
    /** The SDK's content updates that the home screen listens to while it shows. */
    public final MochaUpdates mochaUpdates;
    /** The application, for the screens outside the main app (settings, sharing). */
    public final Context context;
    /** Whether the phone was online at the last network event. */
    public boolean online;

	// ______________________________ CONSTRUCTOR(S) ______________________________ //
    public HomePresenter(ErrorPresenter errorPresenter, AppContextProvider dateFormatter, 
    		SchedulerProvider schedulers, NetworkObserver networkObserver, MochaUpdates mochaUpdates, 
    		ItemSources syncStatusContext, HomeScreenConfig homeScreenConfig, Analytics analytics) {        
        this.errorPresenter = errorPresenter;
        this.schedulers = schedulers;
        this.networkObserver = networkObserver;
        this.syncStatusContext = syncStatusContext;
        this.homeScreenConfig = homeScreenConfig;
        this.analytics = analytics;
        this.scope = CoroutineScopeKt.MainScope();
        this.disposables = new CompositeDisposable();
        this.mochaUpdates = mochaUpdates;
        this.context = dateFormatter.context;
    }

	/**
	 * Click handlers reach navigation through here, so the navigator must be assigned before the
	 * first tap.
	 */
	public final HomeNavigator getNavigator() {
	    HomeNavigator presenterNavigator = this.navigator;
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
	   AnalyticsEvent event = ButtonEvents.buttonTappedEvent(element, ScreenEvent.HOME);
	   ((app.analytics.Analytics)analytics).dispatch(event, false);
	}

	/** The presenter holds its own scope; the fragment cancels it when its view goes. */
	public final HomePresenter getScopeProvider() {
		return this;
	}

	/** Opens the phone's keyboard settings (the input methods), where this keyboard is set up. */
	public final void onKeyboardSettingsClicked() {
		trackEvent(this, "keyboard_settings");
		context.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Leads through adding and choosing the keyboard again (the activation flow). */
	public final void onSetupKeyboardClicked() {
		trackEvent(this, "setup_keyboard");
		ActivationConfig.onActivationRequired();
	}

	/** The featured sticker pack's card opens the sticker packs. */
	public final void onStickerPackClicked() {
		trackEvent(this, "sticker_pack");
		getNavigator().screenNavigator.navigate(ScreenType.Stickers, null);
	}

	/** Offers the app's store page to the apps that share text. */
	public final void onShareAppClicked() {
		trackEvent(this, "share_app");
		Intent send = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Network changes: the home screen notes whether it is online. */
	public final void onNetworkEvent(NetworkObserver.Event event) {
		online = event == NetworkObserver.Event.CONNECTED;
		LogFacade.logger.verbose("home: network " + event);
	}

	/**
	 * New SDK content (a sync status, or other vibes or themes). The home screen's content sections
	 * are all off in its config (HomeScreenConfig), so there is nothing to redraw; it is logged.
	 */
	public final void onMochaUpdated() {
		LogFacade.logger.verbose("home: mocha content updated, config " + homeScreenConfig);
	}

	@Override
	protected final void onCleared() {
		mochaUpdates.stop();
		disposables.dispose();
		CoroutineScopeKt.cancel(scope, null);
	}
}
