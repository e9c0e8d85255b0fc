// Where the in-keyboard browser's page is scrolled to; BrowserWebView reports it to its expandable panel.
package app.browser.toolbar

enum class BrowserPagePosition {
    TOP,
    MIDDLE,
    BOTTOM,
}
