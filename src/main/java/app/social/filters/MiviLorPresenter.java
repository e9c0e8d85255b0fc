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

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.KeyboardAnalytics;
import analytics.ScreenEvent;
import app.di2.ActionDispatcher;
import app.core.AppContextProvider;
import app.core.LaunchKt;
import app.core.LinkOpener;
import app.core.SchedulerProvider;
import app.dispatch.DispatchLambda;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.KeysHandlerImpl;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.CallbackDispatcher;
import app.telemetry.helpers.SdkUtils;
import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.MiviLorListAdvert;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;
import com.qualeren.sdk.internal.framework.route.ActionConsumer;
import com.qualeren.sdk.search.internal.impressions.ImpressionAction;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import layouts.AppComponents;

import mb.Intrinsics;

import network.NetworkObserver;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.DateTimeFormat;

import platforms.SocialItemType;
import player.PlayerView;
import tracking.AnalyticsTracker;
import Wa.Provider;

/**
 * Presenter for the social hub panel. attach() and detach() bracket one visible session. Fields
 * set during a session (items, itemToSection, selection, overlayShown) are reset in detach so the
 * next attach starts over from Loading.
 */
public final class MiviLorPresenter implements MiviLorPresenterContract, ImeLifecycleListener {
    public final ErrorPresenter errorPresenter;
    public final SchedulerProvider schedulers;
    public final Provider viewProvider;
    public final LinkOpener linkNavigator;
    public final NetworkObserver networkObserver;
    public final LifecycleOwner lifecycleOwner;
    public final ViewsHandler viewsHandler;
    public final AppContextProvider humanDateFormatter;
    public final Context context;
    public final KeysHandler keysHandler;
    public final Analytics analytics;
    public final Editor editor;
    public final KeyboardAnalytics keyboardAnalytics;
    public MiviLorView itemsView;
    public CompositeDisposable compositeDisposable;
    public ModelDependencyProvider database;

    public MiviLorButton button;
    public ViewState viewState = ViewState.None;

    /**
     * Shared preferences are resolved lazily. They are only read when items are loaded, to count
     * how often the info item has been shown.
     */
    public final Ya.m_2 preferences = sb.G_2.V(new DispatchLambda(this, 14));
    public FilterItem selectedSection;
    public boolean showFilters;

    /**
     * Stays null until the first load completes, and is set back to null on detach.
     */
    public ArrayList items;
    public VideoInfo selection;
    public boolean overlayShown;
    /**
     * Maps each item to its platform's filter section. Items whose platform maps to no section are
     * left out.
     */
    public LinkedHashMap itemToSection;
    public boolean showInfoItem;
    public InfoItemData infoItemData;

    public final Pc.e_2 scope = Kc.A_2.c();
    public ScreenEvent screenAnalytics;

