/*
 * Holds two fixed collections of Android package names, built once during static initialisation: a
 * set of browser and search app packages, and a separate list of two packages.
 */
package com.qualeren.sdk.internal;

import java.util.List;
import java.util.Set;

public abstract class BrowserPackages {
    public static final Set BROWSER_PACKAGES;
    public static final List EXCLUDED_PACKAGES;

    static {
        // setOf builds a read-only set, so contains checks are cheap and any repeated name would
        // collapse into one entry; iteration follows the listed order.
        BROWSER_PACKAGES = kotlin.collections.SetsKt.setOf(new String[]{"acr.browser.barebones", "com.android.chrome", "com.apusapps.browser", "com.brave.browser", "com.cake.browser", "com.chrome.beta", "com.chrome.canary", "com.chrome.dev", "com.cloudmosa.puffinFree", "com.duckduckgo.mobile.android", "com.google.android.apps.searchlite", "com.google.android.googlequicksearchbox", "com.hsv.freeadblockerbrowser", "com.huawei.search", "com.kiwibrowser.browser", "com.ksmobile.cb", "com.mi.globalbrowser.mini", "com.microsoft.bing", "com.microsoft.emmx", "com.mx.browser", "com.noxgroup.app.browser", "com.opera.browser", "com.opera.browser.beta", "com.opera.gx", "com.opera.mini.android", "com.opera.mini.native", "com.opera.mini.native.beta", "com.opera.touch", "com.oppo.quicksearchbox", "com.sec.android.app.sbrowser", "com.transsion.phoenix", "com.UCMobile.intl", "com.ucturbo", "com.vivaldi.browser", "com.vivaldi.browser.snapshot", "com.yandex.browser", "com.yandex.browser.lite", "mark.via.gp", "mobi.mgeek.TunnyBrowser", "org.mozilla.firefox", "org.mozilla.firefox_beta", "org.mozilla.focus"});
        // A read-only list kept in the listed order; contains on it scans both entries.
        EXCLUDED_PACKAGES = kotlin.collections.CollectionsKt.listOf(new String[]{"com.beatport.mobile", "com.glovo"});
    }
}
