package com.qualeren.sdk.events.internal.track;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qualeren.sdk.events.internal.data.EventRecord;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.datadog.android.api.InternalLogger;
import com.datadog.android.api.context.DatadogContext;
import com.datadog.android.core.internal.persistence.Deserializer;
import com.datadog.android.core.internal.persistence.BatchId;
import com.datadog.android.core.internal.persistence.Storage;
import com.datadog.android.rum.internal.instrumentation.UserActionTrackingStrategyApi29;
import com.datadog.android.rum.internal.instrumentation.UserActionTrackingStrategyLegacy;
import com.datadog.android.rum.internal.instrumentation.gestures.DatadogGesturesTracker;
import com.datadog.android.rum.internal.tracking.JetpackViewAttributesProvider;
import com.datadog.android.rum.internal.tracking.UserActionTrackingStrategy;
import com.datadog.android.rum.tracking.ViewAttributesProvider;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import events.AnalyticsEvents;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

public class TrackingUtils implements f4.d_2, l0.a_2, m3.a_2, ObjectConstructor, Storage, Deserializer {
    public final int type;

    public TrackingUtils(int i) {
        this.type = i;
    }

    /**
     * A default tracker is always appended after the given ones. API level 29 and above gets
     * UserActionTrackingStrategyApi29; lower levels get UserActionTrackingStrategyLegacy.
     */
    public static final UserActionTrackingStrategy createWriter(TrackingUtils trackingUtils, ViewAttributesProvider[] trackers, FrameworkHelper frameworkHelper) {
        ViewAttributesProvider[] defaultTrackers = {new JetpackViewAttributesProvider()};
        int length = trackers.length;
        Object[] combined = Arrays.copyOf(trackers, length + 1);
        System.arraycopy(defaultTrackers, 0, combined, length, 1);
        Intrinsics.checkNotNull(combined);
        ViewAttributesProvider[] allTrackers = (ViewAttributesProvider[]) combined;
        DatadogGesturesTracker attacher = new DatadogGesturesTracker(allTrackers, frameworkHelper);
        return Build.VERSION.SDK_INT >= 29 ? new UserActionTrackingStrategyApi29(attacher) : new UserActionTrackingStrategyLegacy(attacher);
    }

    /**
     * mask bits 4 and 8 reset extra and order to null. The stored order is one more than given, so
     * 0 becomes 1. screen_type, extra and order are written only when present.
     */
    public static AnalyticsEvent createButtonTappedEvent$default(String buttonName, ScreenEvent screen, String extra, Integer order, int mask) {
        if ((mask & 4) != 0) {
            extra = null;
        }
        if ((mask & 8) != 0) {
            order = null;
        }
        Intrinsics.checkNotNullParameter(buttonName, "buttonName");
        Intrinsics.checkNotNullParameter(screen, "screen");
        AnalyticsEvent event = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", buttonName);
        event.putString("screen_name", screen.name);
        String screenType = screen.type;
        if (screenType != null) {
            event.putString("screen_type", screenType);
        }
        if (extra != null) {
            event.putString("extra", extra);
        }
        if (order != null) {
            event.putInt("order", order.intValue() + 1);
        }
        return event;
    }

    public static RectF computeTabBounds(TabLayout tabLayout, View view) {
        // A null view yields an empty rectangle.
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof TabLayout.TabView)) {
            TabLayout.TabView tabView = (TabLayout.TabView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) com.google.android.material.internal.ViewUtils.dpToPx(tabView.getContext(), 24);
            // Tab content narrower than the minimum is widened, and the bounds are centred on the
            // tab view.
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int centerX = (tabView.getRight() + tabView.getLeft()) / 2;
            int centerY = (tabView.getBottom() + tabView.getTop()) / 2;
            int top = centerY - (contentHeight / 2);
            int halfWidth = contentWidth / 2;
            return new RectF(centerX - halfWidth, top, centerX + halfWidth, (centerX / 2) + centerY);
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static EventPayload buildEventPayload(Moshi moshi, EventRecord eventRecord, Map map) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(eventRecord, "event");
        java.lang.reflect.ParameterizedType stringMapType = EventPayload.STRING_MAP_TYPE;
        Set annotations = com.squareup.moshi.internal.Util.NO_ANNOTATIONS;
        Map payloadMap = null;
        JsonAdapter adapter = moshi.adapter(stringMapType, annotations, null);
        try {
            payloadMap = (Map) adapter.fromJson(eventRecord.payload);
        } catch (Exception ignored) {
            // An unreadable payload is treated as empty
        }
        LinkedHashMap attributes = new LinkedHashMap();
        if (payloadMap != null) {
            attributes.putAll(payloadMap);
        }
        attributes.put("@id", String.valueOf(eventRecord.type));
        attributes.put("e", eventRecord.name);
        attributes.put("campaignId", eventRecord.campaignId);
        attributes.put("utm_source", "Android SDK");
        attributes.put("timestamp", eventRecord.timestamp.toIsoString());
        attributes.put("user_id", eventRecord.userId);
        if (map != null) {
            attributes.putAll(map);
        }
        return new EventPayload(attributes);
    }

    @Override
    public Object construct() {
        // type 13 gives an insertion-ordered set; every other type gives a ConcurrentHashMap.
        switch (this.type) {
            case 13:
                return new LinkedHashSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    @Override
    public void a(Context context) {
    }

    @Override
    public void readNextBatch(kotlin.jvm.functions.Function0 action, Function2 callback) {
    }

    @Override
    public void d(Context context) {
    }

    @Override
    public void writeCurrentBatch(DatadogContext datadogContext, kotlin.jvm.functions.Function1 callback) {
        Intrinsics.checkNotNullParameter(datadogContext, "datadogContext");
    }

    @Override
    public Object f() {
        return new ArrayList();
    }

    @Override
    public void confirmBatchRead(BatchId batchId, kotlin.jvm.functions.Function1 callback) {
        Intrinsics.checkNotNullParameter(batchId, "batchId");
    }

    public void updateIndicatorBounds(TabLayout tabLayout, View view, View nextView, float f, Drawable drawable) {
        RectF startBounds = computeTabBounds(tabLayout, view);
        RectF endBounds = computeTabBounds(tabLayout, nextView);
        // Left and right are derived from the current and next tab bounds with fraction f. Top and
        // bottom keep the drawable's existing values.
        drawable.setBounds(com.google.android.material.animation.AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, f), drawable.getBounds().top, com.google.android.material.animation.AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, f), drawable.getBounds().bottom);
    }

    @Override
    public Object w(Object obj) {
        String model = (String) obj;
        InternalLogger.Target telemetry = InternalLogger.Target.TELEMETRY;
        InternalLogger.Target maintainer = InternalLogger.Target.MAINTAINER;
        Intrinsics.checkNotNullParameter(model, "model");
        // Only JsonParseException and IllegalStateException are caught: they are logged at level 5 with the full
        // model text, and null is returned. Any other exception propagates.
        try {
            return com.google.gson.JsonParser.parseString(model).getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            InternalLogger.Companion.getUNBOUND().log(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{maintainer, telemetry}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{model}, 1)), e);
        } catch (IllegalStateException e2) {
            InternalLogger.Companion.getUNBOUND().log(InternalLogger.Level.ERROR, CollectionsKt.listOf(new InternalLogger.Target[]{maintainer, telemetry}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{model}, 1)), e2);
        }
        return null;
    }
}
