/*
 * Turns analytic events emitted by the SDK into the app's AnalyticsEvent records and dispatches
 * each one through the Analytics tracker. invoke picks a branch by the event's runtime type.
 * Clicks on brands, products and quick links build ui_button_tapped events by hand. Shown events
 * build ui_screen_shown events. The other clicks go through ButtonEvents.buttonTappedEvent. An
 * event that no branch matches is dropped without a dispatch, and the result is always Unit.
 */
package app.keyboard.core;

import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.flow.TextFormat;
import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent.AllClearedClick;
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent.AllShown;
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent.EntryClick;
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent.EntryDelete;
import reporting.ButtonEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SuggestionAnalyticsHandler extends Lambda implements Function1 {
	/**
	 * Receives every dispatch; each call passes false as the second argument.
	 */
	public final Analytics tracker;

	public SuggestionAnalyticsHandler(Analytics tracker) {
		super(1);
		this.tracker = tracker;
	}

	@Override
	public final Object invoke(Object input) {
		// The cast throws ClassCastException for any input that isn't an AnalyticEvent.
		AnalyticEvent event = (AnalyticEvent) input;
		boolean isBrandClick = event instanceof AnalyticEvent.BrandClickEvent;
		Analytics tracker = this.tracker;
		String screenType;
		AnalyticsEvent trackedEvent;
		if (isBrandClick) {
			ScreenEvent screen = ScreenEvent.BRAND;
			AnalyticEvent.BrandClickEvent brandClick = (AnalyticEvent.BrandClickEvent) event;
			// The URL comes from the brand's link and is attached as extra only when it is
			// non-null.
			String url = brandClick.getBrand().getLink().getUrl();
			int index = brandClick.getIndex();
			// An event built this way starts bare, so the name, screen name and optional screen
			// type are filled in by hand; the product and quick-link branches repeat the same
			// steps.
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_button_tapped", 0);
			trackedEvent.put("name", "brandSuggestion");
			trackedEvent.put("screen_name", screen.name);
			screenType = screen.type;
			// When the screen has no type, screen_type is left out rather than set to an empty
			// value.
			if (screenType != null) {
				trackedEvent.put("screen_type", screenType);
			}

			if (url != null) {
				trackedEvent.put("extra", url);
			}

			// order is reported 1-based
			trackedEvent.putInt("order", index + 1);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.ProductClickEvent) {
			ScreenEvent screen = ScreenEvent.PRODUCT;
			AnalyticEvent.ProductClickEvent productClick = (AnalyticEvent.ProductClickEvent) event;
			String url = productClick.getProduct().getLink().getUrl();
			int index = productClick.getIndex();
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_button_tapped", 0);
			trackedEvent.put("name", "productSuggestion");
			trackedEvent.put("screen_name", screen.name);
			screenType = screen.type;
			if (screenType != null) {
				trackedEvent.put("screen_type", screenType);
			}

			if (url != null) {
				trackedEvent.put("extra", url);
			}

			// For example, a product at index 0 is reported with order 1, and one at index 2 with
			// order 3.
			trackedEvent.putInt("order", index + 1);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.ProductShareEvent) {
			// A share carries no index and no extra, and it is logged against the search screen.
			trackedEvent = ButtonEvents.buttonTappedEvent("productShare", ScreenEvent.SEARCH, null, null);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.QuickLinkClickEvent) {
			AnalyticEvent.QuickLinkClickEvent quickLinkClick = (AnalyticEvent.QuickLinkClickEvent) event;
			String buttonName = quickLinkClick.getQuickLink().getTitle();
			// A quick link without a title is logged with an empty name, so the event is still
			// sent.
			if (buttonName == null) {
				buttonName = "";
			}

			ScreenEvent screen = ScreenEvent.QUICK_LINKS;
			String url = quickLinkClick.getQuickLink().getLink().getUrl();
			int index = quickLinkClick.getIndex();
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_button_tapped", 0);
			trackedEvent.put("name", buttonName);
			trackedEvent.put("screen_name", screen.name);
			screenType = screen.type;
			if (screenType != null) {
				trackedEvent.put("screen_type", screenType);
			}

			if (url != null) {
				trackedEvent.put("extra", url);
			}

			trackedEvent.putInt("order", index + 1);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.SuggestionClickEvent) {
			AnalyticEvent.SuggestionClickEvent suggestionClick = (AnalyticEvent.SuggestionClickEvent) event;
			// The suggestion text itself becomes the button name, and its index is passed through;
			// no +1 is added here, unlike the hand-built branches.
			trackedEvent = ButtonEvents.buttonTappedEvent(suggestionClick.getSuggestion(), ScreenEvent.SUGGESTION, null,
					suggestionClick.getIndex());
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.SuggestionBoxShownEvent) {
			ScreenEvent screen = ScreenEvent.SEARCH;
			boolean personalisedSearchEnabled = ((AnalyticEvent.SuggestionBoxShownEvent) event).isPersonalisedSearchEnabled();
			// Shown events put the screen type under type, which leaves screen_type free to carry
			// the personalisation state below.
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0);
			trackedEvent.put("name", screen.name);
			screenType = screen.type;
			if (screenType != null) {
				trackedEvent.put("type", screenType);
			}

			String personalisedState;
			// For example, with personalised search disabled, screen_type becomes
			// personalised_search_off.
			if (!personalisedSearchEnabled) {
				personalisedState = "personalised_search_off";
			} else {
				personalisedState = "personalised_search";
			}

			trackedEvent.put("screen_type", personalisedState);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.QuickLinksShownEvent) {
			// Same shape as the suggestion-box event but without the personalisation field; the
			// recent-search shown branch below matches it.
			ScreenEvent screen = ScreenEvent.QUICK_LINKS;
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0);
			trackedEvent.put("name", screen.name);
			screenType = screen.type;
			if (screenType != null) {
				trackedEvent.put("type", screenType);
			}

			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AllShown) {
			ScreenEvent screen = ScreenEvent.RECENT_SEARCH;
			trackedEvent = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0);
			trackedEvent.put("name", screen.name);
			screenType = screen.type;
			if (screenType != null) {
				trackedEvent.put("type", screenType);
			}

			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof EntryClick) {
			// A recent-search entry click uses the entry as the button name; a delete uses the
			// fixed name delete, and clear-all carries no index.
			EntryClick entryClick = (EntryClick) event;
			trackedEvent = ButtonEvents.buttonTappedEvent(entryClick.getEntry(), ScreenEvent.RECENT_SEARCH, null,
					entryClick.getIndex());
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof EntryDelete) {
			trackedEvent = ButtonEvents.buttonTappedEvent("delete", ScreenEvent.RECENT_SEARCH, null,
					((EntryDelete) event).getIndex());
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AllClearedClick) {
			trackedEvent = ButtonEvents.buttonTappedEvent("clear_all", ScreenEvent.RECENT_SEARCH, null, null);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.PersonalisedSearchChangedEvent) {
			String state;
			// The enabled flag becomes ON or OFF and is passed as the third argument to
			// buttonTappedEvent.
			if (((AnalyticEvent.PersonalisedSearchChangedEvent) event).getEnabled())
				state = "ON";
			else
				state = "OFF";

			trackedEvent = ButtonEvents.buttonTappedEvent("personalised_search", ScreenEvent.SEARCH, state, null);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.PersonalisedSearchShowInfoPressedEvent) {
			// Opening and closing the info use fixed button names on the search screen, with no
			// extra value and no index.
			trackedEvent = ButtonEvents.buttonTappedEvent("personalised_search_info_opened", ScreenEvent.SEARCH, null,
					null);
			tracker.dispatch(trackedEvent, false);
		} else if (event instanceof AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent) {
			trackedEvent = ButtonEvents.buttonTappedEvent("personalised_search_info_closed", ScreenEvent.SEARCH, null,
					null);
			tracker.dispatch(trackedEvent, false);
		}
		// Reached for matched and unmatched events alike.
		return Unit.INSTANCE;
	}
}
