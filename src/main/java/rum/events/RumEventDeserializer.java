/*
 * Converts serialized RUM events held as JSON objects back into event objects. deserialize reads
 * the "type" member and hands it to deserializeEvent, which builds view events inline, builds
 * telemetry events according to their telemetry status, and sends the other types to separate
 * parsers. Failures of the kinds deserialize catches are logged, and the result is then null. The
 * same class also implements many unrelated interfaces, and the int type given at construction
 * picks the branch taken in view model creation, task continuation and date conversion. Static
 * helpers pack width and height bounds into one long, choose a bit width for each, and build
 * Android typefaces from a family name, a weight and a style.
 */
package rum.events;

import font.FontFamily;
import font.FontFamilyResolver;
import font.FontWeight;

import bindings.ViewBindings;

import temporal.ChronoField;
import temporal.TemporalAccessor;
import temporal.TemporalQuery;

import datetime.LocalDate;

import chrono.DateResult;

import app.messages.storage.MessageEntity;
import app.messages.storage.MessageSender;

import video.VideoHolder;

import media.Clock;
import media.FixedClock;
import media.MediaTrack;

import datasource.ExtSerializer;
import datasource.CursorUtil;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.n0_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.qualeren.sdk.internal.ImageUrlUtils;

import app.ui2.ResourceColors;
import app.config.IntValue;
import app.config.Flags;
import app.config.Snapshot;
import app.config.Parser;
import app.flow.TextFormat;
import app.util2.CommonUtils;
import app.telemetry.helpers.SdkUtils;
import app.core.AppHelpers;
import app.adapter.ThemePickerBinding;

import rummodel.Geo;
import rummodel.ApplicationInfo;
import rummodel.CiTest;
import rummodel.Connectivity;
import rummodel.EventContext;
import rummodel.DdInfo;
import rummodel.Device;
import rummodel.Display;
import rummodel.Os;
import rummodel.Session;
import rummodel.Synthetics;
import rummodel.User;
import rummodel.ViewInfo;
import rummodel.ViewEvent;

import checks.StringFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlinsupport.Intrinsics;

import org.json.JSONObject;

import widgets.ButtonBackgrounds;
import widgets.BuildFlags;

import parsers.EventParsers;

import ads.AdController;

import flows.Flows;

import coroutine.DbUtil;

import browser.BrowserComponentRegistry;

import resources.ResourceHandler;
import interceptors.Interceptor;
import cache.CacheKey;
import cache.CacheStore;
import callbacks.Callback;
import hooks.Hook;
import tracking.Tracker;
import sinks.Sink;
import configs.ConfigContext;
import extras.CreationExtras;
import analytics.AnalyticsEventBuilder;
import logs.LogTarget;
import sets.SetFactory;
import viewmodels.ViewModelImpl;

