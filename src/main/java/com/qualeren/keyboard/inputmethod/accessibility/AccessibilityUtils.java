/*
 * A process-wide holder of the system AccessibilityManager; init must run with a Context before
 * the queries mean anything, and until then both of them answer false.
 */
package com.qualeren.keyboard.inputmethod.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Whether accessibility services, and touch exploration among them, are on. */
public final class AccessibilityUtils {
    public static final AccessibilityUtils instance = new AccessibilityUtils();

    private AccessibilityManager mAccessibilityManager;

    private AccessibilityUtils() {
    }

    public static void init(Context context) {
        instance.mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public boolean isAccessibilityEnabled() {
        return mAccessibilityManager != null && mAccessibilityManager.isEnabled();
    }

    public boolean isTouchExplorationEnabled() {
        // Calling isAccessibilityEnabled first also keeps a null manager (before init) from being
        // dereferenced.
        return isAccessibilityEnabled() && mAccessibilityManager.isTouchExplorationEnabled();
    }
}
