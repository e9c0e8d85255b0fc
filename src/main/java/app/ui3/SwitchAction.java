/*
 * Zero-argument function references bound to a receiver object; a case id chosen at construction
 * picks the receiver method that invoke runs and the type that this.receiver is cast to. The
 * actions refresh the expand-button adapter, cancel or finish ad timers, clear notifications,
 * launch chat coroutines on the presenter's scope and dispatcher, apply wallpaper to home, lock or
 * both, reset the search panel, update theme and sticker state, and record personalised search
 * info choices. Each case returns Unit.INSTANCE or throws.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationManager;

import java.util.List;

import app.ads.banner.BannerAdPresenter;
import app.ads.timer.AdTimer;
import app.chat2.ChatPresenter;
import app.chat2.LoadChatCoroutine;
import app.chat2.ProcessStateCoroutine;
import app.chat2.ResetChatCoroutine;
import app.chat2.SaveChatCoroutine;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.home.HomePresenter;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchPanelView;
import app.startup.StartupInitializer;
import app.stickers.ui.StickerPacksViewModel;
import app.toolbar.ToolbarButtonsView;
import app.wallpaper.WallpaperPresenter;
import app.wallpaper.WallpaperTarget;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter;
import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.internal.framework.route.RouteStates;
import com.qualeren.sdk.search.internal.impressions.ImpressionTracker;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import pack.SectionItem;

import kotlin.collections.CollectionsKt;

import keyboard.di.StateHolder;

import themes.pager.ThemeLauncher;

import browser.BrowserPopupBinding;

public final class SwitchAction extends FunctionReference implements Function0 {
    public final int caseId;

    /**
     * i3 is kept as caseId and never reaches the superclass; the other six arguments go to the
     * FunctionReference constructor.
     */
    public SwitchAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.caseId = i3;
    }

    @Override
    public final Object invoke() {
        // The case id selects which bound receiver method this reference runs.
        switch (this.caseId) {
            // Cases 0 to 3 share one action, so several references can refresh the same
            // controller's adapter.
            case 0:
                ExpandButtonController.refreshAdapter((ExpandButtonController) this.receiver);
                return Unit.INSTANCE;
            case 1:
                ExpandButtonController.refreshAdapter((ExpandButtonController) this.receiver);
                return Unit.INSTANCE;
            case 2:
                ExpandButtonController.refreshAdapter((ExpandButtonController) this.receiver);
                return Unit.INSTANCE;
            case 3:
                ExpandButtonController.refreshAdapter((ExpandButtonController) this.receiver);
                return Unit.INSTANCE;
            case 4:
                ((AdTimer) this.receiver).cancel();
                return Unit.INSTANCE;
            case 5:
                // Case 5 reads the ad callback from the presenter instead of using a timer
                // receiver: with none set it does nothing, otherwise it logs, cancels and then
                // finishes the timer, in that order.
                AdTimer adTimer = ((BannerAdPresenter) this.receiver).adCallback;
                if (adTimer != null) {
                    LogFacade.logger.error("onAdTimerDurationEnd");
                    adTimer.cancel();
                    adTimer.finish();
                }
                return Unit.INSTANCE;
            // Case 6 cancels every notification this app has posted, through
            // NotificationManager.cancelAll.
            case 6:
                ((StartupInitializer) this.receiver).application.getSystemService(NotificationManager.class).cancelAll();
                return Unit.INSTANCE;
            // Cases 7 to 10 launch a chat coroutine with the presenter's scope and dispatcher;
            // case 9 sets running to true and case 10 sets it to false before launching, so the
            // flag is already set when the coroutine is created.
            case 7:
                ChatPresenter chatPresenter = (ChatPresenter) this.receiver;
                LaunchKt.launch(2, chatPresenter.scope, chatPresenter.dispatcher, new LoadChatCoroutine(chatPresenter, null));
                return Unit.INSTANCE;
            case 8:
                ChatPresenter chatPresenter2 = (ChatPresenter) this.receiver;
                LaunchKt.launch(2, chatPresenter2.scope, chatPresenter2.dispatcher, new SaveChatCoroutine(chatPresenter2, null));
                return Unit.INSTANCE;
            case 9:
                ChatPresenter chatPresenter3 = (ChatPresenter) this.receiver;
                chatPresenter3.running = true;
                LaunchKt.launch(2, chatPresenter3.scope, chatPresenter3.dispatcher, new ProcessStateCoroutine(chatPresenter3, null));
                return Unit.INSTANCE;
            case 10:
                ChatPresenter chatPresenter4 = (ChatPresenter) this.receiver;
                chatPresenter4.running = false;
                LaunchKt.launch(2, chatPresenter4.scope, chatPresenter4.dispatcher, new ResetChatCoroutine(chatPresenter4, null));
                return Unit.INSTANCE;
            // Cases 11 to 14 only call getClass twice on homeScreenConfig; that call throws
            // NullPointerException when the field is null.
            case 11:
                HomePresenter homePresenter = (HomePresenter) this.receiver;
                homePresenter.homeScreenConfig.getClass();
                homePresenter.homeScreenConfig.getClass();
                return Unit.INSTANCE;
            case 12:
                HomePresenter homePresenter2 = (HomePresenter) this.receiver;
                homePresenter2.homeScreenConfig.getClass();
                homePresenter2.homeScreenConfig.getClass();
                return Unit.INSTANCE;
            case 13:
                HomePresenter homePresenter3 = (HomePresenter) this.receiver;
                homePresenter3.homeScreenConfig.getClass();
                homePresenter3.homeScreenConfig.getClass();
                return Unit.INSTANCE;
            case 14:
                HomePresenter homePresenter4 = (HomePresenter) this.receiver;
                homePresenter4.homeScreenConfig.getClass();
                homePresenter4.homeScreenConfig.getClass();
                return Unit.INSTANCE;
            case 15:
                ((ToolbarButtonsView) this.receiver).updateExpandButtonState2();
                return Unit.INSTANCE;
            // Cases 16 and 17 start collecting sticker events only while loaded is false, so later
            // calls after loading do nothing.
            case 16:
                StickerPacksViewModel stickerPacksViewModel = (StickerPacksViewModel) this.receiver;
                if (!stickerPacksViewModel.loaded) {
                    stickerPacksViewModel.collectStickerEvents();
                }
                return Unit.INSTANCE;
            case 17:
                StickerPacksViewModel stickerPacksViewModel2 = (StickerPacksViewModel) this.receiver;
                if (!stickerPacksViewModel2.loaded) {
                    stickerPacksViewModel2.collectStickerEvents();
                }
                return Unit.INSTANCE;
            // Cases 18 to 20 each call start on the bound ThemeLauncher.
            case 18:
                ((ThemeLauncher) this.receiver).start();
                return Unit.INSTANCE;
            case 19:
                ((ThemeLauncher) this.receiver).start();
                return Unit.INSTANCE;
            case 20:
                ((ThemeLauncher) this.receiver).start();
                return Unit.INSTANCE;
            // Cases 21 to 23 differ only in the WallpaperTarget they pass: Home, Lock or Both.
            case 21:
                WallpaperPresenter wallpaperPresenter = (WallpaperPresenter) this.receiver;
                wallpaperPresenter.getClass();
                wallpaperPresenter.applyWallpaper(WallpaperTarget.Home);
                return Unit.INSTANCE;
            case 22:
                WallpaperPresenter wallpaperPresenter2 = (WallpaperPresenter) this.receiver;
                wallpaperPresenter2.getClass();
                wallpaperPresenter2.applyWallpaper(WallpaperTarget.Lock);
                return Unit.INSTANCE;
            case 23:
                WallpaperPresenter wallpaperPresenter3 = (WallpaperPresenter) this.receiver;
                wallpaperPresenter3.getClass();
                wallpaperPresenter3.applyWallpaper(WallpaperTarget.Both);
                return Unit.INSTANCE;
            // Case 24 clears the results and then closes the panel, reading view again before each
            // step; with no view, both steps are skipped.
            case 24:
                // The receiver is cast through StateHolder to SearchPresenter, so a bound
                // StateHolder of any other type fails here.
                SearchPresenter searchPresenter = (SearchPresenter) ((StateHolder) this.receiver);
                SearchPanelView searchView2 = searchPresenter.view;
                if (searchView2 != null) {
                    searchView2.clearResults();
                }
                SearchPanelView searchView22 = searchPresenter.view;
                if (searchView22 != null) {
                    searchView22.close();
                }
                return Unit.INSTANCE;
            // Case 25 also empties the search input, then selects the first section with arguments
            // 0 and false; a null or empty section list leaves the selection unchanged.
            case 25:
                SearchPresenter searchPresenter2 = (SearchPresenter) ((StateHolder) this.receiver);
                SearchPanelView searchView23 = searchPresenter2.view;
                if (searchView23 != null) {
                    searchView23.host.getBinding().searchInput.setText(null);
                }
                SearchPanelView searchView24 = searchPresenter2.view;
                if (searchView24 != null) {
                    searchView24.clearResults();
                }
                SearchPanelView searchView25 = searchPresenter2.view;
                if (searchView25 != null) {
                    searchView25.close();
                }
                List list = searchPresenter2.sections;
                if (list != null) {
                    SectionItem sectionItem = (SectionItem) CollectionsKt.firstOrNull(list);
                    if (sectionItem != null) {
                        searchPresenter2.selectSection(sectionItem, 0, false);
                    }
                }
                return Unit.INSTANCE;
            case 26:
                ((ThemesPresenter) this.receiver).updateSelectionState();
                return Unit.INSTANCE;
            // Cases 27 and 28 store the info-dismissed preference as true or false and send the
            // matching event on productEvents or quickLinkEvents; a null router throws
            // UninitializedPropertyAccessException after the preference has already been updated.
            case 27:
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                searchViewModel.preferences.infoDismissed.update(Boolean.TRUE);
                // The router is read from the BrowserPopupBinding held by routerHolder and cast to
                // RouteStates each time the action runs.
                RouteStates routeStates = (RouteStates) ((BrowserPopupBinding) searchViewModel.routerHolder.instance).router;
                if (routeStates != null) {
                    routeStates.productEvents.send(AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("personalisedSearchRouter");
                throw null;
            case 28:
                SearchViewModel searchViewModel2 = (SearchViewModel) this.receiver;
                searchViewModel2.preferences.infoDismissed.update(Boolean.FALSE);
                RouteStates routeStates2 = (RouteStates) ((BrowserPopupBinding) searchViewModel2.routerHolder.instance).router;
                if (routeStates2 != null) {
                    routeStates2.quickLinkEvents.send(AnalyticEvent.PersonalisedSearchShowInfoPressedEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("personalisedSearchRouter");
                throw null;
            // Any case id above 28 marks types as seen on the bound ImpressionTracker.
            default:
                ((ImpressionTracker) this.receiver).markTypesSeen();
                return Unit.INSTANCE;
        }
    }
}
