/*
 * Maps three home-screen layouts, the fragment, a news item and a shop item, to binding objects,
 * and lists three other mapper instances through a(). b() turns the layout id into local id 1 to
 * 3, demands a non-null root tag, and compares it to the exact expected string. The first two
 * cases only construct their binding. The shop item case also sets up the new binding itself
 * before returning it.
 */
package com.calsara.keyboard.features.mainApp.home;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.internal.client.a_2;
import com.qualeren.keyboard.utils.PlaceholderImageView;
import com.redraw.keyboard.R;

import dj.b_2;

import homebindings.MainAppHomeFragmentBinding;
import homebindings.MainAppHomeNewsItemBinding;
import homebindings.MainAppHomeShopItemBinding;

import java.util.ArrayList;
import java.util.List;

import q3.c_2;
import q3.k_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_home_fragment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_home_news_item, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_home_shop_item, 3);
    }

    @Override
    public final List<c_2> a() {
        List<c_2> result = new ArrayList<c_2>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.core.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final k_2 b(b_2 component, View view, int layoutId) {
        // Missing layout ids come back as 0 from SparseIntArray, so they skip all checks and
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/main_app_home_fragment_0".equals(tag)) {
                        return new MainAppHomeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_home_fragment is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/main_app_home_news_item_0".equals(tag)) {
                        return new MainAppHomeNewsItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_home_news_item is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/main_app_home_shop_item_0".equals(tag)) {
                        // The element at index 0 of the array from k_2.f is cast to
                        // PlaceholderImageView; a different view type there throws
                        // ClassCastException.
                        MainAppHomeShopItemBinding binding = new MainAppHomeShopItemBinding(component, view,
                                (PlaceholderImageView) k_2.f(view, 1, null)[0]);
                        // Initializes the binding: clears the view tag, registers it on the root and schedules the first rebind
                        binding.dirtyFlags = -1L;
                        binding.image.setTag(null);
                        // R.id.dataBinding is a key for View.setTag(int, Object). That slot is
                        // separate from the plain tag that b() reads with getTag(), so the root's
                        // layout tag string stays in place.
                        view.setTag(R.id.dataBinding, binding);
                        // dirtyFlags goes from -1 to 1 while holding the binding's monitor, so
                        // other code synchronized on the same binding sees the value before h() is
                        // called.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.h();
                        return binding;
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_home_shop_item is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final k_2 c(b_2 component,
            View[] views, int layoutId) {
        // c() returns null for every input. It only throws when the layout is known and the first
        // view lacks a tag.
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
