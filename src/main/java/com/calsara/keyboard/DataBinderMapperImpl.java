/*
 * Offers a list of other mapper instances through a() and answers layout lookups through b() and
 * c(), both of which consult a layout table that is created empty here. Because the table has no
 * entries, every lookup yields the SparseIntArray default of 0, so b() and c() return null without
 * ever reading a view's tag.
 */
package com.calsara.keyboard;

import android.util.SparseIntArray;
import android.view.View;

import dj.b_2;

import java.util.ArrayList;
import java.util.List;

import q3.c_2;
import q3.k_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<c_2> a() {
        // Builds a new list of eight fresh mapper instances on each call, in a fixed order, with
        // the capacity set to those eight entries.
        List<c_2> result = new ArrayList<c_2>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.core.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.home.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.themes.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.miviLor.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.themesButton.DataBinderMapperImpl());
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
        }
        return null;
    }

    @Override
    public final k_2 c(b_2 component,
            View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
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
