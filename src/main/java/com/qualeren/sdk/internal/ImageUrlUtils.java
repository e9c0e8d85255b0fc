/*
 * Static helpers: a main-thread guard, density-based pixel conversion, locale-aware lowercasing,
 * LIKE pattern building, colour alpha adjustment, and rewriting of size, quality and dpr tokens
 * inside image URLs. The URL helpers return null for null input and replace every match of the
 * precompiled patterns. The regexes and the UTC zone are built once during static initialisation.
 */
package com.qualeren.sdk.internal;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;

import com.qualeren.sdk.MochaSdkException;

import java.util.Locale;

public abstract class ImageUrlUtils {
    public static final kotlin.text.Regex HEIGHT_PATTERN;
    public static final kotlin.text.Regex QUALITY_PATTERN;
    public static final org.threeten.bp.ZoneId UTC_ZONE;
    public static final kotlin.text.Regex WIDTH_PATTERN;
    public static final kotlin.text.Regex DPR_PATTERN = new kotlin.text.Regex("dpr_\\d\\.\\d+");
    public static final kotlin.text.Regex NON_WORD_PATTERN = new kotlin.text.Regex("\\W+");

    static {
        WIDTH_PATTERN = new kotlin.text.Regex("w_\\d+");
        HEIGHT_PATTERN = new kotlin.text.Regex("h_\\d+");
        QUALITY_PATTERN = new kotlin.text.Regex("q_\\d+");
        org.threeten.bp.ZoneId zone = org.threeten.bp.ZoneId.of("UTC");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zone, "of(...)");
        UTC_ZONE = zone;
    }

    /**
     * Also passes on threads without a Looper, because myLooper() is then null and differs from
     * the main looper. The catch rethrows every throwable unchanged, including the
     * MochaSdkException thrown here.
     */
    public static final void checkBackgroundThread() {
        try {
            if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                throw new MochaSdkException("Must not be invoked from the main thread.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final int dpToPx(int dp) {
        // Reads the density of the system resources and truncates toward zero: 10 dp at density
        // 2.625 gives 26.25, returned as 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final Locale getDefaultLocale() {
        Locale aLocale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aLocale, "getDefault(...)");
        return aLocale;
    }

    public static final String toLowerCaseDefault(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        // The result depends on the default locale; for example, under a Turkish locale "I"
        // lowercases to a dotless i.
        String lower = str.toLowerCase(getDefaultLocale());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        return lower;
    }

    /** Trims the text and escapes the LIKE wildcards % and _, then appends (and optionally prepends) %. */
    public static final String toLikePattern(String str, boolean z10) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        // Trims first, then escapes % before _. Neither escape adds the other character, so the
        // order does not matter. Example: "  50%_off " gives 50\%\_off%, or %50\%\_off% when z10
        // is true.
        String escaped = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.trim((CharSequence) str).toString(), "%", "\\%", false), "_", "\\_", false);
        if (z10) {
            return "%" + escaped + "%";
        }
        return escaped.concat("%");
    }

    public static final int unboxOrZero(Integer num) {
        if (num != null) {
            return num;
        }
        return 0;
    }

    /** Returns the color with its alpha set to the given percentage. */
    public static final int withAlpha(int color, int alpha) {
        // alpha is a percentage: 50 gives 0.5 * 255 = 127.5, rounded to 128, and the RGB channels
        // are kept.
        return Color.argb(kotlin.math.MathKt.roundToInt(alpha / 100.0F * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static final String withDpr(String str) {
        if (str != null) {
            // Each dpr_<digit>.<digits> token becomes the device density, so dpr_1.5 on a
            // density-3.0 device becomes dpr_3.0.
            String replacement = "dpr_" + Resources.getSystem().getDisplayMetrics().density;
            return DPR_PATTERN.replace(str, replacement);
        }
        return null;
    }

    public static final String withSizeParams(String str) {
        if (str != null) {
            // Forces 96 by 96 at quality 80: "w_400,h_300,q_90" becomes "w_96,h_96,q_80", and URLs
            // without these tokens come back unchanged.
            String str2 = WIDTH_PATTERN.replace(str, "w_96");
            String str3 = HEIGHT_PATTERN.replace(str2, "h_96");
            String str4 = QUALITY_PATTERN.replace(str3, "q_80");
            return str4;
        }
        return null;
    }

    /** Throws the given throwable without declaring it as checked. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at runtime, so the original throwable, checked
        // or not, propagates as it is. The declared return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