    /**
     * navigator is null-checked but not stored; nothing in this class uses it.
     */
    public MiviLorPresenter(ErrorPresenter errorPresenter, SchedulerProvider schedulerProvider, Provider provider, LinkOpener linkOpener, NetworkObserver networkObserver, LifecycleOwner lifecycleOwner, ViewsHandler viewsHandler, AppContextProvider appContextProvider, Context context, KeysHandler keysHandler, Navigator navigator, Analytics analytics, Editor editor, KeyboardAnalytics keyboardAnalytics) {
        Intrinsics.f(errorPresenter, "errorPresenter");
        Intrinsics.f(schedulerProvider, "schedulers");
        Intrinsics.f(linkOpener, "linkNavigator");
        Intrinsics.f(networkObserver, "networkObserver");
        Intrinsics.f(lifecycleOwner, "lifecycleOwner");
        Intrinsics.f(viewsHandler, "viewsHandler");
        Intrinsics.f(appContextProvider, "humanDateFormatter");
        Intrinsics.f(context, "context");
        Intrinsics.f(keysHandler, "keysHandler");
        Intrinsics.f(navigator, "navigator");
        Intrinsics.f(analytics, "analytics");
        Intrinsics.f(editor, "editor");
        Intrinsics.f(keyboardAnalytics, "keyboardAnalytics");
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

    @Override
    public void attach() {
        // Registers the key callback before the view is built, so back handling works from the
        // first frame. detach removes an equivalent instance.
        ActionDispatcher actionDispatcher = new ActionDispatcher(2, this, MiviLorPresenter.class, "onKeyPressed", "onKeyPressed(II)Z", 0, 8);
        KeysHandlerImpl keysHandlerImpl = (KeysHandlerImpl) this.keysHandler;
        keysHandlerImpl.ime.keyPressedCallbacks.add(actionDispatcher);
        ((LifecycleOwnerImpl) this.lifecycleOwner).addListener(this);
        ButtonBase buttonBase = this.button;
        // button must be set before attach. Without it this throws before anything else is
        // registered.
        if (buttonBase == null) {
            Intrinsics.m("button");
            throw null;
        }
        buttonBase.setVisible(true);
        // A new container is created for every session because detach disposes the previous one,
        // and a disposed container cannot take new subscriptions.
        this.compositeDisposable = new CompositeDisposable();
        // A new view is fetched on each attach and wired to this presenter before any item can be
        // clicked.
        MiviLorView miviLorView = (MiviLorView) this.viewProvider.get();
        InfoItemData itemData = this.infoItemData;
        // infoItemData must be set before attach. The adapter below needs it, and this throws
        // otherwise.
        if (itemData == null) {
            Intrinsics.m("infoItemData");
            throw null;
        }
        miviLorView.infoItemData = itemData;
        miviLorView.presenter = this;
        miviLorView.linkCallbacks.onExternalLinkClicked = new CallbackDispatcher(1, this, MiviLorPresenterContract.class, "onVideoExternalLinkClicked", "onVideoExternalLinkClicked(Ljava/lang/String;)V", 0, 20);
        miviLorView.playerCallbacks.onExternalLinkClicked = new CallbackDispatcher(1, this, MiviLorPresenterContract.class, "onVideoExternalLinkClicked", "onVideoExternalLinkClicked(Ljava/lang/String;)V", 0, 21);
        ActionDispatcher onItemClicked = new ActionDispatcher(2, this, MiviLorPresenterContract.class, "onItemClicked", "onItemClicked(Lcom/qualeren/keyboard/miviLor/internal/MiviLorContract$ItemView;I)V", 0, 10);
        ActionDispatcher onShareClicked = new ActionDispatcher(2, this, MiviLorPresenterContract.class, "onShareClicked", "onShareClicked(Lcom/qualeren/keyboard/miviLor/internal/MiviLorContract$ItemView;I)V", 0, 11);
        ActionDispatcher onPlayClicked = new ActionDispatcher(2, this, MiviLorPresenterContract.class, "onPlayClicked", "onPlayClicked(Lcom/qualeren/keyboard/miviLor/internal/MiviLorContract$ItemView;I)V", 0, 12);
        ImpressionAction onInfoItemClosed = new ImpressionAction(0, this, MiviLorPresenterContract.class, "onInfoItemClosed", "onInfoItemClosed()V", 0, 24);
        InfoItemData viewItemData = miviLorView.infoItemData;
        if (viewItemData == null) {
            Intrinsics.m("infoItemData");
            throw null;
        }
        miviLorView.adapter = new MiviLorInfoAdapter(miviLorView.styles, onItemClicked, onShareClicked, onPlayClicked, onInfoItemClosed, viewItemData);
        ((LifecycleOwnerImpl) miviLorView.lifecycleOwner).addListener(miviLorView.lifecycleCallback);
        // Assigned before showLoading so the loading adapter reaches this view.
        this.itemsView = miviLorView;
        showLoading();

        // Network events are handled on the main thread because the handler updates views. Any
        // stream error goes to the error presenter instead of crashing.
        Observable observable = this.networkObserver.observe().observeOn(this.schedulers.mainThread());
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, this, MiviLorPresenter.class, "onNetworkEvent", "onNetworkEvent(Lcom/qualeren/keyboard/utils/networkConnection/NetworkObserver$Event;)V", 0, 17);
        ActionConsumer actionConsumer = new ActionConsumer(callbackDispatcher, 25);
        ErrorPresenter errorPresenter = this.errorPresenter;
        CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(1, errorPresenter, ErrorPresenter.class, "showErrorMessage", "showErrorMessage(Ljava/lang/Throwable;)V", 0, 18);
        Disposable disposable = observable.subscribe(actionConsumer, new ActionConsumer(callbackDispatcher2, 26));
        // The subscription joins the session container, so detach ends it.
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            compositeDisposable2.add(disposable);
        } else {
            Intrinsics.m("compositeDisposable");
            throw null;
        }
    }

    /**
     * Hides the filter group and shows the loading adapter, then starts loading. Loading starts
     * even when no view is attached.
     */
    public final void showLoading() {
        this.showFilters = false;
        this.viewState = ViewState.Loading;
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            AppComponents appComponents = miviLorView.bindings;
            ((Group) appComponents.group).setVisibility(View.GONE);
            miviLorView.setMode(false);
            ((RecyclerView) appComponents.recycler).setAdapter(new LoadingAdapter(miviLorView.styles));
        }
        LaunchKt.launch(3, this.scope, null, new InfoLoader(this, null));
    }

    /**
     * Turns fetched items into view rows and filter sections, selects the initial section, updates
     * the info-item counter and tracks the screen event. Any MiviLorItem subtype other than the
     * three handled here throws.
     */
    public static final void updateItems(MiviLorPresenter presenter, List list) {
        Ya.m_2 lazy = presenter.preferences;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList videoInfoList = new ArrayList();
        LinkedHashMap videoInfoSectionsMap = new LinkedHashMap();
        for (MiviLorItem miviLorItem : (List<MiviLorItem>) list) {
            AppContextProvider appContextProvider = presenter.humanDateFormatter;
            String rawDate = miviLorItem.date;
            Context context = appContextProvider.context;
            Intrinsics.f(rawDate, "rawDate");
            // The locale is pinned to English so that parsing does not vary with the device
            // locale. The formatter is rebuilt only when its locale differs.
            Ad.a_2 formatter = DateTimeFormat.a("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Locale locale = Locale.ENGLISH;
            if (locale != formatter.c && (locale == null || !locale.equals(formatter.c))) {
                formatter = new Ad.a_2(formatter.a, formatter.b, locale, formatter.d, formatter.e);
            }
            DateTime now = (DateTime) appContextProvider.nowProvider.get();
            DateTime published;
            try {
                published = DateTime.d(rawDate, formatter);
            } catch (Throwable e) {
                published = now;
            }
            BaseSingleFieldPeriod days = Days.e(BaseSingleFieldPeriod.a(published, now, DurationFieldType.t));
            BaseSingleFieldPeriod months = Months.e(BaseSingleFieldPeriod.a(published, now, DurationFieldType.m));
            BaseSingleFieldPeriod years = Years.e(BaseSingleFieldPeriod.a(published, now, DurationFieldType.j));
            String date;
            // The order of the checks matters. Days are tested before months and months before
            // years, so only the coarsest unit that applies is used. For example, 40 days gives
            // months = 1, and 400 days gives months = 13 with years = 1.
            if (days.d() == 0) {
                date = context.getString(2131952082);
            } else if (days.d() == 1) {
                date = context.getString(2131952084);
            } else if (months.d() == 0) {
                date = context.getResources().getQuantityString(2131820564, days.d(), Integer.valueOf(days.d()));
            } else if (months.d() == 1) {
                date = context.getString(2131952081);
            } else if (months.d() < 12) {
                date = context.getResources().getQuantityString(2131820565, months.d(), Integer.valueOf(months.d()));
            } else if (years.d() == 1) {
                date = context.getString(2131952083);
            } else {
                date = context.getResources().getQuantityString(2131820566, years.d(), Integer.valueOf(years.d()));
            }
            SocialPlatform platform;
            VideoInfo videoInfo;
            if (miviLorItem instanceof MiviLorPlatformItem) {
                SocialItemType socialItemType = ((MiviLorPlatformItem) miviLorItem).platform;
                // This mapping follows the declaration order of SocialItemType, so reordering that
                // enum changes which platform each item gets. Unmatched types get no filter
                // section but are still listed.
                switch (socialItemType.ordinal()) {
                    case 3:
                        platform = SocialPlatform.TWITTER;
                        break;
                    case 4:
                        platform = SocialPlatform.FACEBOOK;
                        break;
                    case 5:
                        platform = SocialPlatform.INSTAGRAM;
                        break;
                    case 6:
                        platform = SocialPlatform.RSS;
                        break;
                    case 7:
                        platform = SocialPlatform.TIKTOK;
                        break;
                    default:
                        platform = null;
                        break;
                }
                videoInfo = new VideoInfo(socialItemType, miviLorItem.title, miviLorItem.url, miviLorItem.thumbnailUrl, date, null);
            } else if (miviLorItem instanceof MiviLorYoutubeItem) {
                platform = SocialPlatform.YOUTUBE;
                String title = miviLorItem.title;
                // YouTube titles arrive HTML-encoded
                String plainTitle = (Build.VERSION.SDK_INT >= 24 ? l1.c_2.a(title, 0) : Html.fromHtml(title)).toString();
                videoInfo = new VideoInfo(SocialItemType.YOUTUBE, plainTitle, miviLorItem.url, miviLorItem.thumbnailUrl, date, ((MiviLorYoutubeItem) miviLorItem).videoId);
            } else {
                // Every MiviLorItem handled here is exactly one of these three subclasses;
                // anything else throws.
                if (!(miviLorItem instanceof MiviLorTwitchItem)) {
                    throw new F5.e_2(0);
                }
                platform = SocialPlatform.TWITCH;
                videoInfo = new VideoInfo(SocialItemType.TWITCH, miviLorItem.title, miviLorItem.url, miviLorItem.thumbnailUrl, date, null);
            }
            videoInfoList.add(videoInfo);
            // Only one FilterItem is created per platform. All items from that platform share it,
            // so selecting it affects them together.
            if (platform != null) {
                FilterItem filterItem = (FilterItem) linkedHashMap.get(platform);
                if (filterItem == null) {
                    filterItem = new FilterItem(platform);
                    linkedHashMap.put(platform, filterItem);
                }
                videoInfoSectionsMap.put(videoInfo, filterItem);
            }
        }
        // Rekeys the shared sections by platform. Each platform that has at least one item ends up
        // with exactly one entry.
        Iterable iterable = videoInfoSectionsMap.values();
        int capacity = Za.B_2.M(Za.q_2.f0(iterable, 10));
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : iterable) {
            linkedHashMap2.put(((FilterItem) obj).platform, obj);
        }
        Map linkedHashMap3 = Za.B_2.V(linkedHashMap2);
        // ALL is added when there are two or more platforms, or none, so an empty list still has a
        // section to select. A single platform gets no ALL entry.
        if (linkedHashMap3.size() > 1 || linkedHashMap3.isEmpty()) {
            linkedHashMap3.put(SocialPlatform.ALL, new FilterItem(SocialPlatform.ALL));
        }
        ArrayList filters = new ArrayList();
        // Filters follow the order of the default list, and platforms missing from that list get
        // no chip. The bar is shown only when more than one chip results. For example, two
        // platforms plus ALL give three chips, while a single platform gives one chip and no bar.
        for (SocialPlatform platform : (Iterable<SocialPlatform>) FilterDefaults.defaultFilters) {
            FilterItem filterItem = (FilterItem) linkedHashMap3.get(platform);
            if (filterItem != null) {
                filters.add(filterItem);
            }
        }
        presenter.itemToSection = videoInfoSectionsMap;
        presenter.items = videoInfoList;
        presenter.showFilters = filters.size() > 1;
        // ALL is preferred as the initial selection. Without it, another section is picked from
        // the map.
        FilterItem item2 = (FilterItem) linkedHashMap3.get(SocialPlatform.ALL);
        if (item2 == null) {
            item2 = (FilterItem) Za.o_2.y0(linkedHashMap3.values());
        }
        // The previous section is deselected before the new one is selected, so at most one
        // section is marked selected at a time.
        FilterItem filterItem2 = presenter.selectedSection;
        if (filterItem2 != null) {
            filterItem2.selected = false;
            ((lb.a_2) filterItem2.onSelectionChanged).d();
        }
        if (item2 != null) {
            item2.selected = true;
            ((lb.a_2) item2.onSelectionChanged).d();
        }
        presenter.selectedSection = item2;
        // The info item shows on at most three loads. Counts 0, 1 and 2 show it and bump the
        // count, and from 3 on it stays hidden. The count is per load, not per display.
        int shownCount = ((SharedPreferences) lazy.getValue()).getInt("info_item_show_count", 0);
        boolean z = shownCount < 3;
        presenter.showInfoItem = z;
        if (z) {
            ((SharedPreferences) lazy.getValue()).edit().putInt("info_item_show_count", shownCount + 1).apply();
        }
        FilterItem filterItem3 = presenter.selectedSection;
        if (filterItem3 != null) {
            presenter.showItems(filterItem3, videoInfoList);
        }
        // The filter adapter is rebuilt on each load so that chips match the current platforms.
        // The view's presenter must already be set by attach.
        if (presenter.showFilters) {
            MiviLorView miviLorView = presenter.itemsView;
            if (miviLorView != null) {
                Ya.m_2 lazy2 = miviLorView.lazyRecycler;
                RecyclerView filtersRecycler = (RecyclerView) lazy2.getValue();
                FilterAdapterFactory filterAdapterFactory = miviLorView.filtersAdapterFactory;
                MiviLorPresenter hubPresenter = miviLorView.presenter;
                if (hubPresenter == null) {
                    Intrinsics.m("presenter");
                    throw null;
                }
                CallbackDispatcher onFilterClicked = new CallbackDispatcher(1, hubPresenter, MiviLorPresenterContract.class, "onFilterClicked", "onFilterClicked(Lcom/qualeren/keyboard/miviLor/internal/MiviLorContract$FilterView;)V", 0, 19);
                filtersRecycler.setAdapter(new FilterAdapter(filterAdapterFactory.context, filterAdapterFactory.abcBarStyles, filterAdapterFactory.styles, filters, onFilterClicked));
                ((AbcBarView) miviLorView.bindings.abcBar).setContextView((RecyclerView) lazy2.getValue());
            }
        }
        FilterItem filterItem4 = presenter.selectedSection;
        SocialPlatform platform2 = filterItem4 != null ? filterItem4.platform : null;
        MiviLorButton miviLorButton = presenter.button;
        if (miviLorButton == null) {
            Intrinsics.m("button");
            throw null;
        }
        Set filterTypes = miviLorButton.types;
        // With exactly one button type, the screen is named after that type. Locale.ROOT keeps the
        // name the same on every device locale. Otherwise the name is social_hub, and the type
        // comes from the selected section.
        ScreenEvent screenEvent = filterTypes.size() == 1 ? new ScreenEvent(((SocialItemType) Za.o_2.w0(filterTypes)).name().toLowerCase(Locale.ROOT), (String) null) : new ScreenEvent("social_hub", platform2 != null ? platform2.analyticsName() : "social_hub");
        Analytics analytics = presenter.analytics;
        AnalyticsEvent event = new AnalyticsEvent("ui_screen_shown", 0);
        event.put("name", screenEvent.name);
        String type = screenEvent.type;
        if (type != null) {
            event.put("type", type);
        }
        ((AnalyticsTracker) analytics).track(event, false);
        presenter.screenAnalytics = screenEvent;
    }

    /**
     * Only key code 4 is handled, and only while the overlay is shown. Returning true consumes the
     * key.
     */
    public static final boolean handleKeyPress(MiviLorPresenter miviLorPresenter, int i) {
        if (i != 4) {
            return false;
        }
        if (!miviLorPresenter.overlayShown) {
            return false;
        }
        // In portrait the selection is kept and the player goes back inline. A later rotation to
        // landscape then reopens full screen through updateViewLayout. In landscape the selection
        // is cleared and the list mode is restored.
        if (SdkUtils.isPortrait(miviLorPresenter.context)) {
            miviLorPresenter.overlayShown = false;
            MiviLorView miviLorView = miviLorPresenter.itemsView;
            if (miviLorView != null) {
                miviLorView.attachPlayerView();
            }
        } else {
            miviLorPresenter.selection = null;
            miviLorPresenter.overlayShown = false;
            MiviLorView miviLorView2 = miviLorPresenter.itemsView;
            if (miviLorView2 != null) {
                miviLorView2.setMode(miviLorPresenter.showFilters);
            }
        }
        return true;
    }

    @Override
    public final void updateViewLayout() {
        // Opens full screen only in landscape, with a selection, and when the overlay is not
        // already up. Repeated layout passes therefore do nothing.
        if (this.overlayShown || this.selection == null || SdkUtils.isPortrait(this.context)) {
            return;
        }
        showInfoItemView();
    }

    public final void showInfoItemView() {
        this.overlayShown = true;
        MiviLorView miviLorView = this.itemsView;
        if (miviLorView != null) {
            PlayerView playerView = miviLorView.player;
            View view = playerView != null ? playerView.getView() : null;
            if (view != null) {
                // The player view is removed from its current parent first. An Android view can
                // have only one parent, and adding it elsewhere while it is still attached throws.
                ViewParent parent = view.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(view);
                }
                ((KeyboardViewManager) miviLorView.viewsHandler).showFullScreenView(view);
                PlayerView playerView2 = miviLorView.player;
                if (playerView2 != null) {
                    playerView2.setInline(false);
                }
            }
        }
    }

    public final void showItems(FilterItem filterItem, List list) {
        List arrayList = list;
        // True only when ALL is both the section passed in and selected. That decides whether the
        // info header may show above a filtered list.
        boolean z = filterItem.platform == SocialPlatform.ALL && filterItem.selected;
        MiviLorListAdvert miviLorListAdvert = MochaSdk.Adverts().getMiviLorListAdvert();
        if (miviLorListAdvert != null) {
            Intrinsics.f(list, "itemsViews");
            Integer placementStart = miviLorListAdvert.getPlacementStart();
            int start = placementStart != null ? placementStart.intValue() : 0;
            Integer placementStep = miviLorListAdvert.getPlacementStep();
            int step = placementStep != null ? placementStep.intValue() : 0;
            // Adverts are inserted only when start or step is positive. With start 0 and step 2
            // the adverts land at positions 0, 3 and 6, with two items between them. The counter
            // advances for each advert, so those slots count as positions.
            if (start > 0 || step > 0) {
                ArrayList withAdverts = new ArrayList();
                int i = step + 1;
                int i2 = 0;
                for (VideoInfo videoInfo : (List<VideoInfo>) list) {
                    if (i2 == start || (step > 0 && (i2 - start) % i == 0)) {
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
            // The info header shows when it is enabled and either the filter bar is hidden or ALL
            // is selected.
            boolean z3 = this.showInfoItem && (!z2 || z);
            Intrinsics.f(arrayList, "items");
            RecyclerView recyclerView = (RecyclerView) miviLorView.bindings.recycler;
            recyclerView.r0();
            MiviLorInfoAdapter adapter = miviLorView.adapter;
            if (adapter == null) {
                Intrinsics.m("adapter");
                throw null;
            }
            adapter.iconsVisible = z2;
            adapter.e();
            adapter.items = arrayList;
            adapter.e();
            adapter.hasHeader = z3;
            adapter.e();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void detach() {
        // A new instance is created here to unregister the callback added in attach.
        ActionDispatcher actionDispatcher = new ActionDispatcher(2, this, MiviLorPresenter.class, "onKeyPressed", "onKeyPressed(II)Z", 0, 9);
        KeysHandlerImpl keysHandlerImpl = (KeysHandlerImpl) this.keysHandler;
        keysHandlerImpl.ime.keyPressedCallbacks.remove(actionDispatcher);
        ((LifecycleOwnerImpl) this.lifecycleOwner).removeListener(this);
        ButtonBase buttonBase = this.button;
        // Throws if attach never ran, because button would be unset.
        if (buttonBase == null) {
            Intrinsics.m("button");
            throw null;
        }
        buttonBase.setVisible(false);
        MiviLorView miviLorView = this.itemsView;
        // The view is torn down and the full-screen player hidden before the reference is dropped,
        // so no player view is left on screen.
        if (miviLorView != null) {
            miviLorView.detach();
            KeyboardViewManager viewManager = (KeyboardViewManager) miviLorView.viewsHandler;
            viewManager.restoreKeyboardLayout();
            viewManager.hideFullScreenView();
            ((LifecycleOwnerImpl) miviLorView.lifecycleOwner).removeListener(miviLorView.lifecycleCallback);
        }
        this.itemsView = null;
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Throws if detach runs without a prior attach.
        if (compositeDisposable == null) {
            Intrinsics.m("compositeDisposable");
            throw null;
        }
        compositeDisposable.dispose();
        ((KeyboardViewManager) this.viewsHandler).restoreKeyboardLayout();
        this.viewState = ViewState.None;
        this.selection = null;
        this.overlayShown = false;
        this.itemToSection = null;
        this.items = null;
        Kc.A_2.h(this.scope.b);
    }

    @Override
    public final ScreenEvent getAnalytics() {
        return this.screenAnalytics;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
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
