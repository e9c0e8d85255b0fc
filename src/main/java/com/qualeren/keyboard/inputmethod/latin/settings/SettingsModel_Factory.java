/*
 * Supplies a new SettingsModel at each get() by taking one value from each of seven providers and
 * casting it to the constructor's parameter type. The providers are raw, so a provider returning
 * the wrong type fails only when get() runs, with a ClassCastException.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.Context;

import app.analytics.Analytics;
import app.keyboard.KeyboardBackground;
import app.keyboard.core.KeyboardComponent;
import app.onboarding.OnboardingPreferences;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;

import javax.inject.Provider;

/**
 * Builds a new SettingsModel on every get(), from seven providers: the context, the themed
 * styles, the analytics, the keyboard's component, the input method manager, the languages and
 * the onboarding preferences (the data-sharing answers).
 */
public final class SettingsModel_Factory implements Provider {
    public final Provider contextProvider;
    /**
     * Its value is cast to KeyboardBackground.
     */
    public final Provider stylesProvider;
    public final Provider analyticsProvider;
    public final Provider keyboardComponentsProvider;
    public final Provider richInputMethodManagerProvider;
    public final Provider imeLanguagesProvider;
    /**
     * Its value is cast to OnboardingPreferences and passed as the model's last argument.
     */
    public final Provider activationHistoryProvider;

    public SettingsModel_Factory(Provider contextProvider, Provider stylesProvider, Provider analyticsProvider,
            Provider keyboardComponentsProvider, Provider richInputMethodManagerProvider, Provider imeLanguagesProvider,
            Provider activationHistoryProvider) {
        this.contextProvider = contextProvider;
        this.stylesProvider = stylesProvider;
        this.analyticsProvider = analyticsProvider;
        this.keyboardComponentsProvider = keyboardComponentsProvider;
        this.richInputMethodManagerProvider = richInputMethodManagerProvider;
        this.imeLanguagesProvider = imeLanguagesProvider;
        this.activationHistoryProvider = activationHistoryProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked again at each call, so whether models share parts depends on
        // those providers and not on this factory. The argument order must match SettingsModel's
        // constructor.
        return new SettingsModel(
                (Context) contextProvider.get(),
                (KeyboardBackground) stylesProvider.get(),
                (Analytics) analyticsProvider.get(),
                (KeyboardComponent) keyboardComponentsProvider.get(),
                (RichInputMethodManager) richInputMethodManagerProvider.get(),
                (ImeLanguagesProvider) imeLanguagesProvider.get(),
                (OnboardingPreferences) activationHistoryProvider.get());
    }
}
