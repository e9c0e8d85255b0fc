/*
 * Drives the social hub screen inside the keyboard: attach wires key, lifecycle and network
 * callbacks, takes a MiviLorView and shows a loading list while InfoLoader runs in the coroutine
 * scope. updateItems turns a list of MiviLorItem into VideoInfo rows with relative dates, groups
 * them into FilterItem sections, picks the initial section and logs a screen event; showItems then
 * weaves in advert placeholders and hands the rows to the view's adapter. Back-key handling and
 * updateViewLayout move the player between inline and full-screen by orientation, tracked in
 * overlayShown and selection. button and infoItemData must be set before attach; detach undoes
 * attach, cancels scope jobs and clears loaded state.
 */
package app.social.filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import analytics.KeyboardAnalytics;
import app.analytics.ScreenEvent;
import app.core.AppContextProvider;
import app.core.LaunchKt;
import app.core.LinkOpener;
import app.core.SchedulerProvider;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.MiviLorListAdvert;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import components.AppComponents;

import kotlin.jvm.internal.Intrinsics;

import app.network.NetworkObserver;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

import platforms.SocialItemType;
import video.VideoPlayer;
import javax.inject.Provider;

public final class MiviLorPresenter implements MiviLorPresenterContract, ImeLifecycleListener {
    public final ErrorPresenter errorPresenter;
    public final SchedulerProvider schedulers;
    /**
     * Resolved only inside attach, so the view is obtained when the screen opens rather than when
     * the presenter is built.
     */
    public final Provider viewProvider;
    public final LinkOpener linkNavigator;
    public final NetworkObserver networkObserver;
    public final LifecycleOwner lifecycleOwner;
    public final ViewsHandler viewsHandler;
    /**
     * Supplies the Context used for the date strings and, through its provider, the current
     * DateTime that updateItems measures publish dates against.
     */
    public final AppContextProvider humanDateFormatter;
    public final Context context;
    public final KeysHandler keysHandler;
    public final Analytics analytics;
    public final Editor editor;
    public final KeyboardAnalytics keyboardAnalytics;
    /**
     * Set in attach and nulled in detach; every use null-checks it, so calls after detach only
     * change presenter state and touch no view.
     */
    public MiviLorView itemsView;
    /**
     * Created fresh on each attach and disposed in detach; detach throws if attach never ran.
     */
    public CompositeDisposable compositeDisposable;
    public ModelDependencyProvider database;

    /**
     * Must be assigned before attach and detach, which throw when it is unset; its filterTypes
     * also choose the screen event name in updateItems.
     */
    public MiviLorButton button;
    /**
     * None while detached, Loading once showLoading runs.
     */
    public ViewState viewState = ViewState.None;

    /**
     * Opened on first use in private mode (0); stores info_item_show_count, which caps how many
     * loads show the info header.
     */
    public final kotlin.Lazy<SharedPreferences> preferences = kotlin.LazyKt.lazy(() -> MiviLorPresenter.this.context.getSharedPreferences("mocha_social_hub_prefs", 0));
    /**
     * The FilterItem currently flagged selected; updateItems unflags the previous one before
     * flagging the new one.
     */
    public FilterItem selectedSection;
    /**
     * True only when two or more filter chips exist; it also decides the list mode, the row icons
     * and whether the info header needs ALL selected.
     */
    public boolean showFilters;

    /**
     * Every VideoInfo row from the last updateItems, in feed order, including rows with no
     * section; cleared on detach.
     */
    public ArrayList items;
    /**
     * The video chosen for playback; together with overlayShown it decides where the player view
     * lives. Cleared when leaving full-screen in landscape and on detach.
     */
    public VideoInfo selection;
    /**
     * True while the player view sits in the full-screen view; handleKeyPress only consumes keys
     * while it is set.
     */
    public boolean overlayShown;
    /**
     * Maps each VideoInfo to its shared FilterItem; rows whose platform has no filter are absent.
     */
    public LinkedHashMap itemToSection;
    /**
     * Decided once per updateItems from the stored counter, then combined with the filter state in
     * showItems.
     */
    public boolean showInfoItem;
    public InfoItemData infoItemData;

