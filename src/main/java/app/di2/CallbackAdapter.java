/*
 * Adapts one-argument callbacks to presenter, view-model and fragment calls, with the branch fixed
 * by the variant given at construction. invoke casts the incoming object to the type that branch
 * expects and null-checks object arguments with checkNotNullParameter. It then casts this.e to the
 * class the branch works on, forwards the value and returns Unit.INSTANCE. Branches cover
 * text-change handling, theme status updates, error display, quick-link analytics and navigation,
 * chat hints, sticker pack and wallpaper screens, and search actions. Several variant numbers lead
 * to identical code, so behavior follows from the number alone.
 */
package app.di2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.ads.banner.BannerAdPresenter;
import app.binding.BrowserPopupBinding;
import app.callbacks.ThemeUpdateAction;
import app.chat2.ChatPresenter;
import app.chat.ScreenState;
import app.chat2.UpdateHintCoroutine;
import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.emoji.EmojiItemState;
import app.emoji.EmojiPresenter;
import app.errorhandling.ErrorPresenter;
import app.events.ChatAnalytics;
import app.fragments.BuildFlags;
import app.framework.FrameworkProvider;
import app.home.HomePresenter;
import app.home.HomeScreenConfig;
import app.keyboard.core.OverlayController;
import app.quicklinks.QuickLinksViewModel;
import app.keyboard.suggest.SearchPresenter;
import app.search2.SearchWidgetController;
import pack.SectionItem;
import keyboard.di.StateHolder;
import app.status.Status;
import app.status.StatusConstants;
import app.status.StatusOn;
import app.sticker.packdetail.StickerPackFragment;
import app.stickers.ui.PackView;
import app.stickers.ui.StickerPacksFragment;
import app.flow.TextFormat;
import keyboard.themes.ThemePickerPanel;
import keyboard.themes.ThemesPresenter;
import app.tracking.AnalyticsTracker;
import app.wallpaper.WallpaperFragment;
import app.wallpapers.Wallpaper;
import app.wallpapers.WallpaperHost;
import app.wallpapers.WallpaperViewModel;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.QuickLink;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;
import com.qualeren.sdk.search.internal.vm.DeleteRecentSearchTracked;
import com.qualeren.sdk.search.internal.vm.RecentEntryClickContinuation;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves many callback sites: two adapters with the same target but different variants
 * do different work.
 */
public final class CallbackAdapter extends mb.h_2 implements Function1 {
    /**
     * Branch selector read on every invoke; it is final, so an adapter keeps the same behavior for
     * its whole life.
     */
    public final int variant;

