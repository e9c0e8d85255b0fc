/*
 * Routes one-argument callbacks to a presenter, view, logger or analytics session, picking the
 * destination by the kind fixed at construction. invoke casts the argument and the inherited field
 * e to the types that kind expects, calls one method, and returns Unit.INSTANCE, so callers get no
 * result back. A kind whose target or argument has another type fails with ClassCastException at
 * the cast.
 */
package app.keyboard.suggest;

import Ya.Unit;

import android.view.View;

import app.analytics.Analytics;
import app.analytics.KeyboardAnalyticsSession;

import app.core.DebugLogTree;
import app.core.LinkOpener;

import app.clipboard.ClipboardButton;

import app.errorhandling.ErrorPresenter;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;

import app.social.filters.FilterItem;
import app.social.filters.FilterType;
import app.social.filters.LoadState;
import app.social.filters.MiviLorPresenter;
import app.social.filters.MiviLorPresenterContract;
import app.social.filters.VideoInfo;

import app.vibes.stickers.StickersPresenter;

import builders.AnalyticsEventBuilder;

import com.qualeren.keyboard.framework.MochaIME;

import com.qualeren.sdk.events.internal.track.TrackingUtils;

import events.AnalyticsEvent;
import events.AnalyticsTracker;
import events.ScreenEvent;

import keyboard.di.StateHolder;

import network.NetworkConnected;
import network.NetworkEvent;

import pack.SectionItem;

import vibes.ui.VibeSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lb.Function0;
import lb.Function1;

import mb.Intrinsics;

public final class CallbackDispatcher extends mb.h_2 implements Function1 {

    /**
     * Selects the branch of invoke. Values 0 to 22 have their own cases, and any other value takes
     * the default branch, which behaves like 22.
     */
    public final int kind;

