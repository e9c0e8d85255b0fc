/*
 * A static singleton holding a counter that starts at 0 and a current id that starts at -1.
 */
package app.ads.inline;

public final class InlineAdState {
    public static final InlineAdState INSTANCE = new InlineAdState();
    public static int counter = 0;
    public static int currentId = -1;
}
