/*
 * IME lifecycle listener that feeds a StickersPresenter with sticker packs only between onStart
 * and onStop. onStart launches a coroutine in the presenter's mainScope and subscribes to the
 * repository's pack list. It delivers each list to onPacksUpdated and each error to the logger.
 * onStop works on the scope and disposes the subscription, which is stored on the presenter rather
 * than on this listener.
 */
package app.vibes.stickers;

import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.SchedulerProvider;

import Kc.A_2;

import com.qualeren.sdk.Vibe;

import com.qualeren.sdk.internal.framework.route.ActionConsumer;

import app.keyboard.suggest.CallbackDispatcher;

import app.keyboard.core.ImeLifecycleListener;

import vibes.data.VibesRepository;
import vibes.ui.VibeDownloader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class StickerPacksObserver implements ImeLifecycleListener {
    public final StickersPresenter presenter;
    public final VibesRepository vibesRepo;
    public final SchedulerProvider schedulers;

    public StickerPacksObserver(StickersPresenter stickersPresenter, VibesRepository vibesRepo, SchedulerProvider schedulerProvider) {
        this.presenter = stickersPresenter;
        this.vibesRepo = vibesRepo;
        this.schedulers = schedulerProvider;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
        StickersPresenter stickerPresenterProvider = this.presenter;

        LaunchKt.launch(3, stickerPresenterProvider.mainScope, null, new MiviLorApiClientFactory(stickerPresenterProvider, null));

        Vibe.Type type = Vibe.Type.STICKER;
        // subscribeOn puts the repository work on the io scheduler, and observeOn delivers results
        // on the main thread. Their order in the chain does not change this split.
        Observable<List<Vibe>> listObservableSubscribeOn = ((VibeDownloader) this.vibesRepo).checkForUpdateAndGetVibesObservable(type).observeOn(this.schedulers.mainThread2()).subscribeOn(this.schedulers.ioThread());
        StickersPresenter presenter = this.presenter;
        // This dispatcher acts as a bound reference to presenter.onPacksUpdated(List), and the
        // second one to the logger's e(Throwable), so stream errors go to the log instead of being
        // left unhandled.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, presenter, StickersPresenter.class, "onPacksUpdated", "onPacksUpdated(Ljava/util/List;)V", 0, 12);
        ActionConsumer consumer = new ActionConsumer(callbackDispatcher, 21);
        DebugLogTree e = LogFacade.logger;
        CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(1, e, DebugLogTree.class, "e", "e(Ljava/lang/Throwable;)V", 0, 13);
        // Any previous subscription is overwritten without being disposed, so each onStart must be
        // paired with an onStop.
        presenter.subscription = listObservableSubscribeOn.subscribe(consumer, new ActionConsumer(callbackDispatcher2, 22));
    }

    @Override
    public void onStop() {
        StickersPresenter stickerPresenterProvider = this.presenter;
        A_2.h(stickerPresenterProvider.mainScope.m());
        // The subscription is null if onStart never ran.
        Disposable disposable = stickerPresenterProvider.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void updateViewLayout() {
    }
}
