/*
 * Exposes one shared HelperType instance, created when this class is first initialised.
 */
package constants;

import helpers.HelperType;

public abstract class ConstantsHolder {
    public static final HelperType helper = new HelperType();
}
