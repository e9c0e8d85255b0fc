/*
 * Holds four distinct static instances of a Defaults subclass that adds no members of its own.
 */
package app.browser.toolbar;

public final class ConstantsHolder extends Defaults {
    public static final ConstantsHolder first = new ConstantsHolder();
    public static final ConstantsHolder second = new ConstantsHolder();
    public static final ConstantsHolder third = new ConstantsHolder();
    public static final ConstantsHolder fourth = new ConstantsHolder();
}
