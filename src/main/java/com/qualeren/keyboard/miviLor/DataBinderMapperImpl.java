/*
 * Maps five social hub layouts to their binding classes, in the same way as the keyboard package's
 * mapper. miviLorLayoutIds turns the layout id into a number, then the root view's tag is checked
 * and the binding is either built or an exception is thrown. The dependencies include that
 * keyboard mapper as well as the base adapters one. The info item layout is the only one whose
 * binding is assembled here from its collected views instead of by a single constructor call.
 */
package com.qualeren.keyboard.miviLor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.internal.client.a_2;
import com.qualeren.keyboard.miviLor.internal.MiviLorInfoItemView;
import com.redraw.keyboard.R;

import java.util.ArrayList;
import java.util.List;

import socialhubbinding.MochaMiviLorContentBindingImpl;
import socialhubbinding.MochaMiviLorFilterItemBindingImpl;
import socialhubbinding.MochaMiviLorInfoItemBindingImpl;
import socialhubbinding.MochaMiviLorListItemBindingImpl;
import socialhubbinding.MochaMiviLorPlaybackBindingImpl;

/**
 * Mapper for the social hub layouts. Numbers 1 to 5 in miviLorLayoutIds select a branch, and 0
 * means the layout is not registered here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray miviLorLayoutIds;

    static {
        // Capacity 5 gives one slot per entry, and the field is assigned only after all puts are
        // done.
        SparseIntArray layoutIds = new SparseIntArray(5);
        layoutIds.put(R.layout.mocha_social_hub_content, 1);
        layoutIds.put(R.layout.mocha_social_hub_filter_item, 2);
        layoutIds.put(R.layout.mocha_social_hub_info_item, 3);
        layoutIds.put(R.layout.mocha_social_hub_list_item, 4);
        layoutIds.put(R.layout.mocha_social_hub_playback, 5);
        miviLorLayoutIds = layoutIds;
    }

    @Override
    public final List collectDependencies() {
        // There are two dependencies: the library's base adapters mapper and
        // com.qualeren.keyboard.DataBinderMapperImpl, whose nine layouts this table does not hold.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.qualeren.keyboard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.mocha_social_hub_info_item gives 3. An unknown id gives 0, and null is
        // returned without touching the view.
        int localizedLayoutId = miviLorLayoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag on a registered layout throws RuntimeException. A non-null but different
            // tag throws IllegalArgumentException in the matching branch below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/mocha_social_hub_content_0".equals(tag)) {
                    return new MochaMiviLorContentBindingImpl(component, view);
                }

                throw new IllegalArgumentException(a_2.r("The tag for mocha_social_hub_content is invalid. Received: ", tag));
            } else if (localizedLayoutId == 2) {
                if ("layout/mocha_social_hub_filter_item_0".equals(tag)) {
                    return new MochaMiviLorFilterItemBindingImpl(component, view);
                }

                throw new IllegalArgumentException(a_2.r("The tag for mocha_social_hub_filter_item is invalid. Received: ", tag));
            } else if (localizedLayoutId == 3) {
                if ("layout/mocha_social_hub_info_item_0".equals(tag)) {
                    // Collects the bound views of the layout
                    Object[] bindings = ViewDataBinding.f(view, 4, MochaMiviLorInfoItemBindingImpl.viewsWithIds);
                    // The casts fix each slot's type: 0 is the MiviLorInfoItemView, 1 and 3 are
                    // TextViews, 2 is the ImageView. The argument order differs from the slot
                    // order.
                    MochaMiviLorInfoItemBindingImpl result = new MochaMiviLorInfoItemBindingImpl(component, view, (ImageView)bindings[2], (TextView)bindings[3], (MiviLorInfoItemView)bindings[0], (TextView)bindings[1]);
                    // All flag bits (-1) are set while the tags are wired. They are then replaced
                    // by 1 under the binding's lock just before requestRebind.
                    result.dirtyFlags = -1L;
                    // The plain tag of the root view is cleared, and the binding is stored on view
                    // under R.id.dataBinding, a keyed tag separate from the plain one.
                    result.rootView.setTag((Object)null);
                    view.setTag(R.id.dataBinding, result);
                    synchronized(result) {
                        result.dirtyFlags = 1L;
                    }

                    result.requestRebind();
                    return result;
                } else {
                    throw new IllegalArgumentException(a_2.r("The tag for mocha_social_hub_info_item is invalid. Received: ", tag));
                }
            } else if (localizedLayoutId == 4) {
                if ("layout/mocha_social_hub_list_item_0".equals(tag)) {
                    return new MochaMiviLorListItemBindingImpl(component, view);
                } else {
                    throw new IllegalArgumentException(a_2.r("The tag for mocha_social_hub_list_item is invalid. Received: ", tag));
                }
            } else if (localizedLayoutId == 5) {
                if ("layout/mocha_social_hub_playback_0".equals(tag)) {
                    return new MochaMiviLorPlaybackBindingImpl(component, view);
                } else {
                    throw new IllegalArgumentException(a_2.r("The tag for mocha_social_hub_playback is invalid. Received: ", tag));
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
        // An empty array gives null before views[0] is read.
        if (views.length == 0) {
            return null;
        } else {
            // No layout here binds several root views; only the tag is checked
            int localizedLayoutId = miviLorLayoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is checked, and this overload returns null in every
                // case that does not throw.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        }
    }
}
