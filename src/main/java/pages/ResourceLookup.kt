// A state of the in-keyboard browser's page (idle, searching, loading results; see browser.webview.PageState).
package pages

abstract class ResourceLookup
