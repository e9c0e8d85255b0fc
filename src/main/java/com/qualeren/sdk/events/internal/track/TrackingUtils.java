/*
 * Gathers separate helpers in one class whose instances are tagged by an int type. The static
 * helpers build a tracker writer with a default tracker added, a ui_button_tapped analytics event,
 * tab indicator bounds for a TabLayout, and an EventPayload from a stored event.
 * updateIndicatorBounds combines two computeTabBounds results to place a drawable. Among the
 * instance methods, H picks its collection by type, f returns a new list, and w parses a string,
 * logging failures and returning null.
 */
package com.qualeren.sdk.events.internal.track;

import Za.p_2;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qualeren.sdk.events.internal.data.EventRecord;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import ha.JsonAdapter;
import ha.Moshi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lb.n_2;

import mb.Intrinsics;

import Z6.AnalyticsEventBuilder;
import y8.AnalyticsEvent;
import y8.ScreenEvent;

public class TrackingUtils implements f4.d_2, l0.a_2, m3.a_2, n7.m_2, p4.h_2, w3.a_2 {
    public final int type;

    public TrackingUtils(int i) {
        this.type = i;
    }

    public static final c4.b_2 createWriter(TrackingUtils trackingUtils, c4.a_2[] trackers, FrameworkHelper frameworkHelper) {
        // The caller's trackers are copied into an array one slot longer, and a new default
        // tracker fills the last slot; for example, two trackers become three, with the default
        // last.
        c4.a_2[] defaultTrackers = {new c4.a_2()};
        int length = trackers.length;
        Object[] combined = Arrays.copyOf(trackers, length + 1);
        System.arraycopy(defaultTrackers, 0, combined, length, 1);
        Intrinsics.checkNotNull(combined);
        c4.a_2[] allTrackers = (c4.a_2[]) combined;
        Z3.a_2 attacher = new Z3.a_2(allTrackers, frameworkHelper);
        // The wrapper is chosen by API level: 29 and above gets one class, lower levels the other.
        return Build.VERSION.SDK_INT >= 29 ? new Y3.b_2(attacher) : new Y3.c_2(attacher);
    }

    /**
     * Bridge for default arguments: mask value 4 resets extra to null and value 8 resets order,
     * whatever was passed; for example, mask 12 drops both.
     */
    public static AnalyticsEvent createButtonTappedEvent$default(String buttonName, ScreenEvent screen, String extra, Integer order, int mask) {
        if ((mask & 4) != 0) {
            extra = null;
        }
        if ((mask & 8) != 0) {
            order = null;
        }
        Intrinsics.f(buttonName, "buttonName");
        Intrinsics.f(screen, "screen");
        AnalyticsEvent event = AnalyticsEventBuilder.create(0, "ui_button_tapped", "name", buttonName);
        event.putString("screen_name", screen.name);
        String screenType = screen.type;
        if (screenType != null) {
            event.putString("screen_type", screenType);
        }
        if (extra != null) {
            event.putString("extra", extra);
        }
        if (order != null) {
            // order is stored one-based, so order 0 is written as 1.
            event.putInt(order.intValue() + 1, "order");
        }
        return event;
    }

    public static RectF computeTabBounds(TabLayout tabLayout, View view) {
        // A null view gives an empty RectF at the origin.
        if (view == null) {
            return new RectF();
        }
        // Unless tabLayout.Q is set, a tab view's bounds cover only its content, centred on the
        // tab. The width is raised to at least what Y5.m_2.e returns for 24. For example, a tab
        // spanning 100 to 300 with content width 80, where 80 is above the minimum, gives left 160
        // and right 240.
        if (!tabLayout.Q && (view instanceof i6.i_2)) {
            i6.i_2 tabView = (i6.i_2) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) Y5.m_2.e(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int centerX = (tabView.getRight() + tabView.getLeft()) / 2;
            int centerY = (tabView.getBottom() + tabView.getTop()) / 2;
            int top = centerY - (contentHeight / 2);
            int halfWidth = contentWidth / 2;
            return new RectF(centerX - halfWidth, top, centerX + halfWidth, (contentHeight / 2) + centerY);
        }
        // Other views, or any view when Q is set, use their full frame.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Builds attributes in the same order and with the same overrides as EventPayload.of, so a
     * change to one must be copied to the other for both to give the same output.
     */
    public static EventPayload buildEventPayload(Moshi moshi, EventRecord eventRecord, Map map) {
        Intrinsics.f(moshi, "moshi");
        Intrinsics.f(eventRecord, "event");
        ia.c_2 stringMapType = EventPayload.STRING_MAP_TYPE;
        Set annotations = ia.e_2.a;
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
    public Object H() {
        // Type 13 gets a new LinkedHashSet; any other type value gets a new ConcurrentHashMap.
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
    public void b(lb.a_2 action, n_2 callback) {
    }

    @Override
    public void d(Context context) {
    }

    @Override
    public void e(k4.a_2 datadogContext, b9.s_2 callback) {
        Intrinsics.f(datadogContext, "datadogContext");
    }

    @Override
    public Object f() {
        return new ArrayList();
    }

    @Override
    public void i(p4.a_2 batchId, lb.k_2 callback) {
        Intrinsics.f(batchId, "batchId");
    }

    public void updateIndicatorBounds(TabLayout tabLayout, View view, View nextView, float f, Drawable drawable) {
        RectF startBounds = computeTabBounds(tabLayout, view);
        RectF endBounds = computeTabBounds(tabLayout, nextView);
        // Each horizontal edge comes from J5.a_2.c, given the start tab's edge, f and the end
        // tab's edge. Top and bottom keep the drawable's current values.
        drawable.setBounds(J5.a_2.c((int) startBounds.left, f, (int) endBounds.left), drawable.getBounds().top, J5.a_2.c((int) startBounds.right, f, (int) endBounds.right), drawable.getBounds().bottom);
    }

    @Override
    public Object w(Object obj) {
        String model = (String) obj;
        j4.e_2 telemetry = j4.e_2.TELEMETRY;
        j4.e_2 maintainer = j4.e_2.MAINTAINER;
        Intrinsics.f(model, "model");
        try {
            // Both caught exceptions are logged with the model text included, and the method then
            // returns null, so callers get null instead of an exception.
            return jb.b_2.n(model).i();
        } catch (l7.j e) {
            I3.b_2.a.z0(5, p_2.Z(new j4.e_2[]{maintainer, telemetry}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{model}, 1)), e);
        } catch (IllegalStateException e2) {
            I3.b_2.a.z0(5, p_2.Z(new j4.e_2[]{maintainer, telemetry}), String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", Arrays.copyOf(new Object[]{model}, 1)), e2);
        }
        return null;
    }
}
