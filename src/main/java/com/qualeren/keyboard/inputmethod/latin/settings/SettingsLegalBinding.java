package com.qualeren.keyboard.inputmethod.latin.settings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The legal notice row (layout setting_privacy_item): the privacy policy and terms links. */
public final class SettingsLegalBinding {
    public final ConstraintLayout root;
    public final TextView privacyPolicy;
    public final TextView termsOfService;

    public SettingsLegalBinding(ConstraintLayout root, TextView privacyPolicy, TextView termsOfService) {
        this.root = root;
        this.privacyPolicy = privacyPolicy;
        this.termsOfService = termsOfService;
    }
}
