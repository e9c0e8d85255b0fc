/*
 * Shared presenter for vibe screens, where subclasses supply the screen type and a suspending
 * creative fetch. On attach it resolves a vibe capability for the focused input field: with one,
 * it subscribes to an optional load stream that reloads search results, and each reload may open a
 * fullscreen advert; without one, it shows an error and clears the screens. Sections, initial
 * content and searches are built as Rx Singles over coroutine blocks whose context is checked to
 * hold no Job. mapItems turns vibes into MediaViews through the capability's formats,
 * performAction downloads and sends the chosen creative and then runs a RecentGifAdder block, and
 * selectSection records the current screen for analytics and restarts the section load.
 */
package vibes.ui;

import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import app.analytics.Analytics;
import kotlinx.coroutines.rx2.RxCompletableKt;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.browser.toolbar.InputFieldRegistry;
import app.core.CrashHandler;
import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.SchedulerProvider;
import app.core.StackTraceFilter;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ViewsHandler;
import kotlinx.coroutines.rx2.RxSingleKt;
import app.keyboard.suggest.SearchPresenter;
import kotlin.coroutines.CoroutineContext;
import app.vibes.VibesCapabilityResolver;

import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity;
import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert;
import reporting.ButtonEvents;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pack.PackNameHolder;
import pack.RecentItem;
import pack.SectionItem;

import vibes.capability.VibeCapability;
import theme.StyleSet;

public abstract class VibesScreenPresenterBase extends SearchPresenter {
    /**
     * Set only by onAttach when the resolver finds a capability; mapItems and performAction throw
     * UninitializedPropertyAccessException if they run while it is still null.
     */
    public VibeCapability vibeCapability;
    public final VibeInserter sendVibe;
    public final VibesCapabilityResolver vibesCapabilityResolver;
    public final Navigator navigator4;
    public final Editor editor5;
    public final SchedulerProvider schedulers3;
    /**
     * Last screen recorded by selectSection; it is null until the first section is selected, and
     * setState sends no tap event while it is null.
     */
    public ScreenEvent screenInfo;
    public final Analytics analytics;
    public final Context context3;
    /**
     * Coroutine for the current section load; selectSection cancels the previous one before
     * launching the next, and onDetach cancels it.
     */
    public Job pendingScreenJob;
    public final NimbusFullscreenAdvert nimbusFullscreenAdvert;
    /**
     * Fixed at 3 and returned by getMinQueryLength.
     */
    public final int spanCount;
    public final ErrorPresenter errorPresenter2;

