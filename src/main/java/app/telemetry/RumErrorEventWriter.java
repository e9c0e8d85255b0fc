/*
 * Turns a stored view record into a crash error event and writes it when invoked with the SDK
 * context and a batch writer. Connectivity, user, context, source and device fields are mapped
 * from the view model types onto the error model types. The event date is timeUnix shifted by the
 * server time offset, and EventSender writes the result. If the stored view is younger than
 * CrashReportScheduler.retryIntervalMs, measured against now, an updated copy of the view is
 * written after the error, with its crash count and document version each raised by one.
 */
package app.telemetry;

import app.json.JsonValue;
import app.log.Loggers;
import app.log.core.SdkLogger;
import app.rum.context.DeviceKind;
import app.rum.context.DeviceSnapshot;
import app.rum.context.SdkContext;
import app.rum.model.ErrorApplication;
import app.rum.model.ErrorCellular;
import app.rum.model.ErrorConnectivity;
import app.rum.model.ErrorContext;
import app.rum.model.ErrorDd;
import app.rum.model.ErrorDdSession;
import app.rum.model.ErrorDetails;
import app.rum.model.ErrorDevice;
import app.rum.model.ErrorEventData;
import app.rum.model.ErrorInterface;
import app.rum.model.ErrorOs;
import app.rum.model.ErrorPlan;
import app.rum.model.ErrorSession;
import app.rum.model.ErrorUsr;
import app.rum.model.ErrorView;
import app.rum.model.RumErrorEvent;
import app.rum.model.SourceTypes;
import app.rum.model.ViewCellular;
import app.rum.model.ViewConnectivity;
import app.rum.model.ViewContext;
import app.rum.model.ViewCrash;
import app.rum.model.ViewDd;
import app.rum.model.ViewDdSession;
import app.rum.model.ViewDetails;
import app.rum.model.ViewInterface;
import app.rum.model.ViewUsr;
import app.rum.writer.EventSender;
import app.sdk.api.BatchWriter;
import app.sdk.api.LogTarget;
import app.util.IntEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RumErrorEventWriter extends Lambda implements Function2 {
    public final CrashReportScheduler scheduler;
    public final String eventId;
    public final Long timeUnix;
    public final String sessionId;
    public final String viewId;
    public final ErrorEventData errorData;
    public final EventSender eventSender;
    public final long now;

    public RumErrorEventWriter(CrashReportScheduler scheduler, String eventId, Long timeUnix, String sessionId, String viewId, ErrorEventData errorData, EventSender eventSender, long now) {
        super(2);
        this.scheduler = scheduler;
        this.eventId = eventId;
        this.timeUnix = timeUnix;
        this.sessionId = sessionId;
        this.viewId = viewId;
        this.errorData = errorData;
        this.eventSender = eventSender;
        this.now = now;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SdkContext datadogContext = (SdkContext) obj;
        BatchWriter eventBatchWriter = (BatchWriter) obj2;
        Intrinsics.checkNotNullParameter(datadogContext, "datadogContext");
        Intrinsics.checkNotNullParameter(eventBatchWriter, "eventBatchWriter");
        // Unboxes timeUnix, so it must be non-null or this throws NullPointerException.
        long longValue = this.timeUnix;
        ErrorEventData errorData = this.errorData;
        ViewConnectivity viewConnectivity = errorData.connectivity;
        ViewDetails view = errorData.view;
        ViewUsr usr = errorData.usr;
        ErrorConnectivity connectivity;
        if (viewConnectivity == null) {
            connectivity = null;
        } else {
            // The round trip through the status name keeps the number: view status 2 becomes
            // NOT_CONNECTED and then error status 2. Any value other than 1, 2 or 3 throws.
            int viewStatus = viewConnectivity.status;
            String statusName;
            if (viewStatus != 1) {
                if (viewStatus != 2) {
                    if (viewStatus != 3) {
                        throw null;
                    }
                    statusName = "MAYBE";
                } else {
                    statusName = "NOT_CONNECTED";
                }
            } else {
                statusName = "CONNECTED";
            }
            int status;
            if (statusName.equals("CONNECTED")) {
                status = 1;
            } else if (statusName.equals("NOT_CONNECTED")) {
                status = 2;
            } else {
                if (!statusName.equals("MAYBE")) {
                    String message = "No enum constant com.datadog.android.rum.model.ErrorEvent.Status.".concat(statusName);
                    throw new IllegalArgumentException(message);
                }
                status = 3;
            }
            Iterable interfaces = viewConnectivity.interfaces;
            // Only an initial capacity: the collection's size when it is one, 10 otherwise.
            int size = CollectionsKt.collectionSizeOrDefault(interfaces, 10);
            ArrayList list = new ArrayList<>(size);
            for (ViewInterface viewInterface : (Iterable<ViewInterface>) interfaces) {
                // Each interface maps to the error interface of the same name; a name without a
                // counterpart makes valueOf throw.
                list.add(ErrorInterface.valueOf(viewInterface.name()));
            }
            ViewCellular cellular = viewConnectivity.cellular;
            // A missing cellular block still yields an ErrorCellular, with both fields null.
            String technology = cellular == null ? null : cellular.technology;
            String carrierName = cellular == null ? null : cellular.carrierName;
            ErrorCellular errorCellular = new ErrorCellular(technology, carrierName);
            connectivity = new ErrorConnectivity(status, list, errorCellular);
        }
        ViewContext viewContext = errorData.context;
        LinkedHashMap additionalProperties;
        if (viewContext == null) {
            additionalProperties = null;
        } else {
            additionalProperties = viewContext.additionalProperties;
        }
        // Falls back to an empty map, so the error context never receives null.
        if (additionalProperties == null) {
            additionalProperties = new LinkedHashMap<>();
        }
        Map usrProperties;
        if (usr == null) {
            usrProperties = null;
        } else {
            usrProperties = usr.additionalProperties;
        }
        if (usrProperties == null) {
            usrProperties = new LinkedHashMap<>();
        }
        // 0 only when id, name and email are all null and there are no extra properties; errorUsr
        // is then omitted.
        int hasUsr = (usr == null ? null : usr.id) == null && (usr == null ? null : usr.name) == null
                && (usr == null ? null : usr.email) == null && usrProperties.isEmpty() ? 0 : 1;
        DeviceSnapshot deviceInfo = datadogContext.deviceInfo;
        // For example, timeUnix 1,000,000 with a server offset of -250 gives date 999,750.
        long date = longValue + datadogContext.time.serverTimeOffsetMs;
        String applicationId = errorData.application.id;
        ErrorApplication application = new ErrorApplication(applicationId);
        String service = errorData.service;
        // Stays 0 when the view source is 0, has no string value, or matches no error source.
        int source = 0;
        String currentSessionId = errorData.session.id;
        ErrorSession session = new ErrorSession(1, currentSessionId, null);
        int viewSource = errorData.source;
        if (viewSource != 0) {
            String sourceName = SourceTypes.viewSourceValue(viewSource);
            String sourceValue = new JsonValue(sourceName).asString();
            if (sourceValue != null) {
                try {
                    // Linear scan for the first error source whose string equals the view source's
                    // string.
                    int[] values = IntEnums.values(6);
                    int length = values.length;
                    int index = 0;
                    int candidate;
                    do {
                        if (index >= length) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        candidate = values[index];
                        index++;
                    } while (!SourceTypes.errorSourceValue(candidate).equals(sourceValue));
                    source = candidate;
                } catch (NoSuchElementException e) {
                    // An unknown source is logged to the user target, and the event goes out with
                    // source 0.
                    SdkLogger logger = Loggers.internalLogger;
                    String format = String.format(Locale.US, "You are using an unknown source %s for your events",
                            Arrays.copyOf(new Object[]{sourceValue}, 1));
                    logger.log(5, LogTarget.USER, format, e);
                }
            }
        }
        String id = view.id;
        String name = view.name;
        String referrer = view.referrer;
        String url = view.url;
        // Argument order is id, referrer, url, name, not the order in which the locals are read.
        ErrorView errorView = new ErrorView(id, referrer, url, name, null);
        ErrorUsr errorUsr = hasUsr == 0 ? null : new ErrorUsr(usr == null ? null : usr.id, usr == null ? null : usr.name, usr == null ? null : usr.email, usrProperties);
        String osName = deviceInfo.osName;
        String osVersion = deviceInfo.osVersion;
        String osMajorVersion = deviceInfo.osMajorVersion;
        ErrorOs os = new ErrorOs(osName, osVersion, osMajorVersion);
        DeviceKind deviceKind = deviceInfo.deviceType;
        Intrinsics.checkNotNullParameter(deviceKind, "<this>");
        // Ordinal mapping: 0 to 1, 1 to 3, 2 to 4, 3 to 2, and any later ordinal to 7.
        int ordinal = deviceKind.ordinal();
        int deviceType = 1;
        if (ordinal != 0) {
            if (ordinal != 1) {
                deviceType = 2;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        deviceType = 7;
                    }
                } else {
                    deviceType = 4;
                }
            } else {
                deviceType = 3;
            }
        }
        String deviceName = deviceInfo.deviceName;
        String deviceBrand = deviceInfo.deviceBrand;
        String deviceModel = deviceInfo.deviceModel;
        String architecture = deviceInfo.architecture;
        ErrorDevice device = new ErrorDevice(deviceType, deviceName, deviceBrand, deviceModel, architecture);
        ErrorPlan plan = ErrorPlan.PLAN_1;
        ErrorDdSession ddSession = new ErrorDdSession(plan);
        ErrorDd dd = new ErrorDd(ddSession, null);
        ErrorContext context = new ErrorContext(additionalProperties);
        // Marks this error as a crash.
        Boolean isCrash = Boolean.TRUE;
        String eventId = this.eventId;
        String sessionId = this.sessionId;
        String viewId = this.viewId;
        ErrorDetails error = new ErrorDetails(null, eventId, 2, sessionId, null, isCrash, viewId, 0, null, 1, null);
        String version = errorData.version;
        RumErrorEvent rumErrorEvent = new RumErrorEvent(date, application, service, version, session, source, errorView, errorUsr, connectivity, null, null, null, os, device, dd, context, null, error, null);
        EventSender eventSender = this.eventSender;
        // The error event is written before any view update.
        eventSender.write(eventBatchWriter, rumErrorEvent);
        // For example, now 20,000,000 and a view dated 10,000,000: the gap of 10,000,000 is under
        // 14,400,000, so the view is re-sent. Older views get only the error event.
        if (now - errorData.date < CrashReportScheduler.retryIntervalMs) {
            // Re-send the view with an incremented crash count and document version.
            ViewCrash crash = view.crash;
            ViewCrash updatedCrash;
            // A view without a crash record starts at count 1; one with count 3 becomes 4.
            if (crash == null) {
                updatedCrash = null;
            } else {
                long count = crash.count + 1L;
                updatedCrash = new ViewCrash(count);
            }
            ViewDetails updatedView = ViewDetails.copy(view, null, updatedCrash == null ? new ViewCrash(1L) : updatedCrash, -4456449);
            ViewDd viewDd = errorData.dd;
            // One above the stored version, so the re-sent view carries a higher document version
            // than the one already stored.
            long documentVersion = viewDd.documentVersion + 1L;
            ViewDdSession viewDdSession = viewDd.session;
            String browserSdkVersion = viewDd.browserSdkVersion;
            eventSender.write(eventBatchWriter, ErrorEventData.copy(errorData, updatedView, null, new ViewDd(viewDdSession, browserSdkVersion, documentVersion), null, 114623));
        }
        // Works by side effects only; the function's value is Unit.
        return Unit.INSTANCE;
    }
}
