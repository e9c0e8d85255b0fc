/*
 * Runs the browser popup shown over the keyboard and tears it down in one place, onStop. The
 * binding is set from outside the class. applyBackground tints the popup with the theme's key
 * color, and onShown makes the neighbouring toolbar's buttons close the popup. Several paths call
 * onStop: the scroll listener, key code -11 through the key callback, onWindowHidden, and toolbar
 * taps routed through ToolbarButtonHandler. onStop pauses the web view, unhooks every listener
 * this class added, puts back each search presenter's own focus listener and text callback,
 * destroys the web view and drops the binding.
 */
package app.browser.toolbar;

import app.theme2.ThemeRepository;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.Group;

import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import kotlin.Unit;
import com.jalbedor.browser.presentation.screen.BrowserWebView;
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView;

import androidx.core.content.ContextCompat;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.KeysHandlerImpl;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchPanelView;
import app.toolbar.ToolbarButtonsView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.jalbedor.browser.R;

import java.util.Set;
import kotlin.collections.CollectionsKt;
import androidx.core.graphics.ColorUtils;

import app.databinding.BrowserPopupBinding;

public final class BrowserScreenPresenter implements ImeLifecycleListener {
    /**
     * Null until assigned from outside the class and null again after onStop. Every method reads
     * it through a null check, so after teardown those view steps are skipped.
     */
    public BrowserPopupBinding binding;
    public final LifecycleOwner router;
    public final InputFieldRegistry inputFields;
    public final KeysHandler keyboardHandler;
    public final ScreenStyles styles;
    public final ViewsHandler views;
    /**
     * Closes the popup. onStop removes this exact instance from the browser view's listeners, so
     * it has to stay the same object for the whole life of the presenter. ToolbarButtonHandler
     * also calls it directly.
     */
    public final Function0<Unit> scrollListener;
    public final ExpandableHeightAdapter pageListener;
    public final Function2<Integer, Integer, Boolean> keyCallback;

    public BrowserScreenPresenter(Context context, ScreenStyles screenStyles, ViewsHandler viewsHandler, LifecycleOwner lifecycleOwner, KeysHandler keysHandler, InputFieldRegistry inputFieldRegistry) {
        this.styles = screenStyles;
        this.views = viewsHandler;
        this.router = lifecycleOwner;
        this.keyboardHandler = keysHandler;
        this.inputFields = inputFieldRegistry;
        this.scrollListener = () -> { onStop(); return Unit.INSTANCE; };
        this.pageListener = new ExpandableHeightAdapter(this, viewsHandler);
        // Only key code -11 closes the popup, and the callback returns false for every key. onStop
        // unregisters it by identity, so this instance must not be replaced.
        this.keyCallback = (keyCode, codePoint) -> { if (keyCode == -11) onStop(); return false; };
    }

