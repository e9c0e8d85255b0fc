/*
 * Tries to open a URI in an installed app other than a browser and reports whether one was
 * started. On Android 11 and later it starts a view intent that carries the require-non-browser
 * flag and treats ActivityNotFoundException as meaning there is no handler. On earlier versions it
 * asks the package manager which apps handle the URI and which handle a bare http URI, removes the
 * browser packages from the URI's handlers, and launches through IntentHandler only if some app
 * remains. Navigation calls openDeepLink and moves on to other routes when it returns false.
 */
package com.qualeren.sdk.internal.framework.route;

import kotlin.collections.CollectionsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkHandler {

    public final Context context;
    public final IntentHandler intentHandler;

    public DeepLinkHandler(Context context, IntentHandler intentHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intentHandler, "intentHandler");
        this.context = context;
        this.intentHandler = intentHandler;
    }

    /**
     * Maps each resolved activity to its package name and collects the names into a mutable set,
     * so an app with several matching activities counts once; 10 is only the starting capacity
     * used when the input size is unknown.
     */
    public static Set toPackageNames(List resolveInfos) {
        ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) resolveInfos, 10));
        for (ResolveInfo resolveInfo : (Iterable<ResolveInfo>) resolveInfos) {
            String name = resolveInfo.activityInfo.packageName;
            packageNames.add(name);
        }
        return CollectionsKt.toMutableSet(packageNames);
    }

    public final boolean openDeepLink(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // API level 30 is Android 11; on that branch the system applies the non-browser check
        // itself, so no package queries are made.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean launched = true;
            try {
                Context context = this.context;
                Intent primaryIntent = new Intent(Intent.ACTION_VIEW);
                {
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                    primaryIntent.setFlags(268436480);
                    primaryIntent.setData(uri);
                    Bundle activityOptions = null;
                    // With the non-browser flag, this throws ActivityNotFoundException when only
                    // browsers could take the link, and the catch turns that into false; other
                    // exceptions reach the caller.
                    androidx.core.content.ContextCompat.startActivity(context, primaryIntent, activityOptions);
                }
            } catch (ActivityNotFoundException e) {
                launched = false;
            }
            return launched;
        }
        // Before Android 11: the link counts as a deep link only if some non-browser app handles it
        PackageManager deepLinkPackageManager = this.context.getPackageManager();
        Intent browserIntent = new Intent();
        browserIntent.setAction("android.intent.action.VIEW");
        browserIntent = browserIntent.addCategory("android.intent.category.BROWSABLE");
        String selectedUrl = "http";
        String userInfoAndAuthority = "";
        // Scheme http with an empty part gives a bare http URI, so the apps that resolve it stand
        // for the set of installed browsers.
        Uri deepLinkBrowserUri = Uri.fromParts(selectedUrl, userInfoAndAuthority, null);
        browserIntent = browserIntent.setData(deepLinkBrowserUri);
        Intrinsics.checkNotNullExpressionValue(browserIntent, "setData(...)");
        int browserLookupFlags = 0;
        List resolvedBrowsers = deepLinkPackageManager.queryIntentActivities(browserIntent, browserLookupFlags);
        // This string is only the message for the null checks, and it is reused for both queries.
        String resolvedBrowserPackage = "queryIntentActivities(...)";
        Intrinsics.checkNotNullExpressionValue(resolvedBrowsers, resolvedBrowserPackage);
        Set set = toPackageNames(resolvedBrowsers);
        Intent deepLinkViewIntent = new Intent();
        String resolvedDeepLinkPkgName = "android.intent.action.VIEW";
        deepLinkViewIntent = deepLinkViewIntent.setAction(resolvedDeepLinkPkgName);
        deepLinkViewIntent = deepLinkViewIntent.setData(uri);
        String resolvedUriScheme = "android.intent.category.BROWSABLE";
        deepLinkViewIntent = deepLinkViewIntent.addCategory(resolvedUriScheme);
        Intrinsics.checkNotNullExpressionValue(deepLinkViewIntent, "addCategory(...)");
        List resolvedViews = deepLinkPackageManager.queryIntentActivities(deepLinkViewIntent, browserLookupFlags);
        Intrinsics.checkNotNullExpressionValue(resolvedViews, resolvedBrowserPackage);
        Set set2 = toPackageNames(resolvedViews);
        // Example: if the link resolves to a browser and a shopping app, and the browser set
        // contains that browser, the shopping app remains and the link counts as a deep link.
        set2.removeAll(set);
        boolean uriSupportsDeepLink = !set2.isEmpty();
        if (uriSupportsDeepLink) {
            deepLinkViewIntent.addFlags(268435456);
            this.intentHandler.launch(deepLinkViewIntent);
        }
        // The result reflects only the package check above, not whether IntentHandler actually
        // started an activity.
        return uriSupportsDeepLink;
    }
}
