/*
 * Builds themed key icons into a static map keyed by icon name and hands them out by name.
 * loadIcons must run, with the component holder set, before getIcon, which throws for any name not
 * in the map. Icons are tinted from the theme colors at load time. Calling loadIcons again
 * replaces the entries that have the same names.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;

import theme.IconDrawableFactory;
import theme.ThemeColors;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardIconsSet {
    /**
     * Shared by all callers, so every lookup of a name returns the same drawable instance until a
     * reload replaces it.
     */
    public final static HashMap<String, Drawable> icons = new HashMap<String, Drawable>();

    public static void loadIcons(){
        final BrowserComponentDependencies component = ComponentHolder.instance;
        // Throws an uninitialized-property exception when no component is registered, before any
        // icon is added.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        final Context context = (Context) component.context;
        final ThemeColors themeColors = component.themeColors();

        final IconDrawableFactory iconFactory = new IconDrawableFactory(context, themeColors);

        //SHIFT
        icons.put("shift_key", iconFactory.createIcon(2131231046, themeColors.keyIconColors().getDefaultColor()));

        //SHIFTED: Pressed & default states
        final StateListDrawable shiftShiftedIcon = new StateListDrawable();
        // Each row is a state set; the colors below are resolved from the key icon colors for the
        // pressed state and for the default state.
        final int[][] shiftShiftedStyles = {
                {android.R.attr.state_pressed},
                {}
        };
        final int[] shiftShiftedColors = {
                themeColors.keyIconColors().getColorForState(shiftShiftedStyles[0], themeColors.keyIconColors().getDefaultColor()),
                themeColors.keyIconColors().getColorForState(shiftShiftedStyles[1], themeColors.keyIconColors().getDefaultColor())
        };
        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so the pressed entry must be added before the default one.
        shiftShiftedIcon.addState(new int[]{android.R.attr.state_pressed}, iconFactory.createIcon(2131231047, shiftShiftedColors[0]));
        shiftShiftedIcon.addState(new int[]{}, iconFactory.createIcon(2131231048, shiftShiftedColors[1]));
        icons.put("shift_key_shifted", shiftShiftedIcon);

        //**DELETE/SETTINGS
        icons.put("delete_key", iconFactory.createStatefulIcon(2131231060, themeColors.keyIconColors()));
        // Stateful icons take a whole color list, so their tint follows the view state; settings
        // uses the secondary colors.
        icons.put("settings_key", iconFactory.createStatefulIcon(2131231045, themeColors.secondaryIconColors()));

        //ACTION KEYS
        icons.put("enter_key", iconFactory.createStatefulIcon(2131231038, themeColors.actionIconColors()));
        icons.put("go_key", iconFactory.createStatefulIcon(2131231039, themeColors.actionIconColors()));
        icons.put("search_key", iconFactory.createStatefulIcon(2131231043, themeColors.actionIconColors()));
        icons.put("send_key", iconFactory.createStatefulIcon(2131231044, themeColors.actionIconColors()));
        icons.put("next_key", iconFactory.createStatefulIcon(2131231041, themeColors.actionIconColors()));
        // Reuses the next key's drawable resource with the secondary colors; emoji_action_key
        // below does the same with the emoji icon.
        icons.put("next_on_popup_key", iconFactory.createStatefulIcon(2131231041, themeColors.secondaryIconColors()));
        icons.put("done_key", iconFactory.createStatefulIcon(2131231036, themeColors.actionIconColors()));
        icons.put("previous_key", iconFactory.createStatefulIcon(2131231042, themeColors.secondaryIconColors()));

        //KEYZONE
        icons.put("language_switch_key", iconFactory.createStatefulIcon(2131231040, themeColors.keyIconColors()));
        icons.put("emoji_action_key", iconFactory.createStatefulIcon(2131231037, themeColors.secondaryIconColors()));
        icons.put("emoji_normal_key", iconFactory.createStatefulIcon(2131231037, themeColors.keyIconColors()));

        //KEYZONE (UNCOMMON LABELS)
        icons.put("space_key_for_number_layout", iconFactory.createStatefulIcon(2131231049, themeColors.keyIconColors()));
        icons.put("tab_key", iconFactory.createStatefulIcon(2131231050, themeColors.keyIconColors()));
        icons.put("zwnj_key", iconFactory.createStatefulIcon(2131231052, themeColors.keyIconColors())); //ZERO WIDTH NON JOINER
        icons.put("zwj_key", iconFactory.createStatefulIcon(2131231051, themeColors.keyIconColors())); //ZERO WIDTH JOINER

    }

    public static Drawable getIcon(final String name) {
        final Drawable icon = icons.get(name);
        if (icon == null) {
            // An unloaded or misspelled name ends here, and so does every name when loadIcons has
            // not run.
            throw new RuntimeException("unknown icon name: ".concat(name));
        }
        return icon;
    }
}