    public VibesScreenPresenterBase(kotlinx.coroutines.CoroutineDispatcher mainDispatcher, Context context, Editor editor, LifecycleOwner lifecycleOwner,
                                    SchedulerProvider schedulers, Navigator navigator, ErrorPresenter errorPresenter,
                                    ViewsHandler viewsHandler, VibesButtonBase vibesButton, StyleSet styles,
                                    VibesCapabilityResolver vibesCapabilityResolver, VibeInserter sendVibe,
                                    javax.inject.Provider viewProvider, Analytics analytics,
                                    InputFieldRegistry browserPopupLifecycleOwner,
                                    NimbusFullscreenAdvert nimbusFullscreenAdvert) {
        super(mainDispatcher, context, editor, lifecycleOwner, schedulers, navigator, errorPresenter, viewsHandler,
                vibesButton, styles, viewProvider, browserPopupLifecycleOwner);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "navigator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibesButton, "vibesButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styles, "styles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibesCapabilityResolver, "vibesCapabilityResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendVibe, "sendVibe");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewProvider, "viewProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(browserPopupLifecycleOwner, "browserPopupLifecycleOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nimbusFullscreenAdvert, "nimbusFullscreenAdvert");
        this.context3 = context;
        this.editor5 = editor;
        this.schedulers3 = schedulers;
        this.navigator4 = navigator;
        this.errorPresenter2 = errorPresenter;
        this.vibesCapabilityResolver = vibesCapabilityResolver;
        this.sendVibe = sendVibe;
        this.analytics = analytics;
        this.nimbusFullscreenAdvert = nimbusFullscreenAdvert;
        this.spanCount = 3;
    }

    @Override
    public final ScreenEvent getAnalyticsScreen() {
        return this.screenInfo;
    }

    @Override
    public void onDetach() {
        // Cancelling before super.onDetach stops a section load that is still running from
        // continuing past detach.
        Job job = this.pendingScreenJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onDetach();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // editor must be an InputConnectionEditor; the capability depends on the field the IME is
        // editing at attach time.
        EditorInfo editorInfo = ((InputConnectionEditor) editor5).ime.getCurrentInputEditorInfo();
        VibeCapability capability = vibesCapabilityResolver.resolve(editorInfo);
        if (capability != null) {
            this.vibeCapability = capability;
            // This class returns null here, so nothing is subscribed unless a subclass overrides
            // loadVibesObservable; each later null check likewise skips the subscription.
            Observable observable = loadVibesObservable();
            if (observable != null) {
                // Work is subscribed on the IO thread and observed on the main thread; each
                // emission calls loadSearchResults, and errors go only to the logger.
                Observable observedOn = observable.observeOn(schedulers3.mainThread2());
                if (observedOn != null) {
                    Observable subscribedOn = observedOn.subscribeOn(schedulers3.ioThread());
                    if (subscribedOn != null) {
                        Disposable disposable = subscribedOn.subscribe(it -> loadSearchResults(),
                                error -> LogFacade.logger.reportThrowable((Throwable) error));
                        if (disposable != null) {
                            // Kept in the presenter's composite disposable instead of being
                            // discarded.
                            getCompositeDisposable().add(disposable);
                        }
                    }
                }
            }
            return;
        }
        // With no capability nothing can be mapped or sent, so an error is shown and the
        // navigator's screens are cleared.
        Error error = new Error("VibeCapability cannot be null");
        this.errorPresenter2.showError(error);
        ((ScreenNavigator) this.navigator4).clearScreens();
    }

    @Override
    public final void setState(Object view) {
        VibeSource vibeSource = (VibeSource) view;
        // super.setState always runs first; the analytics event is only sent once a screen has
        // been recorded.
        super.setState(vibeSource);
        ScreenEvent screenEvent = this.screenInfo;
        if (screenEvent != null) {
            // The item must be a MediaView.
            Vibe vibe = ((MediaView) vibeSource).vibe;
            String analyticsID = vibe.getAnalyticsID();
            // Its index is zero-based and is reported one-based as order, so index 0 goes out as
            // order 1.
            int i = ((MediaView) vibeSource).index;
            String string = vibe.getType().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsID, "buttonName");
            // The event carries the vibe's analytics ID as name, the screen name, the screen type
            // only when it is non-null, and the vibe type text as extra.
            AnalyticsEvent event = new AnalyticsEvent("ui_button_tapped", 0).putString("name", analyticsID);
            event.putString("screen_name", screenEvent.name);
            String str = screenEvent.type;
            if (str != null) {
                event.putString("screen_type", str);
            }
            if (string != null) {
                event.putString("extra", string);
            }
            event.putInt("order", i + 1);
            ((Analytics) this.analytics).dispatch(event, false);
        }
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public final Single createSectionsSingle() {
        // Two filtered-exception handlers are combined into the context. rxSingle leaves the
        // Single's lifetime to its Disposable, so a context that carries a Job throws
        // IllegalArgumentException.
        CrashHandler handler = StackTraceFilter.createFilteredException();
        RecentGifsChecker block = new RecentGifsChecker(this);
        CoroutineContext context = handler.plus(StackTraceFilter.createFilteredException());
        if (context.get(Job.Key) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                    + context;
            throw new IllegalArgumentException(message.toString());
        }
        // The RecentGifsChecker block runs on subscription, and its result becomes the Single's
        // value.
        return RxSingleKt.rxSingle(context, block);
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public final Single createInitialSingle() {
        CrashHandler handler = StackTraceFilter.createFilteredException();
        // Built the same way as createSectionsSingle, with VibeListBuilder as the block.
        VibeListBuilder block = new VibeListBuilder(this);
        CoroutineContext context = handler.plus(StackTraceFilter.createFilteredException());
        if (context.get(Job.Key) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                    + context;
            throw new IllegalArgumentException(message.toString());
        }
        return RxSingleKt.rxSingle(context, block);
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public final int getMinQueryLength() {
        return this.spanCount;
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public final void clearResults() {
        // Nothing is cleared synchronously here; a VibeListLoader coroutine is launched in the
        // presenter's scope instead.
        LaunchKt.launch(3, this.scope, null, new VibeListLoader(this));
    }

    /**
     * Subclasses provide the creatives as a suspending call that takes its Continuation.
     */
    public abstract Object fetchCreatives(kotlin.coroutines.Continuation continuation);

    @Override // app.keyboard.suggest.SearchPresenter
    public ArrayList mapItems(List items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "vibes");
        Iterable iterable = (Iterable) items;
        ArrayList arrayList = new ArrayList();
        // index counts every input vibe, including dropped ones, so a MediaView's index is its
        // position in the input list, not in the result.
        int index = 0;
        for (Object item : iterable) {
            int position = index + 1;
            MediaView mediaView = null;
            // Stops once the counter has wrapped negative past Integer.MAX_VALUE.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Vibe vibe = (Vibe) item;
            VibeCapability capability = this.vibeCapability;
            if (capability == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vibeCapability");
                throw null;
            }
            List<Vibe.Creative> creatives = vibe.getCreatives();
            // Primary formats are tried first and fallback formats second; a vibe that matches
            // neither is left out. For example, three vibes where the second matches nothing give
            // two MediaViews with indexes 0 and 2.
            Vibe.Creative creative = VibeCapability.findCreative(capability.primaryFormats, creatives);
            if (creative == null) {
                creative = VibeCapability.findCreative((List) capability.fallbackFormats, creatives);
            }
            if (creative != null) {
                // The aspect ratio is width over height as a float, so 480 by 270 gives about
                // 1.78, and a zero height gives Infinity or NaN rather than an exception; the
                // matched creative fills two constructor slots.
                mediaView = new MediaView(vibe.getThumbnail(), (float) creative.getWidth() / creative.getHeight(),
                        vibe, creative, index, creative);
            }
            if (mediaView != null) {
                arrayList.add(mediaView);
            }
            index = position;
        }
        return arrayList;
    }

    /**
     * Chooses the analytics base screen, the advert's screen-type extra and the type passed when
     * sending.
     */
    public abstract Vibe.Type getScreenType();

    /**
     * The null returned here makes onAttach skip its subscription; an override returns a stream
     * whose every emission reloads search results.
     */
    public Observable loadVibesObservable() {
        return null;
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public void loadSearchResults() {
        // The parent load always runs; the advert steps below come after it.
        super.loadSearchResults();
        // No fullscreen advert while the user is in the ad-free window.
        if (com.qualeren.sdk.MochaSdk.UpgradeSdk().getUpgradeState() == upgrade.AdFreeState.INSTANCE) {
            return;
        }
        // A random float in [0, 1), seeded with the current time, is compared to the advert
        // probability, so a probability of 0.25 opens the advert on about a quarter of loads and 1
        // opens it every time.
        if (kotlin.random.RandomKt.Random(System.currentTimeMillis()).nextFloat() <= this.nimbusFullscreenAdvert.getProbability()) {
            Vibe.Type screenType = getScreenType();
            Context context = this.context3;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenType, "screenType");
            Intent intent = new Intent(context, NimbusFullscreenAdActivity.class);
            // The screen type is sent as its ordinal, not its name.
            intent.putExtra("com.qualeren.keyboard.framework.ads.EXTRA_SCREEN_TYPE", screenType.ordinal());
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which Android needs when an
            // activity is started from a context that is not an activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public Single search(CharSequence text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        VibeSearcher block = new VibeSearcher(this, text);
        CrashHandler handler = StackTraceFilter.createFilteredException();
        if (handler.get(Job.Key) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                    + handler;
            throw new IllegalArgumentException(message.toString());
        }
        return RxSingleKt.rxSingle(handler, block);
    }

    @Override // app.keyboard.suggest.SearchPresenter
    public final Completable performAction(Object view) {
        VibeSource vibeSource = (VibeSource) view;
        Vibe.Type screenType = getScreenType();
        VibeCapability vibeCapability = this.vibeCapability;
        // The capability from onAttach is required, so without it the call throws before any
        // download starts.
        if (vibeCapability == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vibeCapability");
            throw null;
        }
        VibeInserter vibeInserter = this.sendVibe;
        vibeInserter.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenType, "vibeType");
        AppContextHolder downloader = vibeInserter.downloadVibe;
        Vibe.Creative creative = ((MediaView) vibeSource).format;
        downloader.getClass();
        // fromCallable waits for subscription before downloading, and the result is then handed to
        // VibeCompletableFactory together with the screen type, the capability and the item.
        Single singleCreate = Single.fromCallable(() -> downloader.download(creative));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singleCreate, "create(...)");
        Completable completableFlatMapCompletable = singleCreate.flatMapCompletable(
                uri -> (Completable) new VibeCompletableFactory(vibeInserter, screenType,
                        vibeCapability, vibeSource).invoke(uri));
        RecentGifAdder block = new RecentGifAdder(vibeSource);
        CrashHandler handler = StackTraceFilter.createFilteredException();
        if (handler.get(Job.Key) != null) {
            String message = "Completable context cannot contain job in it. Its lifecycle should be managed via Disposable handle. Had "
                    + handler;
            throw new IllegalArgumentException(message.toString());
        }
        // andThen runs the RecentGifAdder block only after the send completes, so a failed
        // download or send skips it.
        Completable completable = completableFlatMapCompletable.andThen(RxCompletableKt.rxCompletable(handler, block));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "andThen(...)");
        return completable;
    }

    @Override
    public final void selectSection(SectionItem section, Integer num, boolean z) {
        String str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "section");
        // super.selectSection runs before any analytics or loading here.
        super.selectSection(section, num, z);
        Vibe.Type type = getScreenType();
        ScreenEvent baseScreen;
        // The screen type picks the base analytics screen; any type other than STICKER, GIF and
        // WALLPAPER throws NoWhenBranchMatchedException.
        switch (type) {
            case STICKER:
                baseScreen = ScreenEvent.STICKER_SCREEN;
                break;
            case GIF:
                baseScreen = ScreenEvent.GIF_SCREEN;
                break;
            case WALLPAPER:
                baseScreen = ScreenEvent.WALLPAPER_SCREEN;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // A pack section is reported by its pack name, and a recent section by the fixed text
        // "recent".
        if (section instanceof PackNameHolder) {
            str = ((PackNameHolder) section).getPack().getName();
        } else {
            // Only PackNameHolder and RecentItem sections are accepted. Any other section throws
            // IllegalArgumentException.
            if (!(section instanceof RecentItem)) {
                throw new IllegalArgumentException();
            }
            str = "recent";
        }
        String screenName = baseScreen.name;
        ScreenEvent screenEvent = new ScreenEvent(screenName, str);
        Analytics analytics = this.analytics;
        // When z is true and a screen is already recorded, a button-tap event naming the section
        // is sent against that earlier screen, with num passed along.
        if (z) {
            ScreenEvent screenEvent2 = this.screenInfo;
            if (screenEvent2 != null) {
                ((Analytics) analytics).dispatch(ButtonEvents.buttonTappedEvent(str, screenEvent2, null, num), false);
            }
        }
        // A screen-shown event is sent only when the new ScreenEvent is not equal to the recorded
        // one, and a null recorded screen counts as different.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.screenInfo, screenEvent)) {
            AnalyticsEvent event = new AnalyticsEvent("ui_screen_shown", 0).putString("name", screenName);
            if (str != null) {
                event.putString("type", str);
            }
            ((Analytics) analytics).dispatch(event, false);
        }
        this.screenInfo = screenEvent;
        // The previous section load is cancelled before a new SectionLoader is launched, so only
        // the latest selection keeps loading.
        Job job = this.pendingScreenJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingScreenJob = LaunchKt.launch(3, this.scope, null, new SectionLoader(section, this));
    }
}