public class RumEventDeserializer
        implements Continuation,
        ResourceHandler,
        Interceptor,
        FontFamilyResolver,
        TemporalQuery,
        n0_2,
        Parser,
        VideoHolder,
        CacheStore,
        Callback,
        Hook,
        Sink,
        CursorUtil,
        Tracker {

    public static RumEventDeserializer instance;

    /**
     * Set once in the constructor. a and l return ViewModelImpl only for 13, then inspects the
     * task only for 2, and convertDate takes the TemporalQuery path only for 9. Methods that never
     * read this field behave the same for every value.
     */
    public final int type;

    public RumEventDeserializer(int i) {
        this.type = i;
    }

    /**
     * Builds exact bounds, with min equal to max on each axis, by delegating to packConstraints.
     * This method rejects only negative values. Sizes too large for the layout are rejected later,
     * by bitsForSize or by the 31-bit check. For example, (100, 50) becomes packConstraints(100,
     * 100, 50, 50).
     */
    public static long packDimensions(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width(" + width + ") and height(" + height + ") must be >= 0");
        }
        return packConstraints(width, width, height, height);
    }

    /**
     * Creates a message from the robot sender, stamped with the current wall-clock time in
     * milliseconds. The first constructor argument is fixed at 0. messageId, topicId and the text
     * are passed through unchanged, so the caller supplies each of them.
     */
    public static MessageEntity createRobotEvent(int messageId, String topicId, String messageText) {
        ResourceColors colors = ImageUrlUtils.HEIGHT_PATTERN;
        long timestamp = System.currentTimeMillis();
        MessageSender sender = MessageSender.ROBOT;
        return new MessageEntity(0, topicId, messageId, timestamp, sender, messageText);
    }

    /**
     * Maps an event type name to its parser. Action, resource, error and long_task go to parsers
     * elsewhere, while view and telemetry are parsed here. A null or unlisted type reaches the
     * throw at the end. Failures come out as JsonParseException, or as NoSuchElementException from
     * a source name lookup, and deserialize catches both.
     */
    public static Object deserializeEvent(String eventType, jsonmodel.JsonObject jsonObject) {
        if (eventType != null) {
            switch (eventType) {
                case "action":
                    return ButtonBackgrounds.parseAction(jsonObject);
                case "resource":
                    return ViewBindings.parseResource(jsonObject);
                case "view":
                    // The view branch treats date, application, session, view and _dd as required.
                    // If get returns null for any of them, the chained call throws
                    // NullPointerException, which the catches below rewrap as JsonParseException
                    // naming ViewEvent.
                    Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
                    try {
                        long date = jsonObject.get("date").asLong();

                        jsonmodel.JsonObject applicationObj = jsonObject.get("application").asJsonObject();
                        ApplicationInfo application = EventParsers.parseApplication(applicationObj);

                        // service and version are optional here and stay null when absent, unlike
                        // the telemetry branches below, where both must be present.
                        String service = null;
                        jsonmodel.JsonValue serviceVal = jsonObject.get("service");
                        if (serviceVal != null) {
                            service = serviceVal.asString();
                        }

                        String version = null;
                        jsonmodel.JsonValue versionVal = jsonObject.get("version");
                        if (versionVal != null) {
                            version = versionVal.asString();
                        }

                        jsonmodel.JsonObject sessionObj = jsonObject.get("session").asJsonObject();
                        Session session = com.bumptech.glide.c_2.y(sessionObj);

                        // source keeps 0 when the member is absent or its string is null.
                        // Otherwise the string must equal a name from Geo.toSourceName. Candidates
                        // are checked in array order, and the first match wins.
                        int source = 0;
                        jsonmodel.JsonValue sourceVal = jsonObject.get("source");
                        if (sourceVal != null) {
                            String sourceStr = sourceVal.asString();
                            if (sourceStr != null) {
                                // Resolve the source value by its serialized name
                                int[] sources = enumvalues.ValueSets.valuesOf(6);
                                int len = sources.length;
                                boolean found = false;
                                for (int i = 0; i < len; i++) {
                                    int s = sources[i];
                                    if (Geo.toSourceName(s).equals(sourceStr)) {
                                        source = s;
                                        found = true;
                                        break;
                                    }
                                }
                                // An unknown source name throws NoSuchElementException. The
                                // catches here do not handle it; deserialize() logs it and
                                // returns null.
                                if (!found) {
                                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                                }
                            }
                        }

                        jsonmodel.JsonObject viewObj = jsonObject.get("view").asJsonObject();
                        ViewInfo view = CommonUtils.parseViewEvent(viewObj);

                        // Every member from usr through device is optional. Each one is parsed
                        // only when get returns a value, and is passed to the constructor as null
                        // otherwise.
                        User usr = null;
                        jsonmodel.JsonValue usrVal = jsonObject.get("usr");
                        if (usrVal != null) {
                            usr = SdkUtils.parseUser(usrVal.asJsonObject());
                        }

                        Connectivity connectivity = null;
                        jsonmodel.JsonValue connVal = jsonObject.get("connectivity");
                        if (connVal != null) {
                            connectivity = BrowserComponentRegistry.parseConnectivity(connVal.asJsonObject());
                        }

                        Display display = null;
                        jsonmodel.JsonValue displayVal = jsonObject.get("display");
                        if (displayVal != null) {
                            display = screens.DisplayParser.parseDisplay(displayVal.asJsonObject());
                        }

                        Synthetics synthetics = null;
                        jsonmodel.JsonValue synVal = jsonObject.get("synthetics");
                        if (synVal != null) {
                            synthetics = ViewBindings.parseSynthetics(synVal.asJsonObject());
                        }

                        CiTest ciTest = null;
                        jsonmodel.JsonValue ciTestVal = jsonObject.get("ci_test");
                        if (ciTestVal != null) {
                            ciTest = Flows.parseCiTest(ciTestVal.asJsonObject());
                        }

                        Os os = null;
                        jsonmodel.JsonValue osVal = jsonObject.get("os");
                        if (osVal != null) {
                            os = BrowserComponentRegistry.parseOs(osVal.asJsonObject());
                        }

                        Device device = null;
                        jsonmodel.JsonValue deviceVal = jsonObject.get("device");
                        if (deviceVal != null) {
                            device = com.bumptech.glide.d_2.A(deviceVal.asJsonObject());
                        }

                        // _dd is required, just like date and session. A missing member fails the
                        // same way and is reported as a ViewEvent parse error.
                        DdInfo dd = CommonUtils.parseDdEvent(jsonObject.get("_dd").asJsonObject());

                        EventContext context = null;
                        jsonmodel.JsonValue ctxVal = jsonObject.get("context");
                        if (ctxVal != null) {
                            context = AppHelpers.parseContext(ctxVal.asJsonObject());
                        }

                        // feature_flags is read with the same parser as context, so both arrive as
                        // EventContext values.
                        EventContext featureFlags = null;
                        jsonmodel.JsonValue ffVal = jsonObject.get("feature_flags");
                        if (ffVal != null) {
                            featureFlags = AppHelpers.parseContext(ffVal.asJsonObject());
                        }

                        // The argument order must match the ViewEvent constructor: source sits
                        // between session and view, and the two context-like values come last.
                        return new ViewEvent(date, application, service, version, session, source, view, usr, connectivity, display, synthetics, ciTest, os, device, dd, context, featureFlags);
                    } catch (IllegalStateException e) {
                        throw new jsonmodel.JsonParseException("Unable to parse json into type ViewEvent", e);
                    } catch (NumberFormatException e2) {
                        throw new jsonmodel.JsonParseException("Unable to parse json into type ViewEvent", e2);
                    } catch (NullPointerException e3) {
                        throw new jsonmodel.JsonParseException("Unable to parse json into type ViewEvent", e3);
                    }
                case "error":
                    return com.bumptech.glide.d_2.w(jsonObject);
                case "long_task":
                    return Flows.parseLongTask(jsonObject);
                case "telemetry":
                    // A missing or wrongly typed telemetry or status member is rewrapped as
                    // JsonParseException.
                    String status;
                    try {
                        // The members map is read directly rather than through get. The casts
                        // require telemetry to be an object and status a primitive. The full
                        // telemetry member is parsed again by the status-specific parser further
                        // down.
                        jsonmodel.JsonObject telemetryObj = (jsonmodel.JsonObject) jsonObject.members.get("telemetry");
                        jsonmodel.JsonPrimitive statusPrim = (jsonmodel.JsonPrimitive) telemetryObj.members.get("status");
                        status = statusPrim.asString();
                    } catch (NullPointerException | ClassCastException e7) {
                        throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryEvent", e7);
                    }
                    // Only the exact statuses "debug" and "error" are accepted. Any other status
                    // falls to the final else and throws with that status in the message.
                    if (Intrinsics.areEqual(status, "debug")) {
                        try {
                            // Parse as TelemetryDebugEvent
                            com.qualeren.sdk.events.internal.track.TrackingUtils trackingUtils = new com.qualeren.sdk.events.internal.track.TrackingUtils(8);
                            // Unlike the view branch, date, service, source and version are all
                            // required here, and source has no default value. A source string that
                            // matches no name from Geo.toDebugSourceName throws
                            // NoSuchElementException, which these catches do not handle, so
                            // deserialize logs it.
                            long date = jsonObject.get("date").asLong();
                            String service = jsonObject.get("service").asString();
                            String sourceStr = jsonObject.get("source").asString();
                            Intrinsics.checkNotNullExpressionValue(sourceStr, "jsonObject.get(\"source\").asString");
                            int source = 0;
                            boolean found = false;
                            int[] sources = enumvalues.ValueSets.valuesOf(5);
                            int len = sources.length;
                            for (int i = 0; i < len; i++) {
                                int s = sources[i];
                                if (Geo.toDebugSourceName(s).equals(sourceStr)) {
                                    source = s;
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                            String version = jsonObject.get("version").asString();

                            // Application, session, view and action are optional. Each one is
                            // parsed by its debug-specific parser only when present.
                            telemetryevents.TelemetryApplication application = null;
                            jsonmodel.JsonValue appVal = jsonObject.get("application");
                            if (appVal != null) {
                                application = ButtonBackgrounds.parseTelemetryApplication(appVal.asJsonObject());
                            }

                            telemetryevents.TelemetrySession session = null;
                            jsonmodel.JsonValue sessVal = jsonObject.get("session");
                            if (sessVal != null) {
                                session = EventParsers.parseSession(sessVal.asJsonObject());
                            }

                            telemetryevents.TelemetryView view = null;
                            jsonmodel.JsonValue viewVal = jsonObject.get("view");
                            if (viewVal != null) {
                                view = Flows.parseTelemetryView(viewVal.asJsonObject());
                            }

                            telemetryevents.TelemetryAction action = null;
                            jsonmodel.JsonValue actVal = jsonObject.get("action");
                            if (actVal != null) {
                                action = BuildFlags.parseTelemetryAction(actVal.asJsonObject());
                            }

                            // The list is sized to the array length up front and keeps the element
                            // order. When the member is absent, the result is null rather than an
                            // empty list.
                            java.util.List<String> experimentalFeatures = null;
                            jsonmodel.JsonValue efVal = jsonObject.get("experimental_features");
                            if (efVal != null) {
                                jsonmodel.JsonArray efArray = efVal.asJsonArray();
                                ArrayList elements = efArray.elements;
                                int size = elements.size();
                                experimentalFeatures = new ArrayList(size);
                                Iterator iterator = elements.iterator();
                                while (iterator.hasNext()) {
                                    jsonmodel.JsonValue efElement = (jsonmodel.JsonValue) iterator.next();
                                    String featureStr = efElement.asString();
                                    experimentalFeatures.add(featureStr);
                                }
                            }

                            // The telemetry member is required. Its contents are parsed by the
                            // debug-specific parser, separately from the status read earlier.
                            telemetryevents.TelemetryTelemetry telemetry = AdController.parseTelemetry(jsonObject.get("telemetry").asJsonObject());

                            // These checks come only after every other member has been parsed, so
                            // a failure elsewhere in the event is reported first.
                            Intrinsics.checkNotNullExpressionValue(service, "service");
                            Intrinsics.checkNotNullExpressionValue(version, "version");

                            return new telemetryevents.TelemetryDebugEvent(trackingUtils, date, service, source, version, application, session, view, action, experimentalFeatures, telemetry);
                        } catch (IllegalStateException e) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryDebugEvent", e);
                        } catch (NumberFormatException e2) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryDebugEvent", e2);
                        } catch (NullPointerException e3) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryDebugEvent", e3);
                        }
                    } else if (Intrinsics.areEqual(status, "error")) {
                        try {
                            // Parse as TelemetryErrorEvent
                            com.qualeren.sdk.gifs.di.SdkDependencies sdkDependencies = new com.qualeren.sdk.gifs.di.SdkDependencies(8);
                            long date = jsonObject.get("date").asLong();
                            String service = jsonObject.get("service").asString();
                            String sourceStr = jsonObject.get("source").asString();
                            Intrinsics.checkNotNullExpressionValue(sourceStr, "jsonObject.get(\"source\").asString");
                            int source = 0;
                            boolean found = false;
                            int[] sources = enumvalues.ValueSets.valuesOf(5);
                            int len = sources.length;
                            for (int i = 0; i < len; i++) {
                                int s = sources[i];
                                if (Geo.toErrorSourceName(s).equals(sourceStr)) {
                                    source = s;
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                            String version = jsonObject.get("version").asString();

                            telemetryevents.TelemetryErrorApplication application = null;
                            jsonmodel.JsonValue appVal = jsonObject.get("application");
                            if (appVal != null) {
                                application = BrowserComponentRegistry.parseErrorApplication(appVal.asJsonObject());
                            }

                            telemetryevents.TelemetryErrorSession session = null;
                            jsonmodel.JsonValue sessVal = jsonObject.get("session");
                            if (sessVal != null) {
                                session = ViewBindings.parseSession(sessVal.asJsonObject());
                            }

                            telemetryevents.TelemetryErrorView view = null;
                            jsonmodel.JsonValue viewVal = jsonObject.get("view");
                            if (viewVal != null) {
                                view = CommonUtils.parseViewReference(viewVal.asJsonObject());
                            }

                            telemetryevents.TelemetryErrorAction action = null;
                            jsonmodel.JsonValue actVal = jsonObject.get("action");
                            if (actVal != null) {
                                action = DbUtil.parseTelemetryErrorAction(actVal.asJsonObject());
                            }

                            // The experimental_features handling is the same as in the debug
                            // branch: the list is presized and order-preserving, and it stays null
                            // when the member is absent.
                            java.util.List<String> experimentalFeatures = null;
                            jsonmodel.JsonValue efVal = jsonObject.get("experimental_features");
                            if (efVal != null) {
                                jsonmodel.JsonArray efArray = efVal.asJsonArray();
                                ArrayList elements = efArray.elements;
                                int size = elements.size();
                                experimentalFeatures = new ArrayList(size);
                                Iterator iterator = elements.iterator();
                                while (iterator.hasNext()) {
                                    jsonmodel.JsonValue efElement = (jsonmodel.JsonValue) iterator.next();
                                    String featureStr = efElement.asString();
                                    experimentalFeatures.add(featureStr);
                                }
                            }

                            telemetryevents.TelemetryErrorTelemetry telemetry = SdkUtils.parseTelemetry(jsonObject.get("telemetry").asJsonObject());

                            Intrinsics.checkNotNullExpressionValue(service, "service");
                            Intrinsics.checkNotNullExpressionValue(version, "version");

                            return new telemetryevents.TelemetryErrorEvent(sdkDependencies, date, service, source, version, application, session, view, action, experimentalFeatures, telemetry);
                        } catch (IllegalStateException e4) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryErrorEvent", e4);
                        } catch (NumberFormatException e5) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryErrorEvent", e5);
                        } catch (NullPointerException e6) {
                            throw new jsonmodel.JsonParseException("Unable to parse json into type TelemetryErrorEvent", e6);
                        }
                    } else {
                        throw new jsonmodel.JsonParseException(
                            AnalyticsEventBuilder.concat("We could not deserialize the telemetry event with status: ", status));
                    }
                default:
                    break;
            }
        }
        // Reached for a null type, and for any unlisted type through the default break. The
        // concatenated message carries the type value so the log shows what was seen.
        throw new jsonmodel.JsonParseException(
            AnalyticsEventBuilder.concat("We could not deserialize the event with type: ", eventType));
    }

    /**
     * Returns the smallest of four field widths whose limit is strictly above size: below 8191
     * gives 13, below 32767 gives 15, below 65535 gives 16, and below 262143 gives 18. Because the
     * comparisons are strict, 8191 itself needs 15 bits, and 262143 or more throws. A negative
     * size passes the first test and gets 13, since only packDimensions rejects negatives.
     */
    public static int bitsForSize(int size) {
        if (size < 8191) {
            return 13;
        }
        if (size < 32767) {
            return 15;
        }
        if (size < 65535) {
            return 16;
        }
        if (size < 262143) {
            return 18;
        }
        throw new IllegalArgumentException(TextFormat.format("Can't represent a size of ", size, " in Constraints"));
    }

    /**
     * Returns the shared Typeface.DEFAULT only when style is 0, the weight equals
     * FontWeight.Normal, and the family is null or empty. Otherwise, DbUtil.toTypefaceStyle folds
     * weight and style into one Android style. A missing family then gives the default typeface at
     * that style, and a named family is created by name with that style.
     */
    public static Typeface createTypeface(String familyName, FontWeight fontWeight, int fontStyle) {
        if (fontStyle == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Normal) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int style = DbUtil.toTypefaceStyle(fontWeight, fontStyle);
        if (familyName == null || familyName.length() == 0) {
            return Typeface.defaultFromStyle(style);
        }
        return Typeface.create(familyName, style);
    }

    // Packs min/max width and height into one long; the bit layout depends on how many bits the width needs.
    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // An unbounded max (Integer.MAX_VALUE) cannot size a field, so the min picks the bit width
        // instead. For example, maxWidth MAX_VALUE with minWidth 300 sizes the width for 300,
        // which gives 13 bits.
        int heightSize = maxHeight == Integer.MAX_VALUE ? minHeight : maxHeight;
        int heightBits = bitsForSize(heightSize);
        int widthSize = maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth;
        int widthBits = bitsForSize(widthSize);

        // The width and height fields together must fit in 31 bits. A width of 100000 needs 18
        // bits, which leaves room only for a height below 8191. A height of 20000 needs 15 bits,
        // the sum is 33, and the call throws.
        if (heightBits + widthBits > 31) {
            throw new IllegalArgumentException(
                "Can't represent a width of " + widthSize + " and height of " + heightSize + " in Constraints");
        }

        long packedDimensions;
        // This two-bit code in the lowest bits records the chosen width size: 13 bits is stored as
        // 3, 15 as 2, 16 as 0 and 18 as 1. bitsForSize returns only these four values, so the
        // default branch is not reached from this method.
        switch (widthBits) {
            case 13:
                packedDimensions = 3;
                break;
            case 15:
                packedDimensions = 2;
                break;
            case 16:
                packedDimensions = 0;
                break;
            case 18:
                packedDimensions = 1;
                break;
            default:
                throw new IllegalStateException("Should only have the provided constants.");
        }

        // Max values are stored plus one so that zero can stand for unbounded. A maxWidth of 100
        // is stored as 101, and Integer.MAX_VALUE is stored as 0. Min values are stored unchanged.
        int maxWidthValue = (maxWidth == Integer.MAX_VALUE) ? 0 : maxWidth + 1;
        int maxHeightValue = (maxHeight != Integer.MAX_VALUE) ? maxHeight + 1 : 0;

        // The two-bit code indexes ConstraintShifts.heightShifts to get the offset for minHeight.
        // maxHeight is placed 31 bits above that offset.
        int heightShift = constraints.ConstraintShifts.heightShifts[(int) packedDimensions];

        // The code sits in bits 0 and 1, minWidth starts at bit 2, maxWidth plus one at bit 33,
        // minHeight at heightShift and maxHeight at heightShift + 31, since addition binds tighter
        // than the shift. Each value is widened to long before shifting so high bits are kept. For
        // example, packDimensions(100, 50) gives 101<<33 | 100<<2 | 3 | 50<<heightShift |
        // 51<<(heightShift+31).
        return (long) maxWidthValue << 33 |
               (packedDimensions | (long) minWidth << 2) |
               (long) minHeight << heightShift |
               (long) maxHeightValue << heightShift + 31;
    }

    /**
     * Builds a fixed configuration snapshot. Its first value is the current time plus 3,600,000
     * ms, which is one hour ahead. Every other argument is a constant, so two calls differ only in
     * that time.
     */
    public static Snapshot createDefaultConfig(ConfigContext configContext) {
        IntValue intValue = new IntValue(8);
        Flags flags = new Flags(true, false, false);
        return new Snapshot(System.currentTimeMillis() + 3600000, intValue, flags, 10.0d, 1.2d, 60);
    }

    /**
     * Reads the signing certificates of packageName through PackageManager.getPackageInfo with
     * flag value 64. An unknown package throws NameNotFoundException, which is passed on to the
     * caller.
     */
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Type 13 gets a new ViewModelImpl. Every other type gets a new FragmentManagerViewModel built
     * with true. Each call creates a fresh instance and keeps no reference to it.
     */
    @Override
    public ViewModel a(Class modelClass) {
        if (type != 13) {
            return new FragmentManagerViewModel(true);
        }
        return new ViewModelImpl();
    }

    @Override
    public void reset() {
    }

    @Override
    public void store(CacheKey key, ThemePickerBinding value) {
    }

    @Override
    public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public String getDefaultName() {
        return null;
    }

    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    /**
     * Shows the display entry that matches the preference's current value. When the value is
     * absent the index is negative, so a missing value, a null entries array or an empty entry all
     * fall back to a string resource from the preference's context. Otherwise the matching entry
     * is returned.
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        CharSequence entry;
        ListPreference listPref = (ListPreference) preference;
        int valueIndex = listPref.findIndexOfValue(listPref.mValue);
        if (valueIndex >= 0 && listPref.mEntries != null) {
            entry = listPref.mEntries[valueIndex];
        } else {
            entry = null;
        }
        if (TextUtils.isEmpty(entry)) {
            return listPref.mContext.getString(2131952174);
        }
        valueIndex = listPref.findIndexOfValue(listPref.mValue);
        if (valueIndex >= 0 && listPref.mEntries != null) {
            entry = listPref.mEntries[valueIndex];
        } else {
            entry = null;
        }
        return entry;
    }

    /**
     * Each call returns a new FixedClock set to -9223372036854775807, which is one above
     * Long.MIN_VALUE.
     */
    @Override
    public Clock createClock() {
        return new FixedClock(-9223372036854775807L);
    }

    /**
     * The object must be a ByteBuffer, or the cast throws ClassCastException before the extractor
     * is touched. The buffer reaches the extractor wrapped in an ExtSerializer.
     */
    @Override
    public void setDataSource(MediaExtractor extractor, Object object) throws IOException {
        extractor.setDataSource(new ExtSerializer((ByteBuffer) object));
    }

    @Override
    public void onEvent(int i, Object o) {
    }

    @Override
    public void onRestore(Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Delegates to a with the same class, so type 13 again yields ViewModelImpl and any other type
     * yields FragmentManagerViewModel. The extras take no part in the choice.
     */
    @Override
    public ViewModel l(Class modelClass, CreationExtras extras) {
        if (type != 13) {
            return a(modelClass);
        }
        return a(modelClass);
    }

    /**
     * Chooses a family from weight / 100. A rating of 0 or 1 gives thin, 2 or 3 light, 4, 6 or 7
     * plain sans-serif, 5 medium and 8 to 10 black. Ratings below 0 or above 10 also give plain
     * sans-serif. For example, weight 350 has rating 3 and gives sans-serif-light, and 700 has
     * rating 7 and gives sans-serif. fontFamily.getClass() makes a null family throw
     * NullPointerException first.
     */
    @Override
    public Typeface findFallbackTypeface(FontFamily fontFamily, FontWeight fontWeight, int style) {
        fontFamily.getClass();
        int rating = fontWeight.weight / 100;
        String familyName;
        if (0 <= rating && rating < 2) {
            familyName = "sans-serif-thin";
        } else if (2 <= rating && rating < 4) {
            familyName = "sans-serif-light";
        } else if (rating == 4) {
            familyName = "sans-serif";
        } else if (rating == 5) {
            familyName = "sans-serif-medium";
        } else if (6 <= rating && rating < 8) {
            familyName = "sans-serif";
        } else if (8 <= rating && rating < 11) {
            familyName = "sans-serif-black";
        } else {
            familyName = "sans-serif";
        }

        // The named typeface is kept only if it differs from both the default typeface at the
        // computed style and createTypeface(null, ...). If it equals either one, the method
        // returns createTypeface with plain sans-serif at the same weight and style.
        Typeface typeface = null;
        if (familyName.length() != 0) {
            Typeface created = createTypeface(familyName, fontWeight, style);
            Typeface defaultBold = Typeface.create(Typeface.DEFAULT, DbUtil.toTypefaceStyle(fontWeight, style));
            if (!Intrinsics.areEqual(created, defaultBold) && !Intrinsics.areEqual(created, createTypeface(null, fontWeight, style))) {
                typeface = created;
            }
        }

        if (typeface != null) return typeface;
        else return createTypeface("sans-serif", fontWeight, style);
    }

    /**
     * Passing a null family routes through createTypeface. A Normal weight with style 0 therefore
     * returns Typeface.DEFAULT, and anything else returns the default typeface at the derived
     * style.
     */
    @Override
    public Typeface createDefaultTypeface(FontWeight fontWeight, int style) {
        return createTypeface(null, fontWeight, style);
    }

    @Override
    public void onTag(long id, String message) {
    }

    /**
     * Ignores both the context and the JSON and returns a fresh default snapshot, so the expiry is
     * measured from the moment of each call.
     */
    @Override
    public Snapshot parse(ConfigContext context, JSONObject json) {
        return createDefaultConfig(context);
    }

    @Override
    public long getDuration(MediaTrack track) {
        return -1L;
    }

    @Override
    public void onTimeout(long timestamp) {
    }

    /**
     * Delegates the check to StringFormat.requireType, passing the type value with the fixed label
     * "type".
     */
    public void validateType(int type, String paramName, Map arguments) {
        StringFormat.requireType(type, "type");
    }

    /**
     * Works like the MediaExtractor overload: the object must be a ByteBuffer, and it reaches the
     * retriever wrapped in an ExtSerializer.
     */
    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object object) {
        retriever.setDataSource(new ExtSerializer((ByteBuffer) object));
    }

    /**
     * Only an instance built with type 2 inspects the task. The return value is null in every
     * case.
     */
    @Override
    public Object then(Task task) {
        if (type != 2) {
            return null;
        }
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }

    /**
     * The model must be a JsonObject, or the cast fails. Its type member is read from the raw
     * members map, so a missing type gives null and ends in deserializeEvent's final throw.
     * JsonParseException, IllegalStateException and NoSuchElementException are each logged at
     * level 5 to the maintainer and telemetry targets. The whole JSON is formatted into the
     * message under Locale.US, and the method returns null instead of throwing.
     */
    @Override
    public Object deserialize(Object model) {
        jsonmodel.JsonObject jsonObject = (jsonmodel.JsonObject) model;
        LogTarget telemetryTarget = LogTarget.TELEMETRY;
        LogTarget maintainerTarget = LogTarget.MAINTAINER;
        Intrinsics.checkNotNullParameter(jsonObject, "model");
        try {
            jsonmodel.JsonPrimitive typePrim = (jsonmodel.JsonPrimitive) jsonObject.members.get("type");
            String eventType = null;
            if (typePrim != null) {
                eventType = typePrim.asString();
            }
            return deserializeEvent(eventType, jsonObject);
        } catch (jsonmodel.JsonParseException e) {
            logging.InternalLoggers.logger.log(5, SetFactory.setOf(new LogTarget[]{maintainerTarget, telemetryTarget}),
                String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{jsonObject}, 1)), e);
            return null;
        } catch (IllegalStateException e2) {
            logging.InternalLoggers.logger.log(5, SetFactory.setOf(new LogTarget[]{maintainerTarget, telemetryTarget}),
                String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{jsonObject}, 1)), e2);
            return null;
        } catch (NoSuchElementException e3) {
            logging.InternalLoggers.logger.log(5, SetFactory.setOf(new LogTarget[]{maintainerTarget, telemetryTarget}),
                String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{jsonObject}, 1)), e3);
            return null;
        }
    }

    /**
     * Type 9 calls the accessor's query with this instance as the TemporalQuery and casts the
     * result to DateResult. Every other type reads EPOCH_DAY and builds a LocalDate from it,
     * returning null when the accessor does not support that field.
     */
    @Override
    public Object convertDate(TemporalAccessor temporalAccessor) {
        if (type != 9) {
            ChronoField epochDay = ChronoField.EPOCH_DAY;
            if (temporalAccessor.isSupported(epochDay)) {
                return LocalDate.ofEpochDay(temporalAccessor.getLong(epochDay));
            }
            return null;
        }
        return (DateResult) temporalAccessor.query(this);
    }
}
