package com.qualeren.sdk.internal.framework.data;

import android.content.Context;
import android.os.Build;

import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework bindings made from the application context, merged into one
 * class: kind picks what get() builds (each get() a new object; the graph memoises it). The
 * (module, provider, kind) form passes the tracking module the binding belongs to.
 */
public final class ServiceProvider implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public ServiceProvider(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    public ServiceProvider(Object module, Provider contextProvider, int kind) {
        this(contextProvider, kind);
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        switch (kind) {
            case 0:
                return new StopwordsLoader(context);
            case 1:
                return new IntentHandler(context);
            case 2:
                return userAgent(context);
            case 3:
                return new TriggerConditionsState(context);
            case 4:
                return new WorkManagerProvider(context);
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }

    /**
     * The User-Agent of the SDK's requests, e.g. "com.example/2.1 (Android; 33; brand; model; en-US)
     * com.qualeren.sdk".
     */
    static String userAgent(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        return context.getPackageName() + "/" + version + " (Android; " + Build.VERSION.SDK_INT + "; " + Build.BRAND + "; "
                + Build.MODEL + "; " + Locale.getDefault().toLanguageTag() + ") com.qualeren.sdk";
    }
}
