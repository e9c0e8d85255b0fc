/*
 * A keyboard screen that shows a browser loaded with a search page. The popup layout is inflated,
 * and its web view starts loading, as soon as the object is built; the URL comes from the SDK
 * config, or a fixed fallback when that value is null. onShow hosts the root view in the keyboard
 * area, logs a screen-shown analytics event with the URL as extra, clears the highlight on key -11
 * and fires the show callback. onHide restores the keyboard, pauses and destroys the web view,
 * drops the binding, highlights key -11 and fires the navigation callback. The binding is created
 * only in the constructor, so after onHide a later onShow hosts nothing but still logs.
 */
package app.browser.toolbar;

import android.content.Context;
import android.webkit.WebView;

import com.qualeren.sdk.MochaSdk;
import com.jalbedor.browser.R;
import com.jalbedor.browser.presentation.screen.BrowserWebView;
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView;

import app.analytics.Analytics;
import app.flow.TextFormat;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.Screen;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import browser.webview.KeyboardHandler;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.callbacks.ActionCallback;
import tracking.AnalyticsHolder;

import app.databinding.BrowserPopupBinding;

public final class BrowserSearchScreen implements Screen {
    public final ActionCallback navigationCallback;
    public final ActionCallback showCallback;
    public final ViewsHandler views;
    public final KeyboardHandler keyboardHandler;
    public final AnalyticsHolder analytics;
    public BrowserPopupBinding binding;

    public BrowserSearchScreen(ViewsHandler viewsHandler, KeyboardHandler keyboardHandler, ActionCallback showCallback, ActionCallback actionCallback, AnalyticsHolder analyticsHolder, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardHandler, "keyboardHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsHolder, "analytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.views = viewsHandler;
        this.keyboardHandler = keyboardHandler;
        this.showCallback = showCallback;
        this.navigationCallback = actionCallback;
        this.analytics = analyticsHolder;
        // Inflated with no parent and not attached. The root view joins the hierarchy only when
        // onShow hands it to the views handler.
        this.binding = BrowserPopupBinding.bind(SdkUtils.getThemedLayoutInflater(context).inflate(R.layout.browser_popup, null, false));
        WebView webView = (BrowserWebView) this.binding.webView;
        String ikbSearchUrlFormat = MochaSdk.Config().getIkbSearchUrlFormat();
        // Falls back to a fixed URL when the config gives none.
        if (ikbSearchUrlFormat == null) {
            ikbSearchUrlFormat = "https://www.google.com/";
        }
        webView.loadUrl(ikbSearchUrlFormat);
    }

    @Override
    public final ScreenEvent getAnalyticsScreen() {
        ScreenEvent screenEvent = ScreenEvent.DEFAULT;
        // Always reports BROWSER_SEARCH.
        return ScreenEvent.BROWSER_SEARCH;
    }

    @Override
    public final void onHide() {
        KeyboardHandler keyboardHandler = this.keyboardHandler;
        // The search UI and keyboard layout are restored before the web view is released.
        keyboardHandler.resetSearchUi();
        ((KeyboardViewManager) this.views).restoreKeyboardLayout();
        BrowserPopupBinding browserPopupBinding = this.binding;
        if (browserPopupBinding != null) {
            ((BrowserWebView) browserPopupBinding.webView).onPause();
        }
        BrowserPopupBinding browserPopupBinding2 = this.binding;
        if (browserPopupBinding2 != null) {
            ((BrowserWebView) browserPopupBinding2.webView).destroy();
        }
        // After this, onShow can no longer host the browser, because nothing here rebuilds the
        // binding.
        this.binding = null;
        ((InputConnectionEditor) keyboardHandler.browserService).setKeyHighlight(-11, true);
        this.navigationCallback.onAction();
    }

    @Override
    public final void onShow() {
        BrowserPopupBinding browserPopupBinding = this.binding;
        if (browserPopupBinding != null) {
            ExpandableBrowserView expandableBrowserView = (ExpandableBrowserView) browserPopupBinding.rootView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandableBrowserView, "getRoot(...)");
            ((KeyboardViewManager) this.views).hostKeyboardContent(expandableBrowserView);
        }
        // Read again at show time, so the analytics extra is the current config value. It may
        // differ from the URL loaded at construction.
        String ikbSearchUrlFormat = MochaSdk.Config().getIkbSearchUrlFormat();
        if (ikbSearchUrlFormat == null) {
            ikbSearchUrlFormat = "https://www.google.com/";
        }
        AnalyticsHolder analyticsHolder = this.analytics;
        analyticsHolder.getClass();
        Object tracker = analyticsHolder.analytics;
        ScreenEvent screenEvent = ScreenEvent.BROWSER_SEARCH;
        // The event carries the screen name, its type when there is one, and the URL as "extra".
        AnalyticsEvent analyticsEvent = TextFormat.newEvent(screenEvent, "screen", "ui_screen_shown", 0);
        analyticsEvent.put("name", screenEvent.screenName);
        String str = screenEvent.screenType;
        // Screens without a type send no "type" field.
        if (str != null) {
            analyticsEvent.put("type", str);
        }
        analyticsEvent.put("extra", ikbSearchUrlFormat);
        ((Analytics) tracker).dispatch(analyticsEvent, false);
        ((InputConnectionEditor) this.keyboardHandler.browserService).setKeyHighlight(-11, false);
        this.showCallback.onAction();
    }
}
