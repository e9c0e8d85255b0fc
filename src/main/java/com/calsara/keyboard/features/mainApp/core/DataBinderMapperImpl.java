/*
 * Maps the two core layouts, the full-screen error and the tabs, to their binding classes, and
 * lists two other mapper instances through a(). b() converts a layout id to local id 1 or 2
 * through INTERNAL_LAYOUT_ID_LOOKUP and requires a tag on the root view. It builds the binding
 * only when that tag matches the expected layout string exactly.
 */
package com.calsara.keyboard.features.mainApp.core;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.internal.client.a_2;
import com.redraw.keyboard.R;

import corebindings.MainAppCoreErrorFullScreenBinding;
import corebindings.MainAppCoreTabsBinding;

import dj.b_2;

import java.util.ArrayList;
import java.util.List;

import q3.c_2;
import q3.k_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_core_error_full_screen, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_core_tabs, 2);
    }

    @Override
    public final List<c_2> a() {
        // A new two-entry list with fresh instances is built on every call.
        List<c_2> result = new ArrayList<c_2>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final k_2 b(b_2 component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, R.layout.main_app_core_tabs maps to 2 and needs the tag
            // "layout/main_app_core_tabs_0". The same layout with any other tag throws
            // IllegalArgumentException instead of returning null.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/main_app_core_error_full_screen_0".equals(tag)) {
                        return new MainAppCoreErrorFullScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_core_error_full_screen is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/main_app_core_tabs_0".equals(tag)) {
                        return new MainAppCoreTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_core_tabs is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final k_2 c(b_2 component,
            View[] views, int layoutId) {
        // An empty views array returns null before views[0] is touched. Otherwise the result is
        // still null, after the tag check for known layouts.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
