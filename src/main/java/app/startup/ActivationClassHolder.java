/*
 * Holds the activation activity class in a static field that can be reassigned.
 */
package app.startup;

import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;

public abstract class ActivationClassHolder {
    public static Class activityClass = ActivationActivity.class;
}
