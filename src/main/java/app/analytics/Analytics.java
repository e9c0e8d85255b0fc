package app.analytics;

import Za.x_2;
import app.core.LifecycleCallback;
import app.di.AnalyticsConfig;
import app.di.AnalyticsDatadogFactory;
import app.di.LoggerAnalyticsTracker;
import app.experiments.TestVariant;
import app.format.StringFormat;
import app.functions.PropertyValueProvider;
import app.strings.AnalyticsEventBuilder;
import app.telemetry.helpers.SdkUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsTracker;
import app.tracking.LogsAnalyticsTracker;
import com.qualeren.sdk.SdkStringTask;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.di.module.SdkDefaultsModule;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;
import mb.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.X_2;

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

/**
 * Fans events and user properties out to every registered consumer. Properties persist in
 * "BaseAnalytics" under a "property_" prefix, and once-only flags under "only_once_".
 */
public final class Analytics implements app.tracking.Analytics, LifecycleCallback {
    public final BrowserPackageMapper eventsSender;
    public final TrackingUtils lifecycleObserver;
    public final ArrayList consumers;
    public final SharedPreferences preferences;

    /**
     * The consumers list and preferences must exist before the first addConsumer call, because
     * addConsumer replays stored properties. A consumer gets only the properties already stored
     * when it is added.
     */
    public Analytics(Context context, AnalyticsHelper propertiesInstaller, LogsAnalyticsTracker logsAnalyticsConsumer, AnalyticsConfig datadogInitializer, BrowserPackageMapper defaultEventsSender, TrackingUtils lifecycleObserver) {
        Intrinsics.f(context, "context");
        Intrinsics.f(propertiesInstaller, "propertiesInstaller");
        Intrinsics.f(logsAnalyticsConsumer, "logsAnalyticsConsumer");
        Intrinsics.f(datadogInitializer, "datadogInitializer");
        Intrinsics.f(defaultEventsSender, "defaultEventsSender");
        Intrinsics.f(lifecycleObserver, "lifecycleObserver");
        this.eventsSender = defaultEventsSender;
        this.lifecycleObserver = lifecycleObserver;
        this.consumers = new ArrayList();
        this.preferences = com.bumptech.glide.c_2.C(context, "BaseAnalytics");
        addConsumer(logsAnalyticsConsumer);
        LoggerAnalyticsTracker addedConsumer;
        Context datadogContext = datadogInitializer.context;
        // The Datadog logging consumer is built only when this boolean resource is true; otherwise
        // addedConsumer stays null.
        if (datadogContext.getResources().getBoolean(2131034118)) {
            ((AnalyticsDatadogFactory)datadogInitializer.analyticsDatadogFactory.get()).getClass();
            addedConsumer = new LoggerAnalyticsTracker();
            String clientToken = datadogContext.getString(2131951896);
            Intrinsics.e(clientToken, "getString(...)");
            String environment = datadogContext.getString(2131951895);
            Intrinsics.e(environment, "getString(...)");
            o3.g_2 credentials = new o3.g_2(clientToken, environment);
            o3.c_2 logsDefaults = o3.f_2.i;
            o3.e_2 tracesDefaults = o3.f_2.k;
            o3.b_2 crashDefaults = o3.f_2.j_2;
            o3.d_2 rumDefaults = o3.f_2.l;
            o3.a_2 coreDefaults = o3.f_2.h;
            c4.a_2[] plugins = new c4.a_2[0];
            FrameworkHelper configurationCallback = new FrameworkHelper(5);
            TrackingUtils.configure(o3.f_2.g, plugins, configurationCallback);
            z2.j internalLogger = I3.b_2.a;
            String message = String.format(Locale.US,
                    "The %s feature has been disabled in your Configuration.Builder, but you're trying to edit the RUM configuration with the %s() method.",
                    Arrays.copyOf(new Object[]{"RUM", "trackInteractions"}, 2));
            j4.e_2 target = j4.e_2.USER;
            internalLogger.y0(5, target, message, null);
            n3.c_2 site = n3.c_2.EU1;
            Intrinsics.f(site, "site");
            String endpointUrl = site.e;
            List logsPlugins = logsDefaults.c;
            K3.a_2 logsEventMapper = logsDefaults.d;
            Intrinsics.f(endpointUrl, "endpointUrl");
            Intrinsics.f(logsPlugins, "plugins");
            o3.c_2 logsConfig = new o3.c_2(endpointUrl, logsPlugins, logsEventMapper);
            List tracesPlugins = tracesDefaults.c;
            List crashPlugins = crashDefaults.c;
            o3.d_2.z(rumDefaults, endpointUrl, 0.0F, null, 4094);
            // The 0x1fe mask selects which core settings keep their default values.
            boolean clearTextHttp = (0x1fe & 1) != 0 ? coreDefaults.a : false;
            coreDefaults.getClass();
            Map firstPartyHosts = coreDefaults.b;
            int batchSize;
            // 0x1fe & 8 and 0x1fe & 0x10 are both non-zero, so batchSize and uploadFrequency
            // always take the defaults.
            if ((0x1fe & 8) != 0) {
                batchSize = coreDefaults.c;
            } else {
                batchSize = 1;
            }
            int uploadFrequency;
            if ((0x1fe & 0x10) != 0) {
                uploadFrequency = coreDefaults.d;
            } else {
                uploadFrequency = 1;
            }
            coreDefaults.getClass();
            hd.b_2 proxyAuthenticator = coreDefaults.e;
            coreDefaults.getClass();
            List additionalHosts = coreDefaults.f;
            // 0x1fe is 510, below 0x200 (512), so this branch never runs and site stays EU1.
            if ((0x1fe & 0x200) != 0) {
                site = coreDefaults.g;
            }
            coreDefaults.getClass();
            StringFormat.checkNotNull(batchSize, "batchSize");
            StringFormat.checkNotNull(uploadFrequency, "uploadFrequency");
            Intrinsics.f(site, "site");
            o3.a_2 coreConfig = new o3.a_2(clearTextHttp, firstPartyHosts, batchSize, uploadFrequency, proxyAuthenticator, additionalHosts, site);
            x_2 additionalConfig = x_2.b;
            o3.f_2 configuration = new o3.f_2(coreConfig, logsConfig, null, null, null, additionalConfig);
            AtomicBoolean initialized = n3.b_2.c;
            // Initialization is guarded by a process-wide flag. A later instance only logs here
            // and reuses the core that already exists.
            if (initialized.get()) {
                internalLogger.y0(4, target, "The Datadog library has already been initialized.", null);
            } else {
                SdkDefaultsModule hashModule = n3.b_2.b;
                // The instance ID is a SHA-256 digest of the client token followed by
                // coreConfig.g.b. The same token and value give the same ID on every launch.
                String hashInput = clientToken + coreConfig.g.b;
                hashModule.getClass();
                Intrinsics.f(hashInput, "input");
                String instanceId;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = hashInput.getBytes(Cc.a_2.a);
                    Intrinsics.e(bytes, "this as java.lang.String).getBytes(charset)");
                    digest.update(bytes);
                    byte[] hashBytes = digest.digest();
                    Intrinsics.e(hashBytes, "hashBytes");
                    instanceId = Za.m_2.n0(hashBytes, m4.c_2.b);
                } catch (NoSuchAlgorithmException hashError) {
                    I3.b_2.a.y0(5, target, "Cannot generate SHA-256 hash.", hashError);
                    instanceId = null;
                }
                // If hashing failed, no core is stored and the flag stays false, so the logger
                // block below is skipped.
                if (instanceId == null) {
                    I3.b_2.a.y0(5, target, "Cannot create SDK instance ID, stopping SDK initialization.", null);
                } else {
                    l4.a_2 core = new l4.a_2(datadogContext, credentials, configuration, instanceId);
                    n3.b_2.a = core;
                    core.a().g.k();
                    // The flag is set only after the core is stored, so anyone who sees true also
                    // finds n3.b_2.a set.
                    initialized.set(true);
                }
            }
            // This re-reads the flag instead of relying on the branch above, so a core created by
            // an earlier instance is also used.
            if (n3.b_2.c.get()) {
                j4.h_2 sdkCore = n3.b_2.a;
                l4.a_2 datadogCore;
                if (sdkCore instanceof l4.a_2) {
                    datadogCore = (l4.a_2) sdkCore;
                } else {
                    datadogCore = null;
                }
                p3.a_2 coreFeature;
                if (datadogCore == null) {
                    coreFeature = null;
                } else {
                    coreFeature = datadogCore.a();
                }
                M3.c_2 logsFeature;
                if (datadogCore == null) {
                    logsFeature = null;
                } else {
                    logsFeature = datadogCore.j_2;
                }
                Object logHandler;
                // If the core or either feature is missing, a fallback handler is used. The logger
                // still exists, but as the warning says, it sends nothing.
                if (datadogCore != null && coreFeature != null && logsFeature != null) {
                    String serviceName = coreFeature.m;
                    String generatorArgument = coreFeature.o;
                    z2.b_2 logGenerator = new z2.b_2(generatorArgument);
                    p4.e_2 writer = logsFeature.b;
                    oc.d_2 sampler = new oc.d_2();
                    logHandler = new E5.o_2(serviceName, logGenerator, datadogCore, writer, false, sampler);
                } else {
                    I3.b_2.a.y0(5, target,
                            "You're trying to create a Logger instance, but the SDK was not yet initialized. This Logger will not be able to send any messages. Please initialize the Datadog SDK first before creating a new Logger instance.\nPlease add the following code in your application's onCreate() method:\nval credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\nDatadog.initialize(context, credentials, configuration, trackingConsent);",
                            null);
                    logHandler = new f4.a_2(17);
                }
                ModelDependencyProvider datadogLogger = new ModelDependencyProvider(0);
                datadogLogger.handler = logHandler;
                datadogLogger.attributes = new ConcurrentHashMap<>();
                datadogLogger.tags = new CopyOnWriteArraySet<>();
                addedConsumer.logger = datadogLogger;
                this.addConsumer(addedConsumer);
            }
        } else {
            // Null here means the resource flag was off, and the add below is skipped.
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
                    // The old first-open marker becomes a cleared app_first_launch in the sender's
                    // preferences, so first-open is not reported again. Its stored value is not
                    // consulted.
                    if (Intrinsics.a(key, "kmAnalytics_only_once_our_app_first_open")) {
                        this.eventsSender.prefs.edit().putBoolean("app_first_launch", false).apply();
                    } else {
                        Intrinsics.c(key);
                        String withoutPrefix = Cc.i_2.w0(key, "kmAnalytics_only_once_");
                        if (!withoutPrefix.equals(key)) {
                            // A once-only flag whose value is not a Boolean is dropped, as is a
                            // property whose value is not a String.
                            if (value instanceof Boolean) {
                                editor.putBoolean("only_once_".concat(withoutPrefix), (Boolean)value);
                            }
                        } else {
                            String propertyName = Cc.i_2.w0(key, "kmAnalytics_up_");
                            if (!propertyName.equals(key) && value instanceof String) {
                                editor.putString("property_".concat(propertyName), (String)value);
                            }
                        }
                    }
                }

