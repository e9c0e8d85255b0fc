package com.qualeren.keyboard.inputmethod.latin.settings;

import app.analytics.Analytics;
import app.errorhandling.ErrorPresenter;

import javax.inject.Provider;

/**
 * Builds the settings presenter: it keeps the view and model factories (each show builds a new
 * view and model) and takes the error presenter and the analytics.
 */
public final class SettingsPresenter_Factory implements Provider {
    public final SettingsView_Factory viewProvider;
    public final Provider errorPresenterProvider;
    public final Provider analyticsProvider;
    public final SettingsModel_Factory modelProvider;

    public SettingsPresenter_Factory(SettingsView_Factory viewProvider, Provider errorPresenterProvider,
            Provider analyticsProvider, SettingsModel_Factory modelProvider) {
        this.viewProvider = viewProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.analyticsProvider = analyticsProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public final Object get() {
        return new SettingsPresenter(viewProvider, (ErrorPresenter) errorPresenterProvider.get(),
                (Analytics) analyticsProvider.get(), modelProvider);
    }
}
