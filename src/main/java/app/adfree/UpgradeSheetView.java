/*
 * An IME lifecycle listener that owns the upgrade sheet's compose view and its teardown. Both
 * onStop and onResume run the same teardown: clear the compose view, unregister this listener,
 * remove the full-screen view, and cancel the view model's coroutine scope. The other callbacks do
 * nothing. lifecycleOwner and viewsHandler must be set before a teardown, or it ends in an
 * uninitialized-property error after the compose view has already been cleared.
 */
package app.adfree;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;

import kotlin.Lazy;

import app.core.LogFacade;

import kotlinx.coroutines.JobKt;

import androidx.compose.ui.platform.ComposeView;

public final class UpgradeSheetView implements ImeLifecycleListener {
    public ComposeView composeView;
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public ViewsHandler viewsHandler;
    public Lazy<UpgradeViewModel> viewModelHolder;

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
        // Resuming is treated as a stop, so the sheet is torn down rather than kept when the
        // keyboard comes back.
        onStop();
    }

    @Override
    public final void onStop() {
        LogFacade.logger.verbose("onStop");
        ViewGroup composeView = this.composeView;
        if (composeView != null) composeView.removeAllViews();
        // Clearing the reference makes a repeated call skip removeAllViews.
        this.composeView = null;

        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null) {
            owner.removeLifecycleListener(this);

            ViewsHandler viewsHandler = this.viewsHandler;
            if (viewsHandler != null) {
                ((KeyboardViewManager) viewsHandler).removeFullScreenView();

                UpgradeViewModel viewModel = this.getViewModel();
                LogFacade.logger.verbose("stop");
                // Cancelling the job in the scope's context stops every coroutine launched in the
                // view model's scope.
                JobKt.cancel(viewModel.scope.getCoroutineContext(), null);
                // With the holder cleared, a later getViewModel fails its non-null check. A second
                // onStop would throw there once owner and handler are still set.
                this.viewModelHolder = null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewsHandler");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
            throw null;
        }
    }

    /**
     * Reads the lazily created view model and throws if the holder is null or yields null. If the
     * Lazy was never accessed, this call creates the view model just so its scope can be
     * cancelled.
     */
    public final UpgradeViewModel getViewModel() {
        Lazy<UpgradeViewModel> holder = this.viewModelHolder;
        Intrinsics.checkNotNull(holder);
        UpgradeViewModel upgradeViewModel1 = holder.getValue();
        if (upgradeViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else return upgradeViewModel1;
    }
}