                // The legacy user ID lives under its own key. Copying it to property_user_id keeps
                // the check below from generating a new one.
                String userId = oldPrefs.getString("kmAnalytics_user_id", (String)null);
                if (userId != null) {
                    editor.putString("property_".concat("user_id"), userId);
                }

                // apply() writes asynchronously, but SharedPreferences updates its in-memory state
                // at once, so getProperty below sees the migrated values.
                editor.apply();
            }
        }

        Context appContext = propertiesInstaller.context;
        AnalyticsHelper installer = propertiesInstaller;
        // The null checks on installer.analytics that follow cannot fail after this assignment.
        installer.analytics = this;
        if (this.getProperty("user_id") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.m("analytics");
                throw null;
            }

            // Generated only when no user_id is stored: a random UUID in upper case, such as
            // 3F2504E0-4F89-11D3-9A0C-0305E82C3301.
            String generatedId = UUID.randomUUID().toString();
            Intrinsics.e(generatedId, "toString(...)");
            String upperId = generatedId.toUpperCase(Locale.ROOT);
            Intrinsics.e(upperId, "toUpperCase(...)");
            tracker.setProperty("user_id", upperId);
        }

        if (installer.analytics == null) {
            Intrinsics.m("analytics");
            throw null;
        }

        if (installer.analytics.getProperty("install_date") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.m("analytics");
                throw null;
            }

            Locale defaultLocale = Locale.getDefault();
            // The date is formatted in UTC, so the stored day does not depend on the device time
            // zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", defaultLocale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String installDate = format.format(new Date());
            Intrinsics.e(installDate, "run(...)");
            tracker.setProperty("install_date", installDate);
        }

        installer.setPropertyIfAbsent("install_version", new InstallPropertyProvider(installer, 0));
        if (installer.analytics == null) {
            Intrinsics.m("analytics");
            throw null;
        }

        if (installer.analytics.getProperty("install_platform_version") == null) {
            Analytics tracker = installer.analytics;
            if (tracker == null) {
                Intrinsics.m("analytics");
                throw null;
            }

            String release = Build.VERSION.RELEASE;
            Intrinsics.e(release, "RELEASE");
            tracker.setProperty("install_platform_version", release);
        }

        installer.setPropertyIfAbsent("install_ui_appearance", new InstallPropertyProvider(installer, 1));
        TestVariant variant = installer.monetizationConfig.getTestVariant();
        installer.setPropertyIfAbsent("install_variant", new PropertyValueProvider(1, variant));
        // Unlike the install_* properties, keyboards_count is overwritten on every construction.
        this.setProperty("keyboards_count", String.valueOf(SdkUtils.getEnabledInputMethodIds(appContext).size()));
        String defaultKeyboard = SdkUtils.getDefaultInputMethodId(appContext);
        if (defaultKeyboard != null) {
            installer.setPropertyIfAbsent("install_default_keyboard", new SdkStringTask(defaultKeyboard, 2));
        }

        BrowserPackageMapper sender = this.eventsSender;
        sender.getClass();
        SharedPreferences sharedPrefs = sender.prefs;
        AnalyticsEvent defaultKeyboardEvent = new AnalyticsEvent("our_app_default_keyboard", 0);
        Context senderContext = sender.context;
        String currentKeyboard = SdkUtils.getDefaultInputMethodId(senderContext);
        if (currentKeyboard != null) {
            defaultKeyboardEvent.putAttribute("name", currentKeyboard);
        }

        // With once=true, this event is delivered at most once per install, keyed on
        // only_once_our_app_default_keyboard. A later change of keyboard is not reported.
        this.dispatch(defaultKeyboardEvent, true);
        // Defaults to true, so a fresh install reports first-open. The flag is cleared only after
        // dispatch returns.
        if (sharedPrefs.getBoolean("app_first_launch", true)) {
            AnalyticsEvent firstOpenEvent = new AnalyticsEvent("our_app_first_open", 0);
            Iterable keyboardIds = (Iterable)SdkUtils.getEnabledInputMethodIds(senderContext);
            int nextIndex = 0;
            Iterator keyboardIterator = keyboardIds.iterator();

            while(keyboardIterator.hasNext()) {
                Object item = keyboardIterator.next();
                int index = nextIndex++;
                // This guards the int counter against overflow. Attribute keys start at
                // installed_keyboard_0.
                if (index < 0) {
                    Za.p_2.e0();
                    throw null;
                }

                String id = (String)item;
                firstOpenEvent.putAttribute("installed_keyboard_" + index, id);
            }

            Object browserResult;
            try {
                PackageManager packageManager = senderContext.getPackageManager();
                Uri browserUri = Uri.parse("https://www.google.com");
                List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", browserUri), 65536);
                Intrinsics.e(activities, "queryIntentActivities(...)");
                Iterable<ResolveInfo> resolveInfos = (Iterable)activities;
                int capacity = Za.q_2.f0(resolveInfos, 10);
                ArrayList browserNames = new ArrayList<>(capacity);
                for (ResolveInfo info : resolveInfos) {
                    String packageName = info.activityInfo.packageName;
                    Intrinsics.e(packageName, "packageName");
                    browserNames.add(BrowserPackageMapper.mapPackageName(packageName));
                }
                browserResult = (String) Za.o_2.z0(browserNames);
            } catch (Throwable browserError) {
                browserResult = t6.b_2.h(browserError);
            }

            // A failure result becomes null, and default_browser is then left out of the event.
            String browserName = (String)(browserResult instanceof Ya.j ? null : browserResult);
            if (browserName != null) {
                firstOpenEvent.putAttribute("default_browser", browserName);
            }

            this.dispatch(firstOpenEvent, false);
            sharedPrefs.edit().putBoolean("app_first_launch", false).apply();
        }
    }

    /**
     * Registers a consumer and replays every stored "property_" string to it with the prefix
     * stripped. Boolean once-only flags are skipped.
     */
    public void addConsumer(AnalyticsTracker consumer) {
        Intrinsics.f(consumer, "consumer");
        this.consumers.add(consumer);
        Iterator entries = this.preferences.getAll().entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Object value = entry.getValue();
            if (value instanceof String) {
                Object key = entry.getKey();
                Intrinsics.e(key, "<get-key>(...)");
                if (Cc.q_2.c0((String)key, "property_", false)) {
                    key = entry.getKey();
                    Intrinsics.e(key, "<get-key>(...)");
                    consumer.setUserAttribute(Cc.i_2.w0((String)key, "property_"), (String)value);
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
     * With once=true, the flag is written before delivery. The event counts as sent even with no
     * consumers, and repeat calls are silently dropped.
     */
    public void dispatch(AnalyticsEvent event, boolean once) {
        ArrayList consumerList = this.consumers;
        if (once) {
            String pref = AnalyticsEventBuilder.concat("only_once_", event.name);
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
     * A null value removes the stored entry, but null is still forwarded to every consumer.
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
        this.lifecycleObserver.getClass();
        // Registers an AppLifecycleObserver bound to this instance.
        X_2.v.n.a(new AppLifecycleObserver(this));
    }
}
