/*
 * Chooses how to open a link. navigate sends a link without a package name straight to a browser.
 * With a package name it tries, in order, the link as a deep link, the app's launch intent, a Play
 * Store fallback as a deep link, and finally a browser given the fallback or else the original
 * link. openInBrowser restricts its view intent to browsers through a selector, and every start
 * goes through IntentHandler, so an intent that no activity resolves does nothing.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Navigation {

    public final PackageNameHandler packageNameHandler;
    public final DeepLinkHandler deepLinkHandler;
    public final IntentHandler intentHandler;

    public Navigation(DeepLinkHandler deepLinkHandler, PackageNameHandler packageNameHandler, IntentHandler intentHandler) {
        Intrinsics.checkNotNullParameter(deepLinkHandler, "deepLinkHandler");
        Intrinsics.checkNotNullParameter(packageNameHandler, "packageNameHandler");
        Intrinsics.checkNotNullParameter(intentHandler, "intentHandler");
        this.deepLinkHandler = deepLinkHandler;
        this.packageNameHandler = packageNameHandler;
        this.intentHandler = intentHandler;
    }

    public final void openInBrowser(Uri uri) {
        String selectedUrl = "http";
        String userInfoAndAuthority = "";
        Uri browserUri = Uri.fromParts(selectedUrl, userInfoAndAuthority, null);

        // The selector limits resolution to apps that handle plain http links, i.e. browsers
        Intent selectorIntent = new Intent().setAction("android.intent.action.VIEW")
                .addCategory("android.intent.category.BROWSABLE");
        selectorIntent = selectorIntent.setData(browserUri);

        Intent browserIntent = new Intent()
                .setAction("android.intent.action.VIEW")
                .addCategory("android.intent.category.BROWSABLE").setData(uri);
        {
            int browserIntentFlags = 268435456;
            browserIntent = browserIntent.setFlags(browserIntentFlags);
            // With the selector set, an app that claims this specific link is not picked over a
            // browser, while the browser still receives the real uri as data.
            browserIntent.setSelector(selectorIntent);
        }
        this.intentHandler.launch(browserIntent);
    }

    /**
     * url must parse as a Uri; packageName and fallbackUrl may each be null, and only packageName
     * decides whether the app-aware path runs.
     */
    public final void navigate(String url, String packageName, String fallbackUrl) {
        Uri featureUri;
        Uri featureLink = Uri.parse(url);
        Uri playStoreUri = null;
        if (fallbackUrl != null) {
            featureUri = Uri.parse(fallbackUrl);
        } else {
            featureUri = null;
        }
        // Brand and product clicks pass no package name, so they always end here.
        if (packageName == null) {
            openInBrowser(featureLink);
            return;
        }
        Uri featureUri2 = featureLink;
        boolean inAppDeepLinkOpened = this.deepLinkHandler.openDeepLink(featureUri2);
        if (!inAppDeepLinkOpened) {
            PackageNameHandler featurePkgHandler = this.packageNameHandler;
            IntentHandler packageIntentHandler = featurePkgHandler.intentHandler;
            PackageManager packageManager = featurePkgHandler.context.getPackageManager();
            // getLaunchIntentForPackage returns null when the app is not installed or has no
            // launcher activity, which sends control to the fallback handling.
            Intent featureIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (featureIntent == null) {
                if (featureUri != null) {
                    playStoreUri = featureUri;
                }
                String playStoreHost = "play.google.com";
                boolean isPlayStoreLink;
                if (playStoreUri != null) {
                    // Only an exact host match counts; any other host, or no fallback at all,
                    // skips the deep-link attempt.
                    isPlayStoreLink = playStoreHost.equals(playStoreUri.getHost());
                } else {
                    isPlayStoreLink = false;
                }
                // Short-circuiting means openDeepLink runs only for Play Store fallbacks; if that
                // attempt fails, or the fallback is not a Play Store link, a browser is used.
                if (!isPlayStoreLink || !this.deepLinkHandler.openDeepLink(featureUri)) {
                    if (featureUri != null) {
                        // Without a fallback the original link is opened: for example, a package
                        // name set, the app missing and fallbackUrl null gives the browser the url
                        // that was passed in.
                        featureUri2 = featureUri;
                    }
                    {
                        openInBrowser(featureUri2);
                    }
                }
            } else {
                {
                    packageIntentHandler.launch(featureIntent);
                }
            }
        }
    }
}