    /**
     * Forwards arity, flags, owner, receiver, name and signature to the superclass in that order,
     * which differs from this constructor's parameter order; only variant is kept here.
     */
    public CallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (this.variant) {
            case 0:
                CharSequence p0 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p0, "p0");
                MiviLorApiClientFactory miviLorApiClientFactory = (MiviLorApiClientFactory) this.e;
                miviLorApiClientFactory.getClass();
                // Stops only when the text is empty or Cc.q_2.W returns true for it; any other
                // text leaves miviLorApiClientFactory untouched.
                if (Cc.q_2.W(p0) || p0.length() == 0) {
                    miviLorApiClientFactory.onStop();
                }
                return Unit.INSTANCE;
            // Same handling as case 0, reached through a different variant number.
            case 1:
                CharSequence p02 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p02, "p0");
                MiviLorApiClientFactory miviLorApiClientFactory2 = (MiviLorApiClientFactory) this.e;
                miviLorApiClientFactory2.getClass();
                if (Cc.q_2.W(p02) || p02.length() == 0) {
                    miviLorApiClientFactory2.onStop();
                }
                return Unit.INSTANCE;
            case 2:
                Status p03 = (Status) obj;
                Intrinsics.checkNotNullParameter(p03, "p0");
                ThemesPresenter themesPresenter = (ThemesPresenter) this.e;
                ThemePickerPanel themePickerPanel = themesPresenter.view;
                // Both reads of view are null-checked separately, so a missing panel skips the
                // footer update and the observer registration; the footer flag is true only when
                // the status equals StatusConstants.ENABLED.
                if (themePickerPanel != null) {
                    themePickerPanel.updateFooter(p03.equals(StatusConstants.ENABLED));
                }
                ThemePickerPanel themePickerPanel2 = themesPresenter.view;
                if (themePickerPanel2 != null) {
                    ThemeUpdateAction themeUpdateAction = new ThemeUpdateAction(7, themesPresenter, themePickerPanel2);
                    // Each call replaces the previously registered observer, and themeObserver
                    // holds the current one.
                    if (themesPresenter.themeObserver != null) {
                        themesPresenter.syncStatusContext.observers.remove(themesPresenter.themeObserver);
                    }
                    themesPresenter.syncStatusContext.observers.add(themeUpdateAction);
                    themesPresenter.themeObserver = themeUpdateAction;
                    // Running the new action at once applies it to the panel straight after
                    // registration, instead of only later through the observers list.
                    themeUpdateAction.run();
                }
                return Unit.INSTANCE;
            case 3:
                // Cases 3, 12, 15, 20, 21, 22 and 27 all pass the throwable unchanged to
                // ErrorPresenter.showError.
                Throwable p04 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p04, "p0");
                ((ErrorPresenter) this.e).showError(p04);
                return Unit.INSTANCE;
            case 4:
                CharSequence p05 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p05, "p0");
                // Only the text's string form reaches the cashback brand matcher; the presenter is
                // cast but not otherwise used, and case 5 does the same.
                BannerAdPresenter bannerAdPresenter = (BannerAdPresenter) this.e;
                bannerAdPresenter.getClass();
                MochaSdk.INSTANCE.Cashback().matchBrand(p05.toString());
                return Unit.INSTANCE;
            case 5:
                CharSequence p06 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p06, "p0");
                BannerAdPresenter bannerAdPresenter2 = (BannerAdPresenter) this.e;
                bannerAdPresenter2.getClass();
                MochaSdk.INSTANCE.Cashback().matchBrand(p06.toString());
                return Unit.INSTANCE;
            case 6:
                // The Number is unboxed with no null check, so a null obj throws
                // NullPointerException before any lookup.
                int intValue = ((Number) obj).intValue();
                QuickLinksViewModel quickLinksViewModel = (QuickLinksViewModel) this.e;
                // obj is a zero-based position in items, the links that are shown.
                QuickLink quickLink = (QuickLink) quickLinksViewModel.items.get(intValue);
                Analytics analytics = quickLinksViewModel.analytics;
                String title = quickLink.getTitle();
                // Missing titles and URLs become empty strings, so the event always carries the
                // name and extra keys.
                if (title == null) {
                    title = "";
                }
                ScreenEvent screen = ScreenEvent.QUICK_LINKS;
                String url = quickLink.getLink().getUrl();
                if (url == null) {
                    url = "";
                }
                AnalyticsEvent buttonEvent = TextFormat.createEvent(screen, "screen", "ui_button_tapped", 0);
                buttonEvent.put("name", title);
                buttonEvent.put("screen_name", screen.screenName);
                String screenType = screen.screenType;
                // screen_type is written only when the screen defines one, so that key may be
                // absent from the event.
                if (screenType != null) {
                    buttonEvent.put("screen_type", screenType);
                }
                buttonEvent.put("extra", url);
                // order is one-based: the link at position 0 is reported as 1, the third link as
                // 3.
                buttonEvent.putInt(intValue + 1, "order");
                ((AnalyticsTracker) analytics).track(buttonEvent, false);
                // The URL is read again for navigation; with a null URL the tap is still tracked
                // with an empty extra, but no navigation happens.
                String url2 = quickLink.getLink().getUrl();
                if (url2 != null) {
                    FrameworkComponent frameworkComponent = FrameworkProvider.framework;
                    // An uninitialized FrameworkProvider.framework throws
                    // UninitializedPropertyAccessException after the analytics event has already
                    // been sent; the throw null after it is never reached.
                    if (frameworkComponent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("framework");
                        throw null;
                    }
                    ((Navigation) frameworkComponent.navigationProvider.get()).navigate(url2, quickLink.getPackageName(), quickLink.getFallbackUrl());
                }
                return Unit.INSTANCE;
            case 7:
                ScreenState p07 = (ScreenState) obj;
                Intrinsics.checkNotNullParameter(p07, "p0");
                ChatPresenter chatPresenter = (ChatPresenter) this.e;
                chatPresenter.getClass();
                ChatAnalytics analytics2 = chatPresenter.analytics;
                analytics2.getClass();
                // Each selection sends one openai_text_selector event whose name field is the
                // screen state's name.
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("openai_text_selector", 0);
                analyticsEvent.put("name", p07.name);
                analytics2.send(analyticsEvent);
                return Unit.INSTANCE;
            case 8:
                String p08 = (String) obj;
                Intrinsics.checkNotNullParameter(p08, "p0");
                ChatPresenter chatPresenter2 = (ChatPresenter) this.e;
                chatPresenter2.getClass();
                // The hint update is handed to LaunchKt.launch as an UpdateHintCoroutine carrying
                // the text, together with the presenter's viewModelScope.
                LaunchKt.launch(3, ViewModelKt.getViewModelScope(chatPresenter2), null, new UpdateHintCoroutine(chatPresenter2, p08, null));
                return Unit.INSTANCE;
            case 9:
                CharSequence p09 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p09, "p0");
                ((SearchWidgetController) this.e).runSearch(p09);
                return Unit.INSTANCE;
            case 10:
                CharSequence p010 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p010, "p0");
                ((SearchWidgetController) this.e).runSearch(p010);
                return Unit.INSTANCE;
            case 11:
                Status p011 = (Status) obj;
                Intrinsics.checkNotNullParameter(p011, "p0");
                HomePresenter homePresenter = (HomePresenter) this.e;
                // Only a StatusOn value logs the current homeScreenConfig at verbose level; every
                // other status takes the else branch, which has no visible effect.
                if (p011 instanceof StatusOn) {
                    homePresenter.homeScreenConfig.getClass();
                    DebugLogTree debugLogTree = LogFacade.logger;
                    HomeScreenConfig homeScreenConfig = homePresenter.homeScreenConfig;
                    debugLogTree.verbose("homeScreenConfig: " + homeScreenConfig);
                    homeScreenConfig.getClass();
                } else {
                    homePresenter.getClass();
                }
                return Unit.INSTANCE;
            case 12:
                Throwable p012 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p012, "p0");
                ((ErrorPresenter) this.e).showError(p012);
                return Unit.INSTANCE;
            // The Boolean is unboxed directly, so a null obj throws NullPointerException;
            // otherwise its value sets the overlay's visible state.
            case 13:
                ((OverlayController) this.e).setVisibleState(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 14:
                PackView p013 = (PackView) obj;
                Intrinsics.checkNotNullParameter(p013, "p0");
                StickerPacksFragment stickerPacksFragment = (StickerPacksFragment) this.e;
                stickerPacksFragment.getClass();
                // The tapped pack's id goes to the detail screen in the arguments Bundle under the
                // key sticker_pack_key.
                String id = p013.id;
                Intrinsics.checkNotNullParameter(id, "id");
                StickerPackFragment stickerPackFragment = new StickerPackFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sticker_pack_key", id);
                stickerPackFragment.setArguments(bundle);
                // requireActivity throws IllegalStateException when the list fragment is not
                // attached to an activity, so a tap after detachment fails here.
                FragmentManager supportFragmentManager = stickerPacksFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                BuildFlags.addFragment(supportFragmentManager, stickerPackFragment, false, 6);
                return Unit.INSTANCE;
            case 15:
                Throwable p014 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p014, "p0");
                ((ErrorPresenter) this.e).showError(p014);
                return Unit.INSTANCE;
            // Emoji errors go to EmojiPresenter.handleError rather than to ErrorPresenter.
            case 16:
                Throwable p015 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p015, "p0");
                ((EmojiPresenter) this.e).handleError(p015);
                return Unit.INSTANCE;
            // Cases 17 and 18 both hand the emoji state to StateHolder.setState.
            case 17:
                EmojiItemState p016 = (EmojiItemState) obj;
                Intrinsics.checkNotNullParameter(p016, "p0");
                ((StateHolder) this.e).setState(p016);
                return Unit.INSTANCE;
            case 18:
                EmojiItemState p017 = (EmojiItemState) obj;
                Intrinsics.checkNotNullParameter(p017, "p0");
                ((StateHolder) this.e).setState(p017);
                return Unit.INSTANCE;
            case 19:
                SectionItem p018 = (SectionItem) obj;
                Intrinsics.checkNotNullParameter(p018, "p0");
                // this.e is cast first to StateHolder and then to SearchPresenter, so it must be a
                // SearchPresenter for this branch to work.
                SearchPresenter searchPresenter = (SearchPresenter) ((StateHolder) this.e);
                searchPresenter.getClass();
                List list = searchPresenter.sections;
                // The index is null when sections is null and -1 when the item is not in it; with
                // sections [A, B, C] and B tapped it is 1. The trailing true is passed on every
                // call from here.
                searchPresenter.selectSection(p018, list != null ? Integer.valueOf(list.indexOf(p018)) : null, true);
                return Unit.INSTANCE;
            case 20:
                Throwable p019 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p019, "p0");
                ((ErrorPresenter) this.e).showError(p019);
                return Unit.INSTANCE;
            case 21:
                Throwable p020 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p020, "p0");
                ((ErrorPresenter) this.e).showError(p020);
                return Unit.INSTANCE;
            case 22:
                Throwable p021 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p021, "p0");
                ((ErrorPresenter) this.e).showError(p021);
                return Unit.INSTANCE;
            case 23:
                QuickLink p022 = (QuickLink) obj;
                Intrinsics.checkNotNullParameter(p022, "p0");
                SearchViewModel searchViewModel = (SearchViewModel) this.e;
                searchViewModel.getClass();
                // The router comes from the view model's routerHolder binding; a null
                // quickLinkRouter throws UninitializedPropertyAccessException before anything is
                // recorded.
                QuickLinkClickHandler quickLinkClickHandler = (QuickLinkClickHandler) ((BrowserPopupBinding) searchViewModel.routerHolder.binding).quickLinkRouter;
                if (quickLinkClickHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quickLinkRouter");
                    throw null;
                }
                // The link's uid is stored under the brand key in the handler's analytics map.
                quickLinkClickHandler.analytics.put("brand", p022.uid);
                return Unit.INSTANCE;
            case 24:
                String p023 = (String) obj;
                Intrinsics.checkNotNullParameter(p023, "p0");
                SearchViewModel searchViewModel2 = (SearchViewModel) this.e;
                searchViewModel2.getClass();
                // Deleting a recent search here and opening one in case 25 both run as coroutines
                // started by SearchViewModel.launch with the entry text.
                searchViewModel2.launch(new DeleteRecentSearchTracked(searchViewModel2, p023, null));
                return Unit.INSTANCE;
            case 25:
                String p024 = (String) obj;
                Intrinsics.checkNotNullParameter(p024, "p0");
                SearchViewModel searchViewModel3 = (SearchViewModel) this.e;
                searchViewModel3.getClass();
                searchViewModel3.launch(new RecentEntryClickContinuation(searchViewModel3, p024, null));
                return Unit.INSTANCE;
            case 26:
                Wallpaper p025 = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(p025, "p0");
                WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) ((WallpaperHost) this.e);
                wallpaperViewModel.getClass();
                Fragment fragment = wallpaperViewModel.uiState;
                // uiState holds a Fragment; when it is null the wallpaper tap is ignored.
                if (fragment != null) {
                    FragmentManager supportFragmentManager2 = fragment.requireActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                    String url3 = p025.url;
                    WallpaperFragment wallpaperFragment = new WallpaperFragment();
                    Bundle bundle2 = new Bundle();
                    // The wallpaper URL reaches the preview fragment under the key wallpaper_url.
                    bundle2.putString("wallpaper_url", url3);
                    wallpaperFragment.setArguments(bundle2);
                    BuildFlags.addFragment(supportFragmentManager2, wallpaperFragment, false, 6);
                }
                return Unit.INSTANCE;
            case 27:
                Throwable p026 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p026, "p0");
                ((ErrorPresenter) this.e).showError(p026);
                return Unit.INSTANCE;
            // SearchPresenter errors go to its own handleError rather than to ErrorPresenter.
            case 28:
                Throwable p027 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(p027, "p0");
                ((SearchPresenter) this.e).handleError(p027);
                return Unit.INSTANCE;
            // Every variant above 28 or below 0 lands here and forwards the text to
            // onSearchTextChanged2.
            default:
                CharSequence p028 = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(p028, "p0");
                ((SearchPresenter) this.e).onSearchTextChanged2(p028);
                return Unit.INSTANCE;
        }
    }
}
