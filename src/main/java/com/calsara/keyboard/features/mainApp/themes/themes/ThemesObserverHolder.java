/*
 * Mutable holder for one zero-argument function, which can be set after construction.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import kotlin.jvm.functions.Function0;

public final class ThemesObserverHolder {
    public Function0 observer;
}
