/*
 * Drives a search web view and the views around it. After a page finishes, it injects scripts once
 * per load. These define typing helpers and report field touches, focus loss, form submits and
 * address changes back through window.JSBridge. When progress reaches 100, it clears the history
 * if a clear is pending and runs the finished listeners. It then sets the page state from network
 * and error status, updates the icon, error text and full-screen layout of an
 * ExpandableBrowserView parent, and reports the address to analytics. onPageStarted resets that
 * state, and only http and https addresses load in the view.
 */
package browser.webview;

import app.flow.TextFormat;
import app.telemetry.helpers.SdkUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import reporting.ButtonEvents;
import com.jalbedor.browser.R;
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;


import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import pages.ResourceLookup;

import tracking.AnalyticsWrapper;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SearchWebViewClient extends WebViewClient {
    public final AnalyticsWrapper analytics;
    public final String endInputScript;
    public final String onEnterScript;
    /**
     * Null from onPageStarted until onPageFinished resolves it. onReceivedError sets searching for
     * a main-frame failure, and onPageFinished keeps that value only while the network is
     * connected.
     */
    public ResourceLookup pageState;
    public final String scrollToInputScript;
    public final String urlChangeScript;
    /**
     * Adds one capture-phase touchend listener that calls beginInput when an INPUT or TEXTAREA is
     * touched. The handler is kept on window and removed before being added, so running the script
     * after each load never stacks duplicates.
     */
    public final String inputDetectionScript = "\n            window._jalbedorInputDetectionHandler = window._jalbedorInputDetectionHandler || function(event) {\n              if (event.target.tagName.toUpperCase() === 'INPUT' || event.target.tagName.toUpperCase() === 'TEXTAREA') {\n                    window.JSBridge.beginInput();\n                }\n            };\n            window.removeEventListener('touchend', window._jalbedorInputDetectionHandler, true);\n            window.addEventListener('touchend', window._jalbedorInputDetectionHandler, true);\n        ";
    /**
     * When true, the next page that reaches full progress clears the web view's back history, and
     * the flag is reset.
     */
    public boolean clearHistoryPending = false;
    /**
     * Last address reported by trackSearchUrl. It starts empty, and a repeat of it is ignored.
     */
    public String lastUrl = "";
    /**
     * Returns the current impression address. Its domain suffix decides whether the page address
     * is reported or hidden.
     */
    public final Function0 impressions;
    /**
     * Callbacks here run in insertion order at every onPageStarted; the set keeps each callback
     * once. pageFinishedListeners run when a load reaches full progress.
     */
    public final LinkedHashSet pageStartedListeners = new LinkedHashSet();
    public final LinkedHashSet pageFinishedListeners = new LinkedHashSet();
    /**
     * Cleared by onPageStarted and set by the first onPageFinished of that load, so the scripts
     * are injected once per load even when onPageFinished repeats.
     */
    public boolean pageLoaded = false;

    public SearchWebViewClient(AnalyticsWrapper analytics, Function0 impressions) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.impressions = impressions;
        // scrollToCursor estimates a character's width as clientWidth divided by the size
        // attribute. Width 200 and size 20 give 10 px, so a caret at 30 sets scrollLeft to 30*10 -
        // 100 = 200.
        StringBuilder sb = new StringBuilder();
        // Defines the page functions the keyboard calls. onEnterClicked does nothing outside a
        // form. Inside one, it clicks a submit button, else a Google custom search button
        // (gsc-search-button classes), else submits the form, then calls JSBridge.onSubmit.
        // onTextAdded and onBackspaceClicked replace any selection and write the value through the
        // element prototype's setter. They then restore the caret and dispatch a bubbling input
        // event, so page listeners see the edit. Example: value abc with the caret at 3 becomes ab
        // with the caret at 2; a caret at 0 with no selection keeps the text.
        sb.append("\n            function onEnterClicked() {\n                const activeElement = document.activeElement;\n                const form = activeElement.closest('form');\n                if(!form) {\n                    return;\n                }\n                const submitButton = form.querySelector('input[type=\"submit\"], button[type=\"submit\"]');\n                if (submitButton) {\n                    submitButton.click();\n                } else {\n                    const googleButton = form.querySelector(\"button.gsc-search-button, button.gsc-search-button-v2\");\n                    if (googleButton) {\n                        googleButton.click();\n                    } else {\n                        form.submit();\n                    }\n                }\n                window.JSBridge.onSubmit();\n            }\n            function onTextAdded(textToAdd) {\n                var activeElement = document.activeElement;\n                if (!activeElement || (activeElement.tagName !== 'INPUT' && activeElement.tagName !== 'TEXTAREA')) {\n                    return;\n                }\n                var txt = activeElement.value;\n                var cursorPosition = (typeof activeElement.selectionStart === \"number\" && activeElement.selectionStart >= 0) ?\n                    activeElement.selectionStart :\n                    txt.length;\n                if(cursorPosition < activeElement.selectionEnd) {\n                    txt = [txt.slice(0, cursorPosition), txt.slice(activeElement.selectionEnd)].join('');\n                }\n                txt = [txt.slice(0, cursorPosition), textToAdd, txt.slice(cursorPosition)].join(\"\");\n\n                if (activeElement.tagName === 'INPUT') {\n                    var nativeInputValueSetter = Object.getOwnPropertyDescriptor(window.HTMLInputElement.prototype, \"value\").set;\n                    nativeInputValueSetter.call(activeElement, txt);\n                } else if (activeElement.tagName === 'TEXTAREA') {\n                    var nativeTextAreaValueSetter = Object.getOwnPropertyDescriptor(window.HTMLTextAreaElement.prototype, \"value\").set;\n                    nativeTextAreaValueSetter.call(activeElement, txt);\n                }\n\n                activeElement.focus();\n                const addedTextLength = textToAdd.length;\n                activeElement.setSelectionRange(cursorPosition+addedTextLength, cursorPosition+addedTextLength);\n                var ev = new Event('input', { bubbles: true});\n                activeElement.dispatchEvent(ev);\n                scrollToCursor(activeElement);\n            }\n            function onBackspaceClicked() {\n                const activeElement = document.activeElement;\n                var txt = activeElement.value;\n                var cursorPosition = (typeof activeElement.selectionStart === \"number\" && activeElement.selectionStart >= 0) ?\n                    activeElement.selectionStart :\n                    txt.length;\n                if(cursorPosition < activeElement.selectionEnd) {\n                    txt = [txt.slice(0, cursorPosition), txt.slice(activeElement.selectionEnd)].join('');\n                } else if(cursorPosition>0) {\n                    txt = [txt.slice(0, cursorPosition-1), txt.slice(cursorPosition)].join('');\n                    cursorPosition--;\n                }\n                var nativeInputValueSetter = Object.getOwnPropertyDescriptor((activeElement.tagName === 'TEXTAREA' ? window.HTMLTextAreaElement.prototype : window.HTMLInputElement.prototype), \"value\").set;\n                nativeInputValueSetter.call(activeElement, txt);\n                activeElement.focus();\n                activeElement.setSelectionRange(cursorPosition, cursorPosition);\n                const ev = new Event('input', { bubbles: true});\n                activeElement.dispatchEvent(ev);\n                scrollToCursor(activeElement);\n            }\n            function scrollToCursor(activeElement) {\n                const txt = activeElement.value;\n                const cursorPosition = (typeof activeElement.selectionStart === \"number\" && activeElement.selectionStart >= 0) ?\n                         activeElement.selectionStart :\n                         txt.length;\n                const inputWidth = activeElement.clientWidth;\n                const charWidthApproximation = inputWidth / activeElement.size;\n                const scrollPos = cursorPosition * charWidthApproximation - inputWidth / 2;\n                activeElement.scrollLeft = scrollPos;\n            }\n        ");
        this.onEnterScript = sb.toString();
        // Listens for focusout on the whole document and sends the element's value, or an empty
        // string when it has none, through endInput. The same stored-handler removal prevents
        // duplicate listeners.
        this.endInputScript = "\n            document._jalbedorEndInputHandler = document._jalbedorEndInputHandler || function(event) {\n                const text = event.target.value ? event.target.value : '';\n                window.JSBridge.endInput(text);\n            };\n            document.removeEventListener('focusout', document._jalbedorEndInputHandler);\n            document.addEventListener('focusout', document._jalbedorEndInputHandler);\n        ";
        // On focusin of an INPUT or TEXTAREA, scrolls the window to the field's top minus half the
        // viewport height plus half the field height plus 40. For example, top 900, height 40 and
        // viewport 800 give 900 - 400 + 20 + 40 = 560.
        this.scrollToInputScript = "window._jalbedorScrollToFocusInputHandler = window._jalbedorScrollToFocusInputHandler || function scrollToInputIfNeeded() {\n  const inputField = document.activeElement;\n  if (inputField && (inputField.tagName === 'INPUT' || inputField.tagName === 'TEXTAREA')) {\n    const offsetToShowSubmitButton = 40;\n    const inputRect = inputField.getBoundingClientRect();\n    const scrollTop = inputRect.top - (window.innerHeight / 2) + (inputRect.height / 2) + offsetToShowSubmitButton;\n    window.scrollTo(0, scrollTop);\n  }\n};\ndocument.removeEventListener('focusin', window._jalbedorScrollToFocusInputHandler);\ndocument.addEventListener('focusin', window._jalbedorScrollToFocusInputHandler);";
        // Reports in-page address changes. The check runs on popstate, on hashchange and every
        // 1000 ms, and calls onUrlChanged only when the address differs from the stored one. The
        // current address is stored first, so the injection itself reports nothing. Any earlier
        // interval is cleared, so only one timer runs.
        this.urlChangeScript = "(function() {\n  window._jalbedorCheckUrlChange = window._jalbedorCheckUrlChange || function() {\n    if (window.location.href !== window._jalbedorPreviousPageUrl) {\n      window.JSBridge.onUrlChanged(window.location.href);\n      window._jalbedorPreviousPageUrl = window.location.href;\n    }\n  };\n  window._jalbedorPreviousPageUrl = window.location.href;\n  window.removeEventListener('popstate', window._jalbedorCheckUrlChange);\n  window.addEventListener('popstate', window._jalbedorCheckUrlChange);\n  window.removeEventListener('hashchange', window._jalbedorCheckUrlChange);\n  window.addEventListener('hashchange', window._jalbedorCheckUrlChange);\n  if (window._jalbedorUrlCheckInterval) clearInterval(window._jalbedorUrlCheckInterval);\n  window._jalbedorUrlCheckInterval = setInterval(window._jalbedorCheckUrlChange, 1000);\n})();";
    }

    public static String extractDomainSuffix(String str) {
        boolean z;
        String str2;
        if (str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            str2 = "";
        } else {
            int length = str.length();
            int i = 0;
            while (true) {
                if (i < length) {
                    if (str.charAt(i) != '.') {
                        i++;
                    } else {
                        str2 = str.substring(i);
                        Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
                        break;
                    }
                } else {
                    str2 = "";
                    break;
                }
            }
        }
        String substring = str2.substring(Math.min(1, str2.length()));
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    // Reports the page only when its search query changed; the page address is hidden unless its domain matches the current impression's.
    public final void trackSearchUrl(String str) {
        // A query counts as changed when it differs from the last reported one, or when either
        // address lacks both a q and a search_term parameter. q wins when both exist.
        boolean queryChanged;
        if (str != null && !StringsKt.isBlank(str) && !str.equals(this.lastUrl)) {
            String str2 = this.lastUrl;
            Uri parse2 = Uri.parse(str);
            String queryParameter = parse2.getQueryParameter("q");
            if (queryParameter == null) {
                queryParameter = parse2.getQueryParameter("search_term");
            }
            Uri parse3 = Uri.parse(str2);
            String queryParameter2 = parse3.getQueryParameter("q");
            if (queryParameter2 == null) {
                queryParameter2 = parse3.getQueryParameter("search_term");
            }
            // Example: last ...?q=cats and new ...?q=cats&page=2 share a query, so nothing is
            // reported and lastUrl keeps the first address.
            if (queryParameter != null && queryParameter2 != null) {
                queryChanged = !queryParameter.equals(queryParameter2);
            } else {
                queryChanged = true;
            }
            if (queryChanged) {
                // lastUrl moves only on a report, so later addresses are still compared with the
                // last reported query.
                this.lastUrl = str;
                Uri parse;
                // An address without a scheme, or one that Uri.parse rejects, yields null, which
                // forces the hidden page value below.
                if (str.length() == 0 || StringsKt.isBlank(str)) {
                    parse = null;
                } else {
                    try {
                        parse = Uri.parse(str);
                        if (parse.getScheme() == null) {
                            parse = null;
                        }
                    } catch (Exception e) {
                        parse = null;
                    }
                }
                Uri parse4;
                // The impression address goes through the same null, blank and scheme checks.
                String currentUrl = (String) this.impressions.invoke();
                if (currentUrl != null && currentUrl.length() != 0 && !StringsKt.isBlank(currentUrl)) {
                    try {
                        parse4 = Uri.parse(currentUrl);
                        if (parse4.getScheme() == null) {
                            parse4 = null;
                        }
                    } catch (Exception e2) {
                        parse4 = null;
                    }
                } else {
                    parse4 = null;
                }
                String host;
                String extractDomainSuffix = (parse == null || (host = parse.getHost()) == null) ? null : extractDomainSuffix(host);
                String host2;
                String extractDomainSuffix2 = (parse4 == null || (host2 = parse4.getHost()) == null) ? null : extractDomainSuffix(host2);
                String pageUrl;
                if (Intrinsics.areEqual(extractDomainSuffix, extractDomainSuffix2) && parse != null) {
                    pageUrl = TextFormat.join(parse.getScheme(), "://", parse.getHost());
                } else {
                    pageUrl = "hidden";
                }
                // The query is read again from the new address. An empty query sends no search
                // event, but the page event below still goes out.
                Uri parse5 = Uri.parse(str);
                String queryParameter3 = parse5.getQueryParameter("q");
                if (queryParameter3 == null) {
                    queryParameter3 = parse5.getQueryParameter("search_term");
                }
                AnalyticsWrapper analyticsWrapper = this.analytics;
                if (queryParameter3 != null && queryParameter3.length() > 0) {
                    analyticsWrapper.getClass();
                    Analytics searchAnalytics = analyticsWrapper.analytics;
                    // The event carries the query text and its length as a string, under the
                    // BROWSER_SEARCH screen.
                    AnalyticsEvent searchEvent = ButtonEvents.buttonTappedEvent(queryParameter3, ScreenEvent.BROWSER_SEARCH, String.valueOf(queryParameter3.length()), null);
                    searchAnalytics.track(searchEvent, false);
                }
                analyticsWrapper.getClass();
                Intrinsics.checkNotNullParameter(pageUrl, "webPageURL");
                Analytics pageAnalytics = analyticsWrapper.analytics;
                // Sent for every changed query. The extra value is pageUrl: either the scheme and
                // host, or hidden.
                AnalyticsEvent pageEvent = new AnalyticsEvent("web_page_shown", 0).putString("name", "embw");
                pageEvent.putString("extra", pageUrl);
                pageAnalytics.track(pageEvent, false);
            }
        }
    }

    /**
     * Text the user typed into a page's field, reported when the field loses focus: a search in the
     * browser, like a query read from the page address. Blank text is not reported.
     */
    public final void trackTypedText(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            // Same event shape as the query event in trackSearchUrl.
            this.analytics.analytics.track(ButtonEvents.buttonTappedEvent(str, ScreenEvent.BROWSER_SEARCH, String.valueOf(str.length()), null), false);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        ExpandableBrowserView expandableBrowserView;
        ResourceLookup newState;
        PageState pageState = PageState.idle;
        PageState pageState2 = PageState.searching;
        PageState pageState3 = PageState.loadingResults;
        Intrinsics.checkNotNullParameter(webView, "webView");
        if (!this.pageLoaded) {
            this.pageLoaded = true;
            // One evaluation holds all the scripts, with the function definitions first.
            webView.evaluateJavascript(this.onEnterScript + this.inputDetectionScript + this.endInputScript + this.urlChangeScript, null);
            // The focus scroll is installed only while there is no back entry, that is, on the
            // first page.
            if (!webView.canGoBack()) {
                webView.evaluateJavascript(this.scrollToInputScript, null);
            }
        }
        // Earlier calls stop here after the injection; the rest waits for progress 100.
        if (webView.getProgress() != 100) {
            return;
        }
        // Clearing only after the new page has fully loaded leaves it with no back entries.
        if (this.clearHistoryPending) {
            webView.clearHistory();
            this.clearHistoryPending = false;
        }
        Iterator it = this.pageFinishedListeners.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
        Context context = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // No network gives loadingResults. Otherwise a searching state set by a main-frame error
        // stays. Anything else, including the null left by onPageStarted, becomes idle.
        if (!SdkUtils.isNetworkConnected(context)) {
            newState = pageState3;
        } else if (Intrinsics.areEqual(this.pageState, pageState2)) {
            newState = this.pageState;
        } else {
            newState = pageState;
        }
        this.pageState = newState;
        if (newState != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ExpandableBrowserView) {
                expandableBrowserView = (ExpandableBrowserView) parent;
            } else {
                expandableBrowserView = null;
            }
            if (expandableBrowserView != null) {
                ImageView imageView = (ImageView) expandableBrowserView.findViewById(R.id.search_icon);
                if (imageView != null) {
                    boolean showIcon;
                    if (newState.equals(pageState)) {
                        showIcon = false;
                    } else {
                        if (!newState.equals(pageState2) && !newState.equals(pageState3)) {
                            // Unreachable for the three states chosen above; any other state would
                            // throw.
                            throw new NoWhenBranchMatchedException();
                        }
                        showIcon = true;
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE. The icon shows for both error states
                    // and hides when idle.
                    imageView.setVisibility(showIcon ? 0 : 8);
                }
                TextView textView = (TextView) expandableBrowserView.findViewById(R.id.error_message);
                if (textView != null) {
                    // searching and loadingResults show the same no_web_connection text.
                    if (newState.equals(pageState)) {
                        textView.setVisibility(8);
                    } else if (newState.equals(pageState2)) {
                        textView.setText(expandableBrowserView.getContext().getText(R.string.no_web_connection));
                        textView.setVisibility(0);
                    } else if (newState.equals(pageState3)) {
                        textView.setText(expandableBrowserView.getContext().getText(R.string.no_web_connection));
                        textView.setVisibility(0);
                    }
                }
                expandableBrowserView.setBrowserPagePosition(null);
                View findViewById = expandableBrowserView.findViewById(R.id.fullScreenFrameLayout);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                // The full-screen layout shows only when the state is idle and the view has a back
                // entry, meaning past the first page.
                int i = 8;
                if (newState.equals(pageState) && webView.canGoBack()) {
                    i = 0;
                }
                findViewById.setVisibility(i);
            }
        }
        // Runs only after progress 100, and also when the parent is not an ExpandableBrowserView.
        trackSearchUrl(str);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        ExpandableBrowserView expandableBrowserView;
        // Clearing pageState drops an error from the previous load. Clearing pageLoaded lets
        // onPageFinished inject the scripts into the new page.
        this.pageState = null;
        this.pageLoaded = false;
        ViewParent viewParent = null;
        if (webView != null) {
            viewParent = webView.getParent();
        }
        if (viewParent instanceof ExpandableBrowserView) {
            expandableBrowserView = (ExpandableBrowserView) viewParent;
        } else {
            expandableBrowserView = null;
        }
        if (expandableBrowserView != null) {
            expandableBrowserView.setBrowserPagePosition(null);
        }
        // Started listeners run before the base class's handling.
        Iterator it = this.pageStartedListeners.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures, or a null request, mark the page as searching; failed
        // subresources leave the state alone.
        if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
            this.pageState = PageState.searching;
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        String uri = webResourceRequest.getUrl().toString();
        if (uri != null && !StringsKt.startsWith(uri, "https://", false) && !StringsKt.startsWith(uri, "http://", false)) {
            return true;
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Older string-based callback with the same rule; a null address is allowed to load.
        if (str != null && !StringsKt.startsWith(str, "https://", false) && !StringsKt.startsWith(str, "http://", false)) {
            return true;
        }
        return false;
    }
}
