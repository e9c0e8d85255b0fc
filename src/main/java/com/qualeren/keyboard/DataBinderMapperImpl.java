/*
 * Maps the keyboard module's nine data-bound layouts to their generated binding classes.
 * mainLayoutIds first turns a layout resource id into a number from 1 to 9. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string and either builds the
 * matching binding or throws when the tag is missing or different. Ids that are not in the table
 * give null, so other mappers can answer for them. The table is filled once in the static
 * initializer and only read after that.
 */
package com.qualeren.keyboard;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.internal.client.a_2;
import com.redraw.keyboard.R;

import java.util.ArrayList;
import java.util.List;

import keyboardbinding.MochaActivationBenefitsFragmentBindingImpl;
import keyboardbinding.MochaToolbarButtonExpandBindingImpl;
import keyboardbinding.MochaVibesBottomNavigationBindingImpl;
import keyboardbinding.MochaVibesEmojiSectionBindingImpl;
import keyboardbinding.MochaVibesEmojisBottomNavigationBindingImpl;
import keyboardbinding.MochaVibesRecentSectionBindingImpl;
import keyboardbinding.MochaVibesSectionBindingImpl;
import keyboardbinding.JalbedorActivationAddKeyboardFragmentBindingImpl;
import keyboardbinding.JalbedorActivationSwitchKeyboardFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a branch number from 1 to 9. SparseIntArray.get returns 0 for
     * an id that was never put, and 0 is read as "not registered here".
     */
    public static final SparseIntArray mainLayoutIds;

    static {
        // Capacity 9 matches the nine entries below.
        SparseIntArray layoutIds = new SparseIntArray(9);
        mainLayoutIds = layoutIds;
        layoutIds.put(R.layout.mocha_activation_benefits_fragment, 1);
        layoutIds.put(R.layout.mocha_toolbar_button_expand, 2);
        layoutIds.put(R.layout.mocha_vibes_bottom_navigation, 3);
        layoutIds.put(R.layout.mocha_vibes_emoji_section, 4);
        layoutIds.put(R.layout.mocha_vibes_emojis_bottom_navigation, 5);
        layoutIds.put(R.layout.mocha_vibes_recent_section, 6);
        layoutIds.put(R.layout.mocha_vibes_section, 7);
        layoutIds.put(R.layout.jalbedor_activation_add_keyboard_fragment, 8);
        layoutIds.put(R.layout.jalbedor_activation_switch_keyboard_fragment, 9);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        // Lists the single mapper this one depends on, the library's base adapters mapper.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.mocha_vibes_section gives 7. An unknown id gives 0, and the method
        // falls through to return null without reading the view's tag.
        int localizedLayoutId = mainLayoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout without its tag cannot be matched, so a missing tag fails with
            // an exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case accepts exactly one tag string. A registered layout with any other
                // tag, say "layout/mocha_vibes_section_1" for number 7, throws
                // IllegalArgumentException naming the layout and the received tag. The table only
                // stores 1 to 9, and each of those cases either returns or throws.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/mocha_activation_benefits_fragment_0".equals(tag)) {
                            return new MochaActivationBenefitsFragmentBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_activation_benefits_fragment is invalid. Received: ", tag));
                    case 2:
                        if ("layout/mocha_toolbar_button_expand_0".equals(tag)) {
                            return new MochaToolbarButtonExpandBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_toolbar_button_expand is invalid. Received: ", tag));
                    case 3:
                        if ("layout/mocha_vibes_bottom_navigation_0".equals(tag)) {
                            return new MochaVibesBottomNavigationBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_vibes_bottom_navigation is invalid. Received: ", tag));
                    case 4:
                        if ("layout/mocha_vibes_emoji_section_0".equals(tag)) {
                            return new MochaVibesEmojiSectionBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_vibes_emoji_section is invalid. Received: ", tag));
                    case 5:
                        if ("layout/mocha_vibes_emojis_bottom_navigation_0".equals(tag)) {
                            return new MochaVibesEmojisBottomNavigationBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_vibes_emojis_bottom_navigation is invalid. Received: ", tag));
                    case 6:
                        if ("layout/mocha_vibes_recent_section_0".equals(tag)) {
                            return new MochaVibesRecentSectionBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_vibes_recent_section is invalid. Received: ", tag));
                    case 7:
                        // Unlike the other cases, this branch assembles the binding here instead
                        // of in a single constructor call.
                        if ("layout/mocha_vibes_section_0".equals(tag)) {
                            // Collects the bound views of the layout
                            Object[] bindings = ViewDataBinding.f(view, 1, null);
                            // One slot is collected, and slot 0 is passed as the layout's only
                            // TextView.
                            MochaVibesSectionBindingImpl result = new MochaVibesSectionBindingImpl(component, view, (TextView)bindings[0]);
                            // dirtyFlags is set to all bits (-1) while the tags are wired, then
                            // replaced below.
                            result.dirtyFlags = -1L;
                            // Clears the plain tag of the binding's root view so the layout tag
                            // string no longer sits there. The binding itself is stored on view
                            // under the R.id.dataBinding key, which is kept apart from the plain
                            // tag.
                            result.rootView.setTag((Object)null);
                            view.setTag(R.id.dataBinding, result);
                            // The flag is written under the binding's own lock, so the value 4 is
                            // in place before requestRebind is called on the same object.
                            synchronized(result) {
                                result.dirtyFlags = 4L;
                            }

                            result.requestRebind();
                            return result;
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for mocha_vibes_section is invalid. Received: ", tag));
                    case 8:
                        if ("layout/jalbedor_activation_add_keyboard_fragment_0".equals(tag)) {
                            return new JalbedorActivationAddKeyboardFragmentBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for jalbedor_activation_add_keyboard_fragment is invalid. Received: ", tag));
                    case 9:
                        if ("layout/jalbedor_activation_switch_keyboard_fragment_0".equals(tag)) {
                            return new JalbedorActivationSwitchKeyboardFragmentBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException(a_2.r("The tag for jalbedor_activation_switch_keyboard_fragment is invalid. Received: ", tag));
                }
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array gives null before the table is read, so views[0] below always exists.
        if (views.length == 0) {
            return null;
        } else {
            // No layout here binds several root views; only the tag is checked
            int localizedLayoutId = mainLayoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is read. A registered layout with a null tag throws,
                // and every other path returns null.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        }
    }
}
