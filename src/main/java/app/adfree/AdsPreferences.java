/*
 * Wraps the "ads_prefs" shared preferences file. AdFreeChecker reads its prefs field directly to
 * get the last ad-free click time.
 */
package app.adfree;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AdsPreferences {
    public final SharedPreferences prefs;

    public AdsPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("ads_prefs", 0);
    }
}
