/*
 * Three shared instances naming a page load's outcome, which SearchWebViewClient stores and
 * compares.
 */
package browser.webview;

import pages.ResourceLookup;

public final class PageState extends ResourceLookup {
    public static final PageState searching = new PageState();
    public static final PageState loadingResults = new PageState();
    public static final PageState idle = new PageState();
}