    /**
     * Main-thread scope for InfoLoader; detach cancels its children but keeps the scope itself
     * alive for the next attach.
     */
    public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
    /**
     * Last screen event sent by updateItems and returned by getAnalytics; null until the first
     * load and not cleared by detach.
     */
    public ScreenEvent screenAnalytics;

    /**
     * Only stores collaborators after null checks; nothing is registered, loaded or shown until
     * attach.
     */
    public MiviLorPresenter(ErrorPresenter errorPresenter, SchedulerProvider schedulerProvider, Provider provider, LinkOpener linkOpener, NetworkObserver networkObserver, LifecycleOwner lifecycleOwner, ViewsHandler viewsHandler, AppContextProvider appContextProvider, Context context, KeysHandler keysHandler, Navigator navigator, Analytics analytics, Editor editor, KeyboardAnalytics keyboardAnalytics) {
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulers");
        Intrinsics.checkNotNullParameter(linkOpener, "linkNavigator");
        Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(appContextProvider, "humanDateFormatter");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keysHandler, "keysHandler");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(keyboardAnalytics, "keyboardAnalytics");
        this.errorPresenter = errorPresenter;
        this.schedulers = schedulerProvider;
        this.viewProvider = provider;
        this.linkNavigator = linkOpener;
        this.networkObserver = networkObserver;
        this.lifecycleOwner = lifecycleOwner;
        this.viewsHandler = viewsHandler;
        this.humanDateFormatter = appContextProvider;
        this.context = context;
        this.keysHandler = keysHandler;
        this.analytics = analytics;
        this.editor = editor;
        this.keyboardAnalytics = keyboardAnalytics;
    }

    /**
     * Call order inside matters: the disposable container exists before the network subscription
     * is added to it, and itemsView is assigned before showLoading so the loading rows reach the
     * view.
     */
    @Override
    public void attach() {
        // Registers a HubKeyCallback for this presenter in the IME's key-pressed callbacks.
        HubKeyCallback actionDispatcher = new HubKeyCallback(this);
        ((app.keyboard.core.KeysHandlerImpl) this.keysHandler).ime.getKeyPressedCallbacks().add(actionDispatcher);
        this.lifecycleOwner.addLifecycleListener(this);
        ButtonBase buttonBase = this.button;
        if (buttonBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
            throw null;
        }
        buttonBase.setVisible(true);
        this.compositeDisposable = new CompositeDisposable();
        // The view receives infoItemData and a back reference before its adapter is built, because
        // the adapter takes the view's copy of infoItemData and throws if it is missing.
        MiviLorView miviLorView = (MiviLorView) this.viewProvider.get();
        InfoItemData itemData = this.infoItemData;
        if (itemData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoItemData");
            throw null;
        }
        miviLorView.infoItemData = itemData;
        miviLorView.presenter = this;
        // One RowAction per row button, told apart by the int code passed with the presenter.
        RowAction onItemClicked = new RowAction(this, 0);
        RowAction onShareClicked = new RowAction(this, 1);
        RowAction onPlayClicked = new RowAction(this, 2);
        InfoItemCloseAction onInfoItemClosed = new InfoItemCloseAction(this);
        InfoItemData viewItemData = miviLorView.infoItemData;
        if (viewItemData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoItemData");
            throw null;
        }
        miviLorView.adapter = new MiviLorInfoAdapter(miviLorView.styles, onItemClicked, onShareClicked, onPlayClicked, onInfoItemClosed, viewItemData);
        // Registers the view's onPresenterReady listener on the keyboard lifecycle; detach removes
        // it again.
        miviLorView.lifecycleOwner.addLifecycleListener(miviLorView.onPresenterReady);
        this.itemsView = miviLorView;
        showLoading();

        // Connectivity updates are delivered on the main thread to NetworkCallback; stream errors
        // are shown through the error presenter.
        Observable observable = this.networkObserver.observe().observeOn(this.schedulers.mainThread());
        NetworkCallback actionConsumer = new NetworkCallback(this);
        ErrorPresenter errorPresenter = this.errorPresenter;
        Disposable disposable = observable.subscribe(actionConsumer, error -> errorPresenter.showErrorMessage((Throwable) error));
        // Kept so detach can dispose the subscription along with any others.
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            compositeDisposable2.add(disposable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
    }

    /**
     * Puts the screen into Loading: hides the filter group, sets the view mode with filters off
     * and shows LoadingAdapter placeholder rows, then launches InfoLoader. When detached the view
     * work is skipped but the loader is still launched.
     */
    public final void showLoading() {
        // Filters stay hidden until updateItems knows whether more than one chip exists.
        this.showFilters = false;
        this.viewState = ViewState.Loading;
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            AppComponents appComponents = miviLorView.bindings;
            ((Group) appComponents.group).setVisibility(View.GONE);
            miviLorView.setMode(false);
            ((RecyclerView) appComponents.list).setAdapter(new LoadingAdapter(miviLorView.styles));
        }
        // The loader runs in scope, so cancelChildren in detach stops a load still in flight.
        LaunchKt.launch(3, this.scope, null, new InfoLoader(this, null));
    }

    /**
     * Turns fetched items into view rows and filter sections, selects the initial section, updates
     * the info-item counter and tracks the screen event. Any MiviLorItem subtype other than the
     * three handled here throws.
     */
    public static final void updateItems(MiviLorPresenter presenter, List list) {
        // Loop per item: format a relative date, map the item to a SocialFilter and a VideoInfo,
        // and record its section. linkedHashMap keeps one FilterItem per SocialFilter, so all rows
        // of a platform share one section object.
        kotlin.Lazy<SharedPreferences> lazy = presenter.preferences;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList videoInfoList = new ArrayList();
        LinkedHashMap videoInfoSectionsMap = new LinkedHashMap();
        for (MiviLorItem miviLorItem : (List<MiviLorItem>) list) {
            AppContextProvider appContextProvider = presenter.humanDateFormatter;
            String rawDate = miviLorItem.date;
            Context context = appContextProvider.context;
            Intrinsics.checkNotNullParameter(rawDate, "rawDate");
            // Expects a timestamp with milliseconds and a numeric zone offset, parsed with English
            // rules.
            org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withLocale(Locale.ENGLISH);
            DateTime now = (DateTime) appContextProvider.provider.get();
            DateTime published;
            try {
                published = DateTime.parse(rawDate, formatter);
            } catch (Throwable e) {
                // An unparseable date falls back to now, so such an item is labelled with the
                // zero-day string.
                published = now;
            }
            Days days = Days.daysBetween(published, now);
            Months months = Months.monthsBetween(published, now);
            Years years = Years.yearsBetween(published, now);
            // Label rules in order: 0 days, 1 day, under a month (day plural), exactly one month,
            // under 12 months (month plural), one year, else year plural. E.g. 10 days back gives
            // the day plural with 10; 40 days gives the one-month string; 400 days gives 13 months
            // and 1 year, so the one-year string.
            String date;
            if (days.getDays() == 0) {
                date = context.getString(2131952082);
            } else if (days.getDays() == 1) {
                date = context.getString(2131952084);
            } else if (months.getMonths() == 0) {
                date = context.getResources().getQuantityString(2131820564, days.getDays(), Integer.valueOf(days.getDays()));
            } else if (months.getMonths() == 1) {
                date = context.getString(2131952081);
            } else if (months.getMonths() < 12) {
                date = context.getResources().getQuantityString(2131820565, months.getMonths(), Integer.valueOf(months.getMonths()));
            } else if (years.getYears() == 1) {
                date = context.getString(2131952083);
            } else {
                date = context.getResources().getQuantityString(2131820566, years.getYears(), Integer.valueOf(years.getYears()));
            }
            SocialFilter platform;
            VideoInfo videoInfo;
            if (miviLorItem instanceof MiviLorPlatformItem) {
                SocialItemType socialItemType = ((MiviLorPlatformItem) miviLorItem).platform;
                // Only ordinals 3 to 7 map to a filter; any other platform type gets no section,
                // but its row is still added to the list.
                switch (socialItemType.ordinal()) {
                    case 3:
                        platform = SocialFilter.TWITTER;
                        break;
                    case 4:
                        platform = SocialFilter.FACEBOOK;
                        break;
                    case 5:
                        platform = SocialFilter.INSTAGRAM;
                        break;
                    case 6:
                        platform = SocialFilter.RSS;
                        break;
                    case 7:
                        platform = SocialFilter.TIKTOK;
                        break;
                    default:
                        platform = null;
                        break;
                }
                videoInfo = new VideoInfo(socialItemType, miviLorItem.title, miviLorItem.url, miviLorItem.thumbnailUrl, date, null);
            } else if (miviLorItem instanceof MiviLorYoutubeItem) {
                platform = SocialFilter.YOUTUBE;
                String title = miviLorItem.title;
                // YouTube titles arrive HTML-encoded
                String plainTitle = (Build.VERSION.SDK_INT >= 24 ? androidx.core.text.HtmlCompat.fromHtml(title, 0) : Html.fromHtml(title)).toString();
                // Only YouTube rows carry a video id; the other branches pass null.
                videoInfo = new VideoInfo(SocialItemType.YOUTUBE, plainTitle, miviLorItem.url, miviLorItem.thumbnailUrl, date, ((MiviLorYoutubeItem) miviLorItem).videoId);
            } else {
                // Every MiviLorItem handled here is exactly one of these three subclasses;
                // anything else throws.
                if (!(miviLorItem instanceof MiviLorTwitchItem)) {
                    // Kotlin's exception for an unmatched when branch, so an unknown subtype stops
                    // the whole update before any state is changed.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                platform = SocialFilter.TWITCH;
                videoInfo = new VideoInfo(SocialItemType.TWITCH, miviLorItem.title, miviLorItem.url, miviLorItem.thumbnailUrl, date, null);
            }
            // Every item becomes a row whether or not it has a section.
            videoInfoList.add(videoInfo);
            if (platform != null) {
                FilterItem filterItem = (FilterItem) linkedHashMap.get(platform);
                if (filterItem == null) {
                    filterItem = new FilterItem(platform);
                    linkedHashMap.put(platform, filterItem);
                }
                // Links the row to its shared section; rows without a platform filter stay out of
                // this map.
                videoInfoSectionsMap.put(videoInfo, filterItem);
            }
        }
        // Collects the distinct sections keyed by filter type in first-seen order; the capacity
        // only sizes the map.
        Iterable iterable = videoInfoSectionsMap.values();
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : iterable) {
            linkedHashMap2.put(((FilterItem) obj).type, obj);
        }
        Map linkedHashMap3 = kotlin.collections.MapsKt.toMutableMap(linkedHashMap2);
        // ALL is added when there are several platforms or none: Twitter and YouTube rows give
        // TWITTER, YOUTUBE and ALL; YouTube alone gives just YOUTUBE; an empty list gives just
        // ALL. So the map is never empty after this.
        if (linkedHashMap3.size() > 1 || linkedHashMap3.isEmpty()) {
            linkedHashMap3.put(SocialFilter.ALL, new FilterItem(SocialFilter.ALL));
        }
        ArrayList filters = new ArrayList();
        // Orders the chips by FilterDefaults.defaultFilters; a section whose type is not listed
        // there gets no chip.
        for (SocialFilter platform : (Iterable<SocialFilter>) FilterDefaults.defaultFilters) {
            FilterItem filterItem = (FilterItem) linkedHashMap3.get(platform);
            if (filterItem != null) {
                filters.add(filterItem);
            }
        }
        presenter.itemToSection = videoInfoSectionsMap;
        presenter.items = videoInfoList;
        // The filter bar only appears with two or more chips, so a single-platform feed shows
        // none.
        presenter.showFilters = filters.size() > 1;
        // Initial section is ALL when present, otherwise the only section, since without ALL the
        // map holds exactly one entry.
        FilterItem item2 = (FilterItem) linkedHashMap3.get(SocialFilter.ALL);
        if (item2 == null) {
            item2 = (FilterItem) kotlin.collections.CollectionsKt.firstOrNull(linkedHashMap3.values());
        }
        // The old section is unflagged and its listener run before the new one is flagged, so at
        // most one chip shows as selected.
        FilterItem filterItem2 = presenter.selectedSection;
        if (filterItem2 != null) {
            filterItem2.selected = false;
            ((kotlin.jvm.functions.Function0) filterItem2.listener).invoke();
        }
        if (item2 != null) {
            item2.selected = true;
            ((kotlin.jvm.functions.Function0) item2.listener).invoke();
        }
        presenter.selectedSection = item2;
        // The info header is offered on the first three loads: stored counts 0, 1 and 2 show it
        // and are incremented; from 3 on it stays hidden.
        int shownCount = ((SharedPreferences) lazy.getValue()).getInt("info_item_show_count", 0);
        boolean z = shownCount < 3;
        presenter.showInfoItem = z;
        if (z) {
            ((SharedPreferences) lazy.getValue()).edit().putInt("info_item_show_count", shownCount + 1).apply();
        }
        FilterItem filterItem3 = presenter.selectedSection;
        if (filterItem3 != null) {
            // Passes the full row list; showItems uses the section only to decide header
            // visibility and does not filter the rows.
            presenter.showItems(filterItem3, videoInfoList);
        }
        // The filter adapter is built only when chips are shown; its click callback targets the
        // view's presenter, which attach set to this presenter.
        if (presenter.showFilters) {
            MiviLorView miviLorView = presenter.itemsView;
            if (miviLorView != null) {
                kotlin.Lazy lazy2 = miviLorView.lazyRecycler;
                RecyclerView filtersRecycler = (RecyclerView) lazy2.getValue();
                FilterAdapterFactory filterAdapterFactory = miviLorView.filtersAdapterFactory;
                MiviLorPresenter hubPresenter = miviLorView.presenter;
                if (hubPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                FilterClickCallback onFilterClicked = new FilterClickCallback(hubPresenter);
                filtersRecycler.setAdapter(new FilterAdapter(filterAdapterFactory.context, filterAdapterFactory.abcBarStyles, filterAdapterFactory.styles, filters, onFilterClicked));
                ((AbcBarView) miviLorView.bindings.abcBar).setContextView((RecyclerView) lazy2.getValue());
            }
        }
        // Screen event: a button limited to exactly one SocialItemType reports that type's
        // lowercased name with no type, e.g. YOUTUBE gives youtube; otherwise the name is
        // social_hub and the type is the selected section's lowercased name, or social_hub when no
        // section is selected.
        FilterItem filterItem4 = presenter.selectedSection;
        SocialFilter platform2 = filterItem4 != null ? filterItem4.type : null;
        MiviLorButton miviLorButton = presenter.button;
        if (miviLorButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
            throw null;
        }
        Set filterTypes = miviLorButton.filterTypes;
        ScreenEvent screenEvent = filterTypes.size() == 1 ? new ScreenEvent(((SocialItemType) kotlin.collections.CollectionsKt.first((Iterable) filterTypes)).name().toLowerCase(Locale.ROOT), (String) null) : new ScreenEvent("social_hub", platform2 != null ? platform2.name().toLowerCase(Locale.ROOT) : "social_hub");
        Analytics analytics = presenter.analytics;
        // Sends ui_screen_shown with the name and, only when present, the type, then keeps the
        // event for getAnalytics.
        AnalyticsEvent event = new AnalyticsEvent("ui_screen_shown", 0);
        event.putString("name", screenEvent.name);
        String type = screenEvent.type;
        if (type != null) {
            event.putString("type", type);
        }
        analytics.dispatch(event, false);
        presenter.screenAnalytics = screenEvent;
    }

    /**
     * Consumes only key code 4 while the overlay is shown; any other key, or this key without an
     * overlay, returns false so the keyboard handles it. Portrait puts the player back inline and
     * keeps the selection; landscape drops the selection and restores the list mode for the
     * current filter state.
     */
    public static final boolean handleKeyPress(MiviLorPresenter miviLorPresenter, int i) {
        if (i != 4) {
            return false;
        }
        if (!miviLorPresenter.overlayShown) {
            return false;
        }
        if (SdkUtils.isPortrait(miviLorPresenter.context)) {
            miviLorPresenter.overlayShown = false;
            MiviLorView miviLorView = miviLorPresenter.itemsView;
            if (miviLorView != null) {
                miviLorView.attachPlayerView();
            }
        } else {
            // Clearing selection keeps updateViewLayout from sending the player straight back to
            // full-screen, since it only does that in landscape with a selection.
            miviLorPresenter.selection = null;
            miviLorPresenter.overlayShown = false;
            MiviLorView miviLorView2 = miviLorPresenter.itemsView;
            if (miviLorView2 != null) {
                miviLorView2.setMode(miviLorPresenter.showFilters);
            }
        }
        return true;
    }

    /**
     * In landscape with a selected video and no overlay, moves the player full-screen; in
     * portrait, with nothing selected, or when already full-screen it returns at once, so repeated
     * layout passes change nothing.
     */
    @Override
    public final void updateViewLayout() {
        if (this.overlayShown || this.selection == null || SdkUtils.isPortrait(this.context)) {
            return;
        }
        showInfoItemView();
    }

    /**
     * overlayShown is set even when there is no view or player, so handleKeyPress still consumes
     * the next key 4.
     */
    public final void showInfoItemView() {
        this.overlayShown = true;
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            VideoPlayer playerView = miviLorView.player;
            View view = playerView != null ? playerView.getView() : null;
            if (view != null) {
                // A View may have only one parent, so the player is removed from its inline
                // container before the full-screen view adds it; adding it while still parented
                // would throw.
                ViewParent parent = view.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(view);
                }
                ((KeyboardViewManager) miviLorView.viewsHandler).showFullScreenView(view);
                VideoPlayer playerView2 = miviLorView.player;
                if (playerView2 != null) {
                    playerView2.setInline(false);
                }
            }
        }
    }

    /**
     * Weaves advert placeholders into the rows unless the upgrade state is ad-free, then gives the
     * adapter the icons flag, the rows and the header flag. The header shows only when
     * showInfoItem is set and either there is no filter bar or ALL is the selected section.
     */
    public final void showItems(FilterItem filterItem, List list) {
        List arrayList = list;
        boolean z = filterItem.type == SocialFilter.ALL && filterItem.selected;
        MiviLorListAdvert miviLorListAdvert = MochaSdk.Adverts().getMiviLorListAdvert();
        // No adverts in the list while the user is in the ad-free window.
        if (MochaSdk.UpgradeSdk().getUpgradeState() == upgrade.AdFreeState.INSTANCE) {
            miviLorListAdvert = null;
        }
        if (miviLorListAdvert != null) {
            Intrinsics.checkNotNullParameter(list, "itemsViews");
            Integer placementStart = miviLorListAdvert.getPlacementStart();
            // A missing start or step counts as 0; with both 0 no adverts are inserted.
            int start = placementStart != null ? placementStart.intValue() : 0;
            Integer placementStep = miviLorListAdvert.getPlacementStep();
            int step = placementStep != null ? placementStep.intValue() : 0;
            if (start > 0 || step > 0) {
                ArrayList withAdverts = new ArrayList();
                // Positions count output slots, adverts included. An advert goes at slot start,
                // then every step+1 slots, leaving step feed rows between adverts. E.g. start 2,
                // step 3, rows A to F: A B ad C D E ad F. A positive start with step 0 gives one
                // advert; a list too short to reach start gets none, as adverts only go before an
                // existing row.
                int i = step + 1;
                int i2 = 0;
                for (VideoInfo videoInfo : (List<VideoInfo>) list) {
                    if (i2 == start || (step > 0 && i2 > start && (i2 - start) % i == 0)) {
                        withAdverts.add(new VideoInfo(SocialItemType.ADVERT, "", "", null, "", null));
                        i2++;
                    }
                    withAdverts.add(videoInfo);
                    i2++;
                }
                arrayList = withAdverts;
            }
        }
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            boolean z2 = this.showFilters;
            boolean z3 = this.showInfoItem && (!z2 || z);
            Intrinsics.checkNotNullParameter(arrayList, "items");
            RecyclerView recyclerView = (RecyclerView) miviLorView.bindings.list;
            // Stops any scroll in progress before the rows change under the RecyclerView.
            recyclerView.stopScroll();
            MiviLorInfoAdapter adapter = miviLorView.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.iconsVisible = z2;
            adapter.notifyDataSetChanged();
            adapter.items = arrayList;
            adapter.notifyDataSetChanged();
            adapter.hasHeader = z3;
            adapter.notifyDataSetChanged();
            // Setting the adapter again replaces whatever the list showed before, such as the
            // LoadingAdapter set by showLoading.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reverses attach: unregisters callbacks, hides the button, returns the player and keyboard
     * layout to normal, disposes subscriptions and cancels loader jobs. Needs a prior attach,
     * since it throws when button or compositeDisposable was never set.
     */
    @Override
    public void detach() {
        HubKeyCallback actionDispatcher = new HubKeyCallback(this);
        ((app.keyboard.core.KeysHandlerImpl) this.keysHandler).ime.getKeyPressedCallbacks().remove(actionDispatcher);
        this.lifecycleOwner.removeLifecycleListener(this);
        ButtonBase buttonBase = this.button;
        if (buttonBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
            throw null;
        }
        buttonBase.setVisible(false);
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            // The player and full-screen view are torn down while the view is still reachable,
            // before itemsView is dropped below.
            miviLorView.detachPlayerView();
            KeyboardViewManager viewManager = (KeyboardViewManager) miviLorView.viewsHandler;
            viewManager.restoreKeyboardLayout();
            viewManager.removeFullScreenView();
            miviLorView.lifecycleOwner.removeLifecycleListener(miviLorView.onPresenterReady);
        }
        this.itemsView = null;
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
        compositeDisposable.dispose();
        ((KeyboardViewManager) this.viewsHandler).restoreKeyboardLayout();
        // The next attach starts from None with nothing selected or loaded; showFilters,
        // selectedSection and showInfoItem keep their values until updateItems replaces them.
        this.viewState = ViewState.None;
        this.selection = null;
        this.overlayShown = false;
        this.itemToSection = null;
        this.items = null;
        // Cancels jobs in scope without cancelling the scope, so showLoading can launch again
        // after the next attach.
        kotlinx.coroutines.JobKt.cancelChildren(this.scope.getCoroutineContext(), null);
    }

    /**
     * Returns the event from the last updateItems, or null before the first load.
     */
    @Override
    public final ScreenEvent getAnalytics() {
        return this.screenAnalytics;
    }

    /**
     * The remaining lifecycle callbacks do nothing.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