    /**
     * Passes the first six arguments to the superclass in the order i, i2, cls, obj, str, str2,
     * and keeps the last one as kind.
     */
    public CallbackDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            // Kinds 0 to 3 are identical: after the Intrinsics check on the argument, the typed
            // text goes to SearchPresenter.onSearchTextChanged2.
            case 0: {
                CharSequence text = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(text, "p0");
                ((SearchPresenter) this.e).onSearchTextChanged2(text);
                return Unit.INSTANCE;
            }
            case 1: {
                CharSequence text = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(text, "p0");
                ((SearchPresenter) this.e).onSearchTextChanged2(text);
                return Unit.INSTANCE;
            }
            case 2: {
                CharSequence text = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(text, "p0");
                ((SearchPresenter) this.e).onSearchTextChanged2(text);
                return Unit.INSTANCE;
            }
            case 3: {
                CharSequence text = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(text, "p0");
                ((SearchPresenter) this.e).onSearchTextChanged2(text);
                return Unit.INSTANCE;
            }
            // Kinds 4 and 18 both show the error through ErrorPresenter, while kinds 5, 6 and 13
            // pass it to DebugLogTree.reportThrowable.
            case 4: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((ErrorPresenter) this.e).showError(error);
                return Unit.INSTANCE;
            }
            case 5: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((DebugLogTree) this.e).reportThrowable(error);
                return Unit.INSTANCE;
            }
            case 6: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((DebugLogTree) this.e).reportThrowable(error);
                return Unit.INSTANCE;
            }
            // Kinds 7 and 8 both store the source through StateHolder.setState.
            case 7: {
                VibeSource source = (VibeSource) obj;
                Intrinsics.checkNotNullParameter(source, "p0");
                ((StateHolder) this.e).setState(source);
                return Unit.INSTANCE;
            }
            case 8: {
                VibeSource source = (VibeSource) obj;
                Intrinsics.checkNotNullParameter(source, "p0");
                ((StateHolder) this.e).setState(source);
                return Unit.INSTANCE;
            }
            // The section's index is looked up in the presenter's current sections list, so
            // selectSection receives both the section and its position. With sections [A, B, C]
            // and section B the index is 1. A section missing from the list gives -1 from indexOf,
            // and a null list gives a null index.
            case 9: {
                SectionItem section = (SectionItem) obj;
                Intrinsics.checkNotNullParameter(section, "p0");
                SearchPresenter searchPresenter = (SearchPresenter) ((StateHolder) this.e);
                searchPresenter.getClass();
                List list = searchPresenter.sections;
                searchPresenter.selectSection(section, list != null ? Integer.valueOf(list.indexOf(section)) : null, true);
                return Unit.INSTANCE;
            }
            // Kinds 10, 11, 14 and 15 make no Intrinsics call, so the string is passed on exactly
            // as received, including null.
            case 10: {
                String updateCallback = (String) obj;
                ( (ClipboardButton) this.e).updateState2(updateCallback);
                return Unit.INSTANCE;
            }
            case 11: {
                String updateCallback = (String) obj;
                ((ClipboardButton) this.e).updateState2(updateCallback);
                return Unit.INSTANCE;
            }
            // The sticker presenter records only whether the list has any entries, then calls
            // refreshState. An empty list sets hasItems to false.
            case 12: {
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(items, "p0");
                StickersPresenter presenter = (StickersPresenter) this.e;
                presenter.getClass();
                presenter.hasItems = !items.isEmpty();
                presenter.refreshState();
                return Unit.INSTANCE;
            }
            case 13: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((DebugLogTree) this.e).reportThrowable(error);
                return Unit.INSTANCE;
            }
            case 14: {
                String event = (String) obj;
                ((MochaIME) this.e).onClipboardChanged(event);
                return Unit.INSTANCE;
            }
            case 15: {
                String event = (String) obj;
                ((MochaIME) this.e).onClipboardChanged(event);
                return Unit.INSTANCE;
            }
            // The view goes to the keyboard view manager for full-screen display. Here e must be a
            // KeyboardViewManager, not just any ViewsHandler.
            case 16: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "p0");
                ((KeyboardViewManager) ((ViewsHandler) this.e)).showFullScreenView(view);
                return Unit.INSTANCE;
            }
            case 17: {
                NetworkEvent networkEvent = (NetworkEvent) obj;
                Intrinsics.checkNotNullParameter(networkEvent, "p0");
                MiviLorPresenter presenter = (MiviLorPresenter) this.e;
                // A reconnect restarts loading only when the last load failed or never ran (state
                // Failed or None). Any other state, and any event that is not NetworkConnected,
                // leaves the presenter unchanged.
                if (networkEvent instanceof NetworkConnected) {
                    LoadState state_ = presenter.viewState;
                    state_.getClass();
                    if (state_ == LoadState.Failed || state_ == LoadState.None) {
                        presenter.showLoading();
                    }
                }
                else {
                    presenter.getClass();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((ErrorPresenter) this.e).showError(error);
                return Unit.INSTANCE;
            }
            case 19: {
                FilterItem filter = (FilterItem) obj;
                Intrinsics.checkNotNullParameter(filter, "p0");
                MiviLorPresenter presenter = (MiviLorPresenter) (MiviLorPresenterContract) this.e;
                presenter.getClass();
                FilterType type_ = filter.type;
                AnalyticsTracker analytics_ = presenter.analytics;
                ScreenEvent event_ = presenter.screenAnalytics;
                ArrayList filterType = null;
                // If a screen event is already recorded, a button-tap event naming the chosen
                // filter's key is first sent against that earlier screen.
                if (event_ != null) {
                    String n = type_.getKey();
                    AnalyticsEvent event = TrackingUtils.createButtonTappedEvent(n, event_, null, null, 12);
                    ((Analytics) analytics_).dispatch(event, false);
                }
                // A screen-shown event for social_hub, with the filter key as its type, is always
                // sent. The new ScreenEvent then replaces screenAnalytics, so the next filter tap
                // reports its button event against this screen.
                String n2 = type_.getKey();
                ScreenEvent filterKey = new ScreenEvent("social_hub", n2);
                AnalyticsEvent event = AnalyticsEventBuilder.create(0, "ui_screen_shown", "name", "social_hub");
                event.putProperty("type", n2);
                ((Analytics) analytics_).dispatch(event, false);
                presenter.screenAnalytics = filterKey;

                // The old selection is cleared and its listener fired before the new one is set.
                // Because of this order, tapping the filter that is already selected still leaves
                // it selected.
                FilterItem selectedSection = presenter.selectedSection;
                if (selectedSection != null) {
                    selectedSection.selected = false;
                    ((Function0) selectedSection.listener).invoke();
                }
                filter.selected = true;
                ((Function0) filter.listener).invoke();
                presenter.selectedSection = filter;

                // ALL shows the presenter's whole items list as it is. Any other type keeps only
                // the videos whose entry in itemFilters equals this filter. Example: items [v1,
                // v2, v3] with itemFilters {v1: F, v2: G, v3: F} and filter F give [v1, v3]. A
                // null itemFilters matches nothing and gives an empty list.
                if (type_ == FilterType.ALL) {
                    filterType = presenter.items;
                } else {
                    ArrayList items_ = presenter.items;
                    if (items_ != null) {
                        filterType = new ArrayList<>();
                        for (Object item : items_) {
                            VideoInfo video = (VideoInfo) item;
                            LinkedHashMap map = presenter.itemFilters;
                            if (Intrinsics.areEqual(map != null ? (FilterItem) map.get(video) : null, filter)) {
                                filterType.add(item);
                            }
                        }
                    }
                }
                // When the presenter has no items list, nothing is shown, although the selection
                // and analytics above have already changed.
                if (filterType != null) {
                    presenter.showItems(filter, filterType);
                }
                return Unit.INSTANCE;
            }
            // Kinds 20 and 21 both open the link from the presenter's context through LinkOpener.
            case 20: {
                String link = (String) obj;
                Intrinsics.checkNotNullParameter(link, "p0");
                MiviLorPresenter presenter = (MiviLorPresenter) (MiviLorPresenterContract) this.e;
                presenter.getClass();
                LinkOpener.open(presenter.context, link, 14);
                return Unit.INSTANCE;
            }
            case 21: {
                String link = (String) obj;
                Intrinsics.checkNotNullParameter(link, "p0");
                MiviLorPresenter presenter = (MiviLorPresenter) (MiviLorPresenterContract) this.e;
                presenter.getClass();
                LinkOpener.open(presenter.context, link, 14);
                return Unit.INSTANCE;
            }
            // Kind 22 and every unlisted kind pass the text to the static
            // KeyboardAnalyticsSession.onTextTyped2, with the session as its first argument.
            case 22: {
                CharSequence restart = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(restart, "p0");
                KeyboardAnalyticsSession.onTextTyped2((KeyboardAnalyticsSession) this.e, restart);
                return Unit.INSTANCE;
            }
            default: {
                CharSequence restart = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(restart, "p0");
                KeyboardAnalyticsSession.onTextTyped2((KeyboardAnalyticsSession) this.e, restart);
                return Unit.INSTANCE;
            }
        }
    }
}
