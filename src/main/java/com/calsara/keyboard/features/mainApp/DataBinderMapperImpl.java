/*
 * Maps five main-app layout resource ids to their binding classes. The static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP with local ids 1 to 5. b() turns a layout id into that local id, then
 * checks the root view's tag before constructing the matching binding. a() supplies five other
 * mapper instances. Layouts not in the table fall through to a null result.
 */
package com.calsara.keyboard.features.mainApp;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.internal.client.a_2;
import com.redraw.keyboard.R;

import dj.b_2;

import java.util.ArrayList;
import java.util.List;

import mainappbindings.MainAppActivityBinding;
import mainappbindings.MainAppStickersMainListBinding;
import mainappbindings.MainAppStickersPackItemBinding;
import mainappbindings.MainAppStickersStickerBinding;
import mainappbindings.MainAppStickersStickerpackScreenBinding;

import q3.c_2;
import q3.k_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
        // only mean the layout is not handled here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_stickers_main_list, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_stickers_pack_item, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_stickers_sticker, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_stickers_stickerpack_screen, 5);
    }

    @Override
    public final List<c_2> a() {
        // Builds a fresh list of five mapper instances per call, in a fixed order.
        List<c_2> result = new ArrayList<c_2>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.core.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.home.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.themes.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final k_2 b(b_2 component, View view, int layoutId) {
        // For example, R.layout.main_app_stickers_sticker yields 4, while any layout id not put in
        // the static block yields 0 and skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is required for a known layout; a null tag throws RuntimeException before
            // any binding is built.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal the string exactly. Calling equals on the literal means a
                    // non-String tag simply fails the match, and a mismatch throws
                    // IllegalArgumentException carrying the received tag.
                    if ("layout/main_app_activity_0".equals(tag)) {
                        return new MainAppActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_activity is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/main_app_stickers_main_list_0".equals(tag)) {
                        return new MainAppStickersMainListBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_stickers_main_list is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/main_app_stickers_pack_item_0".equals(tag)) {
                        return new MainAppStickersPackItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_stickers_pack_item is invalid. Received: ", tag));
                }
                case  4: {
                    if ("layout/main_app_stickers_sticker_0".equals(tag)) {
                        return new MainAppStickersStickerBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_stickers_sticker is invalid. Received: ", tag));
                }
                case  5: {
                    if ("layout/main_app_stickers_stickerpack_screen_0".equals(tag)) {
                        return new MainAppStickersStickerpackScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_stickers_stickerpack_screen is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final k_2 c(b_2 component,
            View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        // For a known layout, c() only insists that the first view has a tag. It returns null in
        // every case, including when the layout is in the table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
