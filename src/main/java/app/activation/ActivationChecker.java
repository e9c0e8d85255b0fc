/*
 * Reports whether activation is on, using a statically held ActivationHolder and two flags read
 * from the ActivationConfig singleton; until activationConfig is assigned, isActivated returns
 * false.
 */
package app.activation;

import app.theme2.ThemeHolder;

import core.ActivationHolder;

import extensions.ActivationConfig;

import Kc.A_2;

import Pc.e_2;

import mb.Intrinsics;

public final class ActivationChecker {
    public static ActivationHolder activationConfig;
    public static ThemeHolder settings;
    public static final e_2 sharedState = A_2.c();

    /**
     * Returns true only when activationConfig is set, its activationExtensions field is non-null,
     * and the singleton reports both isEnabled and isUnlocked. A null activationExtensions ends in
     * an exception rather than false.
     */
    public static final boolean isActivated() {
        ActivationHolder activationHolder = activationConfig;
        if (activationHolder != null) {
            if ((ActivationConfig) activationHolder.activationExtensions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activationExtensions");
                throw null;
            }
            // Both flags come from ActivationConfig.getInstance(), not from the holder's field;
            // the field is only tested for null.
            if (ActivationConfig.getInstance().isEnabled()) {
                ActivationHolder activationHolder2 = activationConfig;
                if (activationHolder2 != null) {
                    if ((ActivationConfig) activationHolder2.activationExtensions == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activationExtensions");
                        throw null;
                    }
                    if (ActivationConfig.getInstance().isUnlocked()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
