package com.qualeren.sdk.ml.internal.framework.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Generates a user-agent for network requests based off of the package name, version, android, device and locale.
 */
public final class NetworkUserAgent {
    public final String userAgent;

    public NetworkUserAgent(Context context) {
        try {
            // NameNotFoundException is checked. It is rethrown undeclared through sneakyThrow.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            final String packageName = context.getPackageName();
            final String packageVersion = packageInfo.versionName;
            final int apiLevel = Build.VERSION.SDK_INT;
            final String brand = Build.BRAND;
            final String model = Build.MODEL;
            // A BCP 47 tag such as "en-US".
            final String locale = Locale.getDefault().toLanguageTag();

            // Example result: "com.example/2.1 (Android; 33; brand; model; en-US)
            // com.qualeren.sdk.ml". A null versionName is appended as "null".
            userAgent = new StringBuilder()
                    .append(packageName)
                    .append("/")
                    .append(packageVersion)
                    .append(" (Android; ")
                    .append(apiLevel)
                    .append("; ")
                    .append(brand)
                    .append("; ")
                    .append(model)
                    .append("; ")
                    .append(locale)
                    .append(") com.qualeren.sdk.ml")
                    .toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
