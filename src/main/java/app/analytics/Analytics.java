/*
 * Sends analytics events and user properties to a list of tracker consumers, and keeps the
 * properties and the once-only flags in a private preferences file. The constructor first
 * registers the consumers. When the new file is empty, it copies keys over from an older file. It
 * then seeds the install-time properties through the AnalyticsHelper and sends a default-keyboard
 * event and, on a first launch, a first-open event. setProperty stores a "property_" key and
 * pushes the value to the consumers already added, while addConsumer replays the stored properties
 * to a consumer added later. dispatch forwards events, gating them by a stored "only_once_" flag
 * when asked.
 */
package app.analytics;

import app.core.LifecycleCallback;
import app.di.AnalyticsConfig;
import app.di.AnalyticsDatadogFactory;
import variants.TestVariant;
import app.functions.PropertyValueProvider;
import app.telemetry.helpers.SdkUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsTracker;
import app.tracking.LogsAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Analytics implements app.tracking.Analytics, LifecycleCallback {
    /**
     * Supplies the preferences that hold "app_first_launch" and the context used to look up
     * keyboards and browsers for the startup events; its static mapPackageName turns a browser
     * package name into the reported value.
     */
    public final BrowserPackageMapper eventsSender;
    public final Object lifecycleObserver;
    /**
     * Trackers in the order they were added; every event and property change loops over this list,
     * and the logs consumer is always its first entry.
     */
    public final ArrayList consumers;
    /**
     * Holds two key families: "property_<name>" strings and "only_once_<event>" booleans.
     */
    public final SharedPreferences preferences;

    public Analytics(Context context, AnalyticsHelper propertiesInstaller, LogsAnalyticsTracker logsAnalyticsConsumer, AnalyticsConfig datadogInitializer, BrowserPackageMapper defaultEventsSender, Object lifecycleObserver) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(propertiesInstaller, "propertiesInstaller");
        Intrinsics.checkNotNullParameter(logsAnalyticsConsumer, "logsAnalyticsConsumer");
        Intrinsics.checkNotNullParameter(datadogInitializer, "datadogInitializer");
        Intrinsics.checkNotNullParameter(defaultEventsSender, "defaultEventsSender");
        Intrinsics.checkNotNullParameter(lifecycleObserver, "lifecycleObserver");
        this.eventsSender = defaultEventsSender;
        this.lifecycleObserver = lifecycleObserver;
        this.consumers = new ArrayList();
        // The migration below tests whether this file is still empty.
        this.preferences = context.getSharedPreferences("BaseAnalytics", Context.MODE_PRIVATE);
        // Added before anything is stored on a fresh install, so the replay inside addConsumer has
        // nothing to send yet; the second consumer is optional.
        addConsumer(logsAnalyticsConsumer);
        AnalyticsTracker addedConsumer;
        Context datadogContext = datadogInitializer.context;
        // A boolean resource decides whether the second consumer is built; when it is false, only
        // the logs consumer receives events.
        if (datadogContext.getResources().getBoolean(2131034118)) {
            // The Datadog logs consumer (the Datadog SDK is an outside service; see AnalyticsDatadogFactory).
            addedConsumer = ((AnalyticsDatadogFactory)datadogInitializer.analyticsDatadogFactory.get()).createConsumer(datadogContext);
        } else {
            addedConsumer = null;
        }

        if (addedConsumer != null) {
            this.addConsumer(addedConsumer);
        }

        // Migrate values stored by the previous analytics implementation.
        if (this.preferences.getAll().isEmpty()) {
            SharedPreferences oldPrefs = context.getSharedPreferences("analytics", 0);
            if (!oldPrefs.getAll().isEmpty()) {
                SharedPreferences.Editor editor = this.preferences.edit();
                Iterator entries = oldPrefs.getAll().entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry entry = (Map.Entry)entries.next();
                    String key = (String)entry.getKey();
                    Object value = entry.getValue();
                    // The old first-open marker is not copied; instead it clears
                    // "app_first_launch" in eventsSender's preferences, so the first-open event
                    // below is not sent a second time.
                    if (Intrinsics.areEqual(key, "kmAnalytics_only_once_our_app_first_open")) {
                        this.eventsSender.prefs.edit().putBoolean("app_first_launch", false).apply();
                    } else {
                        Intrinsics.checkNotNull(key);
                        // removePrefix returns the key unchanged when the prefix is absent, which
                        // the equals test uses to detect a match; for example
                        // "kmAnalytics_only_once_foo" becomes "only_once_foo", kept only when its
                        // value is a Boolean.
                        String withoutPrefix = kotlin.text.StringsKt.removePrefix(key, "kmAnalytics_only_once_");
                        if (!withoutPrefix.equals(key)) {
                            if (value instanceof Boolean) {
                                editor.putBoolean("only_once_".concat(withoutPrefix), (Boolean)value);
                            }
                        } else {
                            // For example, "kmAnalytics_up_plan" with a String value becomes
                            // "property_plan"; keys that match neither prefix are dropped.
                            String propertyName = kotlin.text.StringsKt.removePrefix(key, "kmAnalytics_up_");
                            if (!propertyName.equals(key) && value instanceof String) {
                                editor.putString("property_".concat(propertyName), (String)value);
                            }
                        }
                    }
                }

                // The old user id lives under its own key and moves to "property_user_id".
                String userId = oldPrefs.getString("kmAnalytics_user_id", (String)null);
                if (userId != null) {
                    editor.putString("property_".concat("user_id"), userId);
                }

                // apply updates the in-memory values at once, so the getProperty checks below
                // already see the migrated user_id and install values.
                editor.apply();
            }
        }

        Context appContext = propertiesInstaller.context;
        AnalyticsHelper installer = propertiesInstaller;
        // The helper must hold this instance before its setPropertyIfAbsent calls, which write
        // through installer.analytics; the null checks that follow throw if it is unset.
        installer.analytics = this;
        // A random UUID in upper case is stored only when none exists, so the id stays the same
        // across launches.
        if (this.getProperty("user_id") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }

            String generatedId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(generatedId, "toString(...)");
            String upperId = generatedId.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperId, "toUpperCase(...)");
            tracker.setProperty("user_id", upperId);
        }

        if (installer.analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }

        if (installer.analytics.getProperty("install_date") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }

            // The date is formatted in UTC, so a launch at 23:30 local time in UTC-2 (01:30 UTC)
            // stores the following day.
            Locale defaultLocale = Locale.getDefault();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", defaultLocale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String installDate = format.format(new Date());
            Intrinsics.checkNotNullExpressionValue(installDate, "run(...)");
            tracker.setProperty("install_date", installDate);
        }

        // Like the checks above, the install_* values are written only when absent; their values
        // come from the provider objects rather than from this class.
        installer.setPropertyIfAbsent("install_version", new InstallPropertyProvider(installer, 0));
        if (installer.analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }

        if (installer.analytics.getProperty("install_platform_version") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }

            String release = Build.VERSION.RELEASE;
            Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
            tracker.setProperty("install_platform_version", release);
        }

        installer.setPropertyIfAbsent("install_ui_appearance", new InstallPropertyProvider(installer, 1));
        TestVariant variant = installer.monetizationConfig.getTestVariant();
        installer.setPropertyIfAbsent("install_variant", new PropertyValueProvider(1, variant));
        // Unlike the install_* values, this is overwritten on every construction, so it follows
        // the current number of enabled input methods.
        this.setProperty("keyboards_count", String.valueOf(SdkUtils.getEnabledInputMethodIds(appContext).size()));
        String defaultKeyboard = SdkUtils.getDefaultInputMethodId(appContext);
        // When no default input method is reported, install_default_keyboard is not set at all.
        if (defaultKeyboard != null) {
            installer.setPropertyIfAbsent("install_default_keyboard", new PropertyValueProvider(0, defaultKeyboard));
        }

        BrowserPackageMapper sender = this.eventsSender;
        sender.getClass();
        SharedPreferences sharedPrefs = sender.prefs;
        // Sent with once set to true, so the "only_once_our_app_default_keyboard" flag limits it
        // to the first construction; the "name" attribute is left out when no default keyboard is
        // found.
        AnalyticsEvent defaultKeyboardEvent = new AnalyticsEvent("our_app_default_keyboard", 0);
        Context senderContext = sender.context;
        String currentKeyboard = SdkUtils.getDefaultInputMethodId(senderContext);
        if (currentKeyboard != null) {
            defaultKeyboardEvent.putAttribute("name", currentKeyboard);
        }

        this.dispatch(defaultKeyboardEvent, true);
        // The flag defaults to true, so a fresh install sends first-open; it is set to false only
        // after that event has been dispatched.
        if (sharedPrefs.getBoolean("app_first_launch", true)) {
            AnalyticsEvent firstOpenEvent = new AnalyticsEvent("our_app_first_open", 0);
            Iterable keyboardIds = (Iterable)SdkUtils.getEnabledInputMethodIds(senderContext);
            int nextIndex = 0;
            Iterator keyboardIterator = keyboardIds.iterator();

            while(keyboardIterator.hasNext()) {
                Object item = keyboardIterator.next();
                // Attributes are numbered from zero: two enabled keyboards give
                // installed_keyboard_0 and installed_keyboard_1; the negative check catches int
                // overflow of the counter.
                int index = nextIndex++;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                String id = (String)item;
                firstOpenEvent.putAttribute("installed_keyboard_" + index, id);
            }

            Object browserResult;
            // Resolves a VIEW intent for a web address and maps each handling package; only the
            // first mapped name is used, and it is null when no activity matches.
            try {
                PackageManager packageManager = senderContext.getPackageManager();
                Uri browserUri = Uri.parse("https://www.google.com");
                List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", browserUri), 65536);
                Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
                Iterable<ResolveInfo> resolveInfos = (Iterable)activities;
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(resolveInfos, 10);
                ArrayList browserNames = new ArrayList<>(capacity);
                for (ResolveInfo info : resolveInfos) {
                    String packageName = info.activityInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    browserNames.add(BrowserPackageMapper.mapPackageName(packageName));
                }
                browserResult = (String) kotlin.collections.CollectionsKt.firstOrNull(browserNames);
            } catch (Throwable browserError) {
                // Any exception is caught here rather than aborting the constructor, and it ends
                // up as a missing default_browser attribute.
                browserResult = kotlin.ResultKt.createFailure(browserError);
            }

            String browserName = (String)(browserResult instanceof kotlin.Result.Failure ? null : browserResult);
            if (browserName != null) {
                firstOpenEvent.putAttribute("default_browser", browserName);
            }

            this.dispatch(firstOpenEvent, false);
            // Cleared after the dispatch; this flag lives in eventsSender's preferences, not among
            // the only_once_ flags.
            sharedPrefs.edit().putBoolean("app_first_launch", false).apply();
        }
    }

    /**
     * Appends the consumer, then replays every stored string whose key starts with "property_",
     * with that prefix removed, e.g. "property_user_id" becomes setUserAttribute("user_id",
     * value); Boolean once-flags are skipped.
     */
    public void addConsumer(AnalyticsTracker consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        this.consumers.add(consumer);
        Iterator entries = this.preferences.getAll().entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Object value = entry.getValue();
            if (value instanceof String) {
                Object key = entry.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                if (kotlin.text.StringsKt.startsWith((String)key, "property_", false)) {
                    key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                    consumer.setUserAttribute(kotlin.text.StringsKt.removePrefix((String)key, "property_"), (String)value);
                }
            }
        }

    }

    /**
     * Returns null when the property was never set or was removed.
     */
    public String getProperty(String key) {
        return this.preferences.getString("property_".concat(key), (String)null);
    }

    /**
     * With once set, the flag key is "only_once_" plus the event name, so events with the same
     * name share one flag whatever their attributes; the flag is stored before any consumer is
     * called.
     */
    public void dispatch(AnalyticsEvent event, boolean once) {
        ArrayList consumerList = this.consumers;
        if (once) {
            String pref = "only_once_".concat(event.name);
            SharedPreferences prefs = this.preferences;
            if (!prefs.getBoolean(pref, false)) {
                prefs.edit().putBoolean(pref, true).apply();
                Iterator onceIterator = consumerList.iterator();

                while(onceIterator.hasNext()) {
                    AnalyticsTracker consumer = (AnalyticsTracker)onceIterator.next();
                    consumer.logEvent(event);
                }
            }
        } else {
            Iterator iterator = consumerList.iterator();

            while(iterator.hasNext()) {
                AnalyticsTracker consumer = (AnalyticsTracker)iterator.next();
                consumer.logEvent(event);
            }
        }

    }

    /**
     * A null value removes the stored key, yet null is still passed to each consumer's
     * setUserAttribute.
     */
    public void setProperty(String key, String value) {
        String persistenceKey = "property_".concat(key);
        if (value == null) {
            this.preferences.edit().remove(persistenceKey).apply();
        } else {
            this.preferences.edit().putString(persistenceKey, value).apply();
        }

        Iterator iterator = this.consumers.iterator();

        while(iterator.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker)iterator.next();
            tracker.setUserAttribute(key, value);
        }

    }

    @Override
    public void onCreate() {
        // This call only null-checks lifecycleObserver; each call to onCreate registers another
        // new AppLifecycleObserver.
        this.lifecycleObserver.getClass();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    /** The name some screens use for dispatch. */
    public void track(AnalyticsEvent event, boolean once) {
        dispatch(event, once);
    }

    /**
     * Always sends, with no once-only check.
     */
    public void track(AnalyticsEvent event) {
        dispatch(event, false);
    }
}
