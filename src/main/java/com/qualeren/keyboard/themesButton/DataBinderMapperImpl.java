/*
 * Maps three themes-button layouts to their binding classes. themesButtonLayoutIds turns the
 * layout id into a number, then a tag check against "layout/<name>_0" either builds the binding or
 * throws. Unregistered ids return null. Like the social hub mapper, it lists the keyboard
 * package's mapper and the base adapters mapper as dependencies. Only the picker layout's binding
 * is assembled here from its collected views.
 */
package com.qualeren.keyboard.themesButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.internal.client.a_2;
import com.redraw.keyboard.R;

import java.util.ArrayList;
import java.util.List;

import themesbuttonbinding.MochaThemesButtonItemBindingImpl;
import themesbuttonbinding.MochaThemesButtonListBindingImpl;
import themesbuttonbinding.MochaThemesButtonPickerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray themesButtonLayoutIds;

    static {
        // Capacity 3 gives one slot per entry. A 0 from get means the id is not registered here.
        SparseIntArray layoutIds = new SparseIntArray(3);
        layoutIds.put(R.layout.mocha_themes_button_item, 1);
        layoutIds.put(R.layout.mocha_themes_button_list, 2);
        layoutIds.put(R.layout.mocha_themes_button_picker, 3);
        themesButtonLayoutIds = layoutIds;
    }

    @Override
    public final List collectDependencies() {
        // Lists the base adapters mapper and the keyboard package's mapper, whose layouts this
        // table does not hold.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.mocha_themes_button_picker gives 3 and leads to the picker branch
        // below. An unknown id gives 0 and returns null without reading the tag.
        int localizedLayoutId = themesButtonLayoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag on a registered layout throws RuntimeException, while a non-null but
            // different tag throws IllegalArgumentException in its branch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/mocha_themes_button_item_0".equals(tag)) {
                    return new MochaThemesButtonItemBindingImpl(component, view);
                }

                throw new IllegalArgumentException(a_2.r("The tag for mocha_themes_button_item is invalid. Received: ", tag));
            } else if (localizedLayoutId == 2) {
                if ("layout/mocha_themes_button_list_0".equals(tag)) {
                    return new MochaThemesButtonListBindingImpl(component, view);
                }

                throw new IllegalArgumentException(a_2.r("The tag for mocha_themes_button_list is invalid. Received: ", tag));
            } else if (localizedLayoutId == 3) {
                if ("layout/mocha_themes_button_picker_0".equals(tag)) {
                    // Collects the bound views of the layout
                    Object[] bindings = ViewDataBinding.f(view, 9, MochaThemesButtonPickerBindingImpl.viewsWithIds);
                    // The casts fix each slot's type: 0 is the FrameLayout, 1 the
                    // ConstraintLayout, 2 and 7 ImageViews, 3 and 4 TextViews, 5 the SwitchCompat
                    // and 8 the Button. The argument order differs from the slot order.
                    MochaThemesButtonPickerBindingImpl result = new MochaThemesButtonPickerBindingImpl(component, view, (ImageView)bindings[2], (TextView)bindings[4], (ConstraintLayout)bindings[1], (FrameLayout)bindings[0], (Button)bindings[8], (ImageView)bindings[7], (SwitchCompat)bindings[5], (TextView)bindings[3]);
                    // Flags start as all bits (-1) while the tags are wired, then become 1 under
                    // the binding's lock before requestRebind.
                    result.dirtyFlags = -1L;
                    result.rootView.setTag((Object)null);
                    // After the root view's plain tag is cleared, the binding is kept on view
                    // under the R.id.dataBinding key.
                    view.setTag(R.id.dataBinding, result);
                    synchronized(result) {
                        result.dirtyFlags = 1L;
                    }

                    result.requestRebind();
                    return result;
                } else {
                    throw new IllegalArgumentException(a_2.r("The tag for mocha_themes_button_picker is invalid. Received: ", tag));
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if (views.length == 0) {
            return null;
        } else {
            // No layout here binds several root views; only the tag is checked
            int localizedLayoutId = themesButtonLayoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // A registered layout whose first view has a null tag throws. Otherwise this
                // overload returns null.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        }
    }
}
