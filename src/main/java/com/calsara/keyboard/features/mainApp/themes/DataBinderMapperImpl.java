/*
 * Maps six theme and wallpaper layouts to their binding classes and lists three other mapper
 * instances through a(). The static block assigns local ids 1 to 6. b() looks up the local id,
 * rejects a root view with no tag, and matches the tag to the expected layout string. Five cases
 * only construct a binding. The wallpapers fragment case also takes two child views from k_2.f,
 * passes them to the constructor, and prepares the new binding before returning it.
 */
package com.calsara.keyboard.features.mainApp.themes;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.internal.client.a_2;
import com.redraw.keyboard.R;

import dj.b_2;

import themebindings.MainAppThemesBinding;
import themebindings.MainAppThemesItemThemeBinding;
import themebindings.MainAppThemesPickerBinding;
import themebindings.MainAppThemesWallpaperFragmentBinding;
import themebindings.MainAppThemesWallpaperSetDialogBinding;
import themebindings.MainAppThemesWallpapersFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import q3.c_2;
import q3.k_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        // The local ids only drive the switch in b(), and each number must match its case there,
        // so adding a layout needs both a new put here and a new case below.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes_item_theme, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes_picker, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes_wallpaper_fragment, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes_wallpaper_set_dialog, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_themes_wallpapers_fragment, 6);
    }

    @Override
    public final List<c_2> a() {
        // The list holds three fresh mapper instances per call, matching the capacity given.
        List<c_2> result = new ArrayList<c_2>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calsara.keyboard.features.mainApp.core.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final k_2 b(b_2 component, View view, int layoutId) {
        // For example, R.layout.main_app_themes_picker gives 3, while an unlisted id gives
        // SparseIntArray's default 0 and returns null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // A tag that is present but different, such as the tag of another layout,
                    // throws IllegalArgumentException with the received value rather than falling
                    // through to null.
                    if ("layout/main_app_themes_0".equals(tag)) {
                        return new MainAppThemesBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/main_app_themes_item_theme_0".equals(tag)) {
                        return new MainAppThemesItemThemeBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes_item_theme is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/main_app_themes_picker_0".equals(tag)) {
                        return new MainAppThemesPickerBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes_picker is invalid. Received: ", tag));
                }
                case  4: {
                    if ("layout/main_app_themes_wallpaper_fragment_0".equals(tag)) {
                        return new MainAppThemesWallpaperFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes_wallpaper_fragment is invalid. Received: ", tag));
                }
                case  5: {
                    if ("layout/main_app_themes_wallpaper_set_dialog_0".equals(tag)) {
                        return new MainAppThemesWallpaperSetDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes_wallpaper_set_dialog is invalid. Received: ", tag));
                }
                case  6: {
                    if ("layout/main_app_themes_wallpapers_fragment_0".equals(tag)) {
                        // boundViews must hold a FrameLayout at index 0 and a RecyclerView at
                        // index 1; the casts below throw ClassCastException otherwise.
                        Object[] boundViews = k_2.f(view, 2, MainAppThemesWallpapersFragmentBinding.VIEWS_WITH_IDS);
                        MainAppThemesWallpapersFragmentBinding binding = new MainAppThemesWallpapersFragmentBinding(component, view,
                                (FrameLayout) boundViews[0], (RecyclerView) boundViews[1]);
                        // Initializes the binding: clears the view tag, registers it on the root and schedules the first rebind
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        // R.id.dataBinding selects the keyed tag slot of setTag(int, Object),
                        // separate from the plain tag checked at the top of b(), so the root keeps
                        // its layout tag string.
                        view.setTag(R.id.dataBinding, binding);
                        // The write of 1 happens inside synchronized on the binding, after the
                        // earlier -1 and before h() is called.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.h();
                        return binding;
                    }
                    throw new IllegalArgumentException(a_2.r("The tag for main_app_themes_wallpapers_fragment is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final k_2 c(b_2 component,
            View[] views, int layoutId) {
        // With an empty array this returns at once. For any other input the method still returns
        // null, after the tag check on views[0] for a known layout.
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
