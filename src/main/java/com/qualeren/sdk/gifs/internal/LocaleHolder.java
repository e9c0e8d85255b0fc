package com.qualeren.sdk.gifs.internal;

import Ya.m_2;

import sb.G_2;

public final class LocaleHolder {
    /**
     * Each field wraps one shared provider: country first, then language.
     */
    public final m_2 country = G_2.V(LocaleProvider.COUNTRY);
    public final m_2 language = G_2.V(LocaleProvider.LANGUAGE);
}
