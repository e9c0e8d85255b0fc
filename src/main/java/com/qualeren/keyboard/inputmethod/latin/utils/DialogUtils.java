/*
 * Builds a dialog with no title bar. It holds one radio button for each enabled subtype of this
 * keyboard, then one for each other enabled input method, and it logs a screen-shown analytics
 * event while it is built. Tapping a subtype button logs the tap and switches the running keyboard
 * to that subtype. Tapping another input method logs the tap plus a switch event and asks the
 * system input method manager to change to it. One position counter runs across both loops, so
 * each button's logged order is its 1-based place in the whole list, and every tap dismisses the
 * dialog.
 */
package com.qualeren.keyboard.inputmethod.latin.utils;

import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import events.AnalyticsEvents;
import app.flow.TextFormat;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import com.qualeren.keyboard.inputmethod.latin.LatinIME;
import com.qualeren.keyboard.inputmethod.latin.R;
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;

import java.util.List;

public final class DialogUtils {
    public static Dialog createDialog(final LatinIME ime) {
        final Dialog dialog = new Dialog(ime);
        // The expiration text is appended as a second line under every subtype name, so it is
        // loaded once here rather than inside the loop.
        String layoutExpiration = ime.getResources().getString(R.string.layout_expiration);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_selection);

        final RichInputMethodManager imm = RichInputMethodManager.instance;
        RadioGroup rg = dialog.findViewById(R.id.radio_group);

        final ScreenEvent screen = ScreenEvent.LANGUAGE_SELECTION;
        BrowserComponentDependencies component = ComponentHolder.instance;
        // Analytics comes from ComponentHolder; if the holder has not been set, an
        // UninitializedPropertyAccessException is thrown and no dialog is returned. The click
        // handlers repeat this check because they read the holder again at tap time.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        Analytics analytics = component.getAnalytics();
        AnalyticsEvent shownEvent = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0);
        shownEvent.putString("name", screen.name);
        String screenType = screen.type;
        // The screen type is optional, so the type field is added only when the screen defines
        // one.
        if (screenType != null) {
            shownEvent.putString("type", screenType);
        }
        analytics.track(shownEvent, false);

        List<InputMethodSubtype> subtypes = imm.getEnabledSubtypes();
        List<InputMethodInfo> enabledInputMethodList = imm.getInputMethodManager().getEnabledInputMethodList();

        int position = 0;
        for (final InputMethodSubtype subtype : subtypes) {
            // Copies the counter into a final local so that each listener keeps its own position
            // instead of the counter's value at the end of the loop.
            final int order = position;
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserComponentDependencies component = ComponentHolder.instance;
                    if (component == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("component");
                        throw null;
                    }
                    Analytics analytics = component.getAnalytics();
                    String locale = subtype.getLocale();
                    AnalyticsEvent event = TextFormat.newEvent(screen, "screen", "ui_button_tapped", 0);
                    event.putString("name", "calsaraLocale");
                    event.putString("screen_name", screen.name);
                    String screenType = screen.type;
                    if (screenType != null) {
                        event.putString("screen_type", screenType);
                    }
                    if (locale != null) {
                        event.putString("extra", locale);
                    }
                    // The order is zero-based, so adding one logs the first button as 1.
                    event.putInt("order", order + 1);
                    analytics.track(event, false);
                    ime.onCurrentInputMethodSubtypeChanged(subtype);
                    dialog.dismiss();
                }
            };

            // Display names are resolved against this keyboard's own package and application info,
            // because every entry in this loop is one of its subtypes.
            InputMethodInfo imi = imm.getInputMethodInfo();
            ApplicationInfo ai = imi.getServiceInfo().applicationInfo;
            CharSequence displayName = subtype.getDisplayName(ime, imi.getPackageName(), ai);
            String text = String.format("%s\n%s", displayName, layoutExpiration);

            Spannable spannableText = new SpannableString(text);
            // Shrinks only the trailing expiration line to 90% size. For example, with a
            // 12-character name and a 10-character expiration text, the string is 23 characters
            // long and the span covers indices 13 to 23.
            spannableText.setSpan(new RelativeSizeSpan(0.9f), text.length() - layoutExpiration.length(), text.length(), 0);
            RadioButton radioButton = new RadioButton(ime);
                radioButton.setText(spannableText);
            radioButton.setOnClickListener(onClick);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Each button gets a margin of 10 pixels on every side.
            layoutParams.setMargins(10, 10, 10, 10);
            radioButton.setLayoutParams(layoutParams);

            // Only the button whose subtype equals the raw subtype currently in use starts
            // checked.
            radioButton.setChecked(imm.currentSubtype.rawSubtype.equals(subtype));

            rg.addView(radioButton);
            position++;
        }

        for (final InputMethodInfo info: enabledInputMethodList) {
            // This keyboard's own entry is skipped because its subtypes are already listed above.
            // A skipped entry does not advance the position, so the logged orders stay contiguous.
            if (info.getId().equals(imm.getInputMethodInfo().getId())) {
                continue;
            }

            final int order = position;
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserComponentDependencies component = ComponentHolder.instance;
                    if (component == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("component");
                        throw null;
                    }
                    Analytics analytics = component.getAnalytics();
                    String packageName = info.getPackageName();
                    // Here the tap event's name field carries the target package rather than a
                    // fixed button name.
                    AnalyticsEvent tapEvent = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", packageName);
                    tapEvent.putString("screen_name", screen.name);
                    String screenType = screen.type;
                    if (screenType != null) {
                        tapEvent.putString("screen_type", screenType);
                    }
                    tapEvent.putInt("order", order + 1);
                    analytics.track(tapEvent, false);

                    // A second event records the switch from this keyboard's package to the chosen
                    // one, with the picker given as the reason.
                    AnalyticsEvent switchEvent = new AnalyticsEvent("keyboard_switched_to_other", 0);
                    switchEvent.putString("from", ime.getPackageName());
                    switchEvent.putString("to", info.getPackageName());
                    switchEvent.putString("reason", "keyboard_picker");
                    BrowserComponentDependencies component2 = ComponentHolder.instance;
                    if (component2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("component");
                        throw null;
                    }
                    component2.getAnalytics().track(switchEvent, false);

                    // setInputMethod needs the token of this keyboard's own window before it can
                    // change the active input method.
                    IBinder token = ime.getWindow().getWindow().getAttributes().token;
                    imm.getInputMethodManager().setInputMethod(token, info.getId());
                    dialog.dismiss();
                }
            };

            // Other input methods show only their label, with no expiration line and no checked
            // state.
            CharSequence displayName = info.loadLabel(ime.getPackageManager());

            RadioButton radioButton = new RadioButton(ime);
            radioButton.setText(displayName);
            radioButton.setOnClickListener(onClick);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            radioButton.setLayoutParams(layoutParams);

            rg.addView(radioButton);
            position++;
        }
        return dialog;
    }
}
