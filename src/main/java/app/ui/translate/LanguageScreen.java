/*
 * Screen hosted in the keyboard area. onShow registers it as a lifecycle listener, builds a
 * ComposeView, hosts it and starts collecting the page loader's state. onHide restores the
 * keyboard layout, cancels the loader's running coroutines and drops the view. A language id
 * passed to DispatchLambda branch 0 with this screen captured launches a text load on the same
 * loader scope.
 */
package app.ui.translate;

import android.content.Context;
import android.view.ViewGroup;

import analytics.ScreenEvent;

import app.keyboard.theme.BrowserTabsStore;

import compose.ComposableLambda;

import content.ContentLambda;

import kotlinx.coroutines.JobKt;

import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Screen;
import keyboard.ViewsHandler;

import pages.PageLoader;

import app.viewlifecycle.ComposeView;

import scopes.CoroutineScope;

import app.core.LaunchKt;
import app.core.LogFacade;
import util.Logger;

public final class LanguageScreen implements Screen, ImeLifecycleListener {
    public final Context context;
    /**
     * Non-null only between onShow and onHide; onHide null-checks it, so hiding a screen that was
     * never shown does not fail at that step.
     */
    public ComposeView composeView;
    public final LifecycleOwner lifecycleOwner;
    public final ViewsHandler viewHolder;
    /**
     * Its scope is shared across shows; this screen only cancels the scope's children, never the
     * scope itself.
     */
    public final PageLoader viewModel;
    public final BrowserTabsStore tracker;

    public LanguageScreen(Context context, ViewsHandler viewsHandler, PageLoader pageLoader, LifecycleOwner lifecycleOwner, BrowserTabsStore browserTabsStore) {
        this.context = context;
        this.viewHolder = viewsHandler;
        this.viewModel = pageLoader;
        this.lifecycleOwner = lifecycleOwner;
        this.tracker = browserTabsStore;
    }

    @Override
    public final ScreenEvent getAnalyticsScreen() {
        // No analytics screen event is reported for this screen.
        return null;
    }

    @Override
    public final void onHide() {
        Logger logger = LogFacade.logger;
        logger.verbose("onDetach");
        ((KeyboardViewManager) this.viewHolder).restoreKeyboardLayout();
        logger.verbose("stop");
        // Cancelling the shared PageLoader scope's children stops the state collector and any
        // language load launched from this screen; the scope itself stays open for the next show.
        JobKt.cancelChildren(((CoroutineScope) this.viewModel.scope).job, null);
        ViewGroup viewGroup = this.composeView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.composeView = null;
    }

    @Override
    public final void onShow() {
        Logger logger = LogFacade.logger;
        logger.verbose("onAttach");
        LifecycleOwnerImpl lifecycleOwnerImpl = (LifecycleOwnerImpl) this.lifecycleOwner;
        lifecycleOwnerImpl.addLifecycleListener(this);
        ComposeView composeView = new ComposeView(this.context);
        // The content is a composable lambda whose body is a ContentLambda bound to this screen.
        composeView.setContent(new ComposableLambda(-907114317, new ContentLambda(this, 13), true));
        this.composeView = composeView;
        KeyboardViewManager keyboardViewManager = (KeyboardViewManager) this.viewHolder;
        // The view is assigned before it is hosted, so composeView is set whenever the keyboard
        // holds it.
        keyboardViewManager.hostKeyboardContent(composeView);
        logger.verbose("start");
        PageLoader pageLoader = this.viewModel;
        // Collection runs until onHide cancels the loader scope's children.
        LaunchKt.launch(3, (CoroutineScope) pageLoader.scope, null, new CollectStateCoroutine(pageLoader, null));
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

    @Override
    public final void updateViewLayout() {
    }
}