    public final void applyBackground() {
        View backgroundView;
        Group group;
        BrowserPopupBinding browserPopupBinding = this.binding;
        if (browserPopupBinding != null) {
            backgroundView = (View) browserPopupBinding.backgroundView;
        } else {
            backgroundView = null;
        }
        if (backgroundView != null) {
            ScreenStyles screenStyles = this.styles;
            Context context = screenStyles.context;
            // Example: a fully opaque key color (alpha 255) gets alpha 255 * 40 * 0.01 = 102 after
            // truncation to int.
            int color = ((ThemeRepository) screenStyles.theme).getSelectedTheme().resources.getKeyBackgroundColor();
            // Same color at 40% of its own alpha.
            int tint = ColorUtils.setAlphaComponent(color, (int) (Color.alpha(color) * 40 * 0.01f));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.rectangle);
            Intrinsics.checkNotNull(drawable);
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same rectangle resource.
            Drawable mutate = drawable.mutate();
            // The tint is 0 only for a black color whose scaled alpha truncates to 0 (alpha 0 to
            // 2). In that case the drawable keeps its own color.
            if (tint != 0) {
                mutate.setTint(tint);
            }
            Intrinsics.checkNotNullExpressionValue(mutate, "let(...)");
            backgroundView.setBackground(mutate);
        }
        BrowserPopupBinding browserPopupBinding2 = this.binding;
        if (browserPopupBinding2 != null) {
            group = (Group) browserPopupBinding2.group;
        } else {
            group = null;
        }
        if (group != null) {
            // 0 is View.VISIBLE.
            group.setVisibility(0);
        }
    }

    /**
     * Called once the popup has been added over the keyboard: the first toolbar beside it gets a
     * click handler, so a tap on any of its buttons (but web_link) closes the popup.
     */
    public final void onShown(View shown) {
        // Without a ViewGroup parent there are no sibling toolbars to hook, so nothing is
        // installed.
        ViewParent parent = shown.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ToolbarView) {
                // A kind-1 handler installs a kind-0 handler as the toolbar's any-button callback.
                // Only the first ToolbarView child is hooked, and onStop clears that same one.
                new ToolbarButtonHandler(this, 1).invoke(((ToolbarView) child).toolbarButtonsView);
                break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onPause2() {
        // Repaints the background from the currently selected theme, so a theme change since the
        // popup opened is picked up.
        applyBackground();
    }

    public final void onWindowHidden() {
        // Hiding the input window closes the popup the same way as every other close path.
        onStop();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
        ViewGroup viewGroup;
        BrowserWebView browserWebView;
        ExpandableBrowserView expandableBrowserView;
        View view;
        BrowserWebView browserWebView2;
        // The web view is paused first and destroyed only at the end, after the listener and view
        // removals. The binding is cleared last, so a repeated call skips these view steps but
        // still runs the unregistrations.
        BrowserPopupBinding browserPopupBinding = this.binding;
        if (browserPopupBinding != null) {
            browserWebView = (BrowserWebView) browserPopupBinding.webView;
        } else {
            browserWebView = null;
        }
        if (browserWebView != null) {
            browserWebView.onPause();
        }
        BrowserPopupBinding browserPopupBinding2 = this.binding;
        if (browserPopupBinding2 != null) {
            expandableBrowserView = (ExpandableBrowserView) browserPopupBinding2.browserView;
        } else {
            expandableBrowserView = null;
        }
        if (expandableBrowserView != null) {
            expandableBrowserView.getListeners().remove(this.scrollListener);
        }
        BrowserPopupBinding browserPopupBinding3 = this.binding;
        if (browserPopupBinding3 != null) {
            view = (ExpandableBrowserView) browserPopupBinding3.rootView;
        } else {
            view = null;
        }
        if (view != null) {
            // Searches the grandparent of the root view, while onShown searches the parent of the
            // view it receives. The two must be the same container for the click handler to be
            // cleared.
            ViewParent parent = view.getParent() != null ? view.getParent().getParent() : null;
            if (parent != null) {
                boolean z2 = parent instanceof ViewGroup;
                Object obj = parent;
                if (!z2) {
                    obj = null;
                }
                viewGroup = (ViewGroup) obj;
                if (viewGroup != null) {
                    // Detach the click handler from the first toolbar next to the browser.
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = viewGroup.getChildAt(i);
                        if (child instanceof ToolbarView) {
                            ToolbarButtonsView buttonsView = ((ToolbarView) child).toolbarButtonsView;
                            Intrinsics.checkNotNullParameter(buttonsView, "buttonsView");
                            buttonsView.setOnAnyButtonClicked(null);
                            break;
                        }
                    }
                }
            }
        }
        ((LifecycleOwnerImpl) this.router).removeLifecycleListener(this);
        ((KeyboardViewManager) this.views).removeViewOverKeyboardAndToolbar();
        KeysHandlerImpl keysHandlerImpl = (KeysHandlerImpl) this.keyboardHandler;
        Function2<Integer, Integer, Boolean> callback = this.keyCallback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Removal is by identity, which is why keyCallback is a final field and not a new lambda.
        keysHandlerImpl.ime.getKeyPressedCallbacks().remove(callback);
        // Iterates over a copy of the registry, so changes to the registry during the loop do not
        // affect it.
        for (SearchPresenter searchPresenter : (Set<SearchPresenter>) CollectionsKt.toSet(this.inputFields.fields)) {
            SearchPanelView searchView2 = searchPresenter.view;
            View searchView;
            if (searchView2 != null) {
                searchView = searchView2.getSearchView();
            } else {
                searchView = null;
            }
            if (searchView != null) {
                // Gives each search field back its presenter's own focus listener and text-typed
                // callback now that the popup is gone.
                searchView.setOnFocusChangeListener(searchPresenter.focusListener);
            }
            Editor editor = searchPresenter.editor;
            editor.addTextTypeCallback(searchPresenter.searchTextCallback);
        }
        BrowserPopupBinding browserPopupBinding4 = this.binding;
        if (browserPopupBinding4 != null) {
            browserWebView2 = (BrowserWebView) browserPopupBinding4.webView;
        } else {
            browserWebView2 = null;
        }
        if (browserWebView2 != null) {
            browserWebView2.destroy();
        }
        // Releases the destroyed views; later calls see null and skip all binding-based work.
        this.binding = null;
    }

    @Override
    public final void updateViewLayout() {
    }
}
