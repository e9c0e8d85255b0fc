/*
 * Wraps a URL in a MochaLink and appends the stored zsb preference as a query parameter when one
 * is set.
 */
package com.qualeren.sdk.internal.framework.links;

import android.net.Uri;

import com.qualeren.sdk.MochaLink;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class MochaLinkWrapper {
    public final FrameworkPreferences preferences;

    public MochaLinkWrapper(FrameworkPreferences frameworkPreferences) {
        Intrinsics.checkNotNullParameter(frameworkPreferences, "preferences");
        this.preferences = frameworkPreferences;
    }

    /**
     * A null url or an unset zsb returns the input unchanged. Otherwise "a?x=1" with zsb "v"
     * becomes "a?x=1&zsb=v"; an existing zsb parameter is kept, not replaced.
     */
    public final MochaLink createLink(String url) {
        if (url == null) {
            return new MochaLink(url);
        }
        String zsb = this.preferences.zsb.get();
        if (zsb == null) {
            return new MochaLink(url);
        }
        String uri = Uri.parse(url).buildUpon().appendQueryParameter("zsb", zsb).build().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        return new MochaLink(uri);
    }
}
