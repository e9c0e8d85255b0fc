package app.keyboard2;

import android.content.Context;

import app.keyboard.KeyboardBackground;
import app.keyboard.theme.BrowserTabsStore;
import app.onboarding.OnboardingPreferences;
import app.style.StyleSheet;

import javax.inject.Provider;

/**
 * The settings screen's module providers, by kind: 2 the style sheet of the keyboard themes
 * (first), 4 the themed styles of the panel from the themes (first), the style sheet (second)
 * and the context (third), 21 the onboarding preferences of the context (first). Every get()
 * builds a new object.
 */
public final class SettingsModuleProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public SettingsModuleProvider(Provider first, int kind) {
        this(first, null, null, kind);
    }

    public SettingsModuleProvider(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new ThemeStyleSheet((BrowserTabsStore) first.get());
            case 4:
                return new KeyboardBackground((BrowserTabsStore) first.get(), (StyleSheet) second.get(), (Context) third.get());
            case 21:
                return new OnboardingPreferences((Context) first.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }

    /** The style sheet of the keyboard themes: the panels read their colours from the selected one. */
    public static final class ThemeStyleSheet implements StyleSheet {
        public final BrowserTabsStore themes;

        public ThemeStyleSheet(BrowserTabsStore themes) {
            this.themes = themes;
        }
    }
}
