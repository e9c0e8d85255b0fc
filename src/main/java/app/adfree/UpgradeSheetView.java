package app.adfree;

import android.content.Context;
import android.view.ViewGroup;

import checks.Checks;

import features.KeyboardLifecycle;
import features.KeyboardViewsHandler;
import features.LifecycleListener;
import app.keyboard.core.LifecycleOwner;
import features.ViewsHandler;

import holders.ViewModelHolder;

import logging.Logging;

import scopes.CoroutineScopes;

import app.viewlifecycle.ComposeView;

/**
 * Upgrade sheet host. Its teardown is shared by onStop, onResume and SheetHideCollector.
 */
public final class UpgradeSheetView implements LifecycleListener {
    public ComposeView composeView;
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public ViewsHandler viewsHandler;
    public ViewModelHolder viewModelHolder;

    @Override
    public final void onBackPressed() {}
    @Override
    public final void onDestroy() {}
    @Override
    public final void onPause2() {}
    @Override
    public final void onStart() {}
    @Override
    public final void updateViewLayout() {}

    @Override
    public final void onResume() {
        // Resuming tears the sheet down just as stopping does.
        onStop();
    }

    @Override
    public final void onStop() {
        // Teardown order: clear the compose view, unregister, dismiss, cancel the view model
        // scope, then drop the holder. The compose view is cleared even if a later check throws.
        Logging.logger.log("onStop");
        ViewGroup composeView = this.composeView;
        if (composeView != null) composeView.removeAllViews();
        this.composeView = null;

        LifecycleOwner owner = this.lifecycleOwner;
        // lifecycleOwner and viewsHandler must both be set, or this throws after the compose view
        // has already been removed.
        if (owner != null) {
            ((KeyboardLifecycle) owner).removeLifecycleListener(this);

            ViewsHandler viewsHandler = this.viewsHandler;
            if (viewsHandler != null) {
                ((KeyboardViewsHandler) viewsHandler).dismiss();

                UpgradeViewModel viewModel = this.getViewModel();
                Logging.logger.log("stop");
                CoroutineScopes.cancel(viewModel.scope.coroutineContext);
                this.viewModelHolder = null;
            } else {
                Checks.throwUninitialized("viewsHandler");
                throw null;
            }
        } else {
            Checks.throwUninitialized("lifecycleOwner");
            throw null;
        }
    }

    public final UpgradeViewModel getViewModel() {
        ViewModelHolder holder = this.viewModelHolder;
        // The holder must be non-null, and so must its value. Either missing value throws.
        Checks.checkNotNull(holder);
        UpgradeViewModel upgradeViewModel1 = (UpgradeViewModel) holder.value;
        if (upgradeViewModel1 == null) {
            Checks.throwUninitialized("viewModel");
            throw null;
        } else return upgradeViewModel1;
    }
}
