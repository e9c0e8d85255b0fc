/*
 * Switch lookup table indexed by SocialFilter ordinal; only slot 0 holds a case number, 1, and
 * every other slot stays 0.
 */
package app.social.filters;

public abstract class SocialFilterMaps {
    public static final int[] $SwitchMap$app$social$filters$SocialFilter;

    static {
        int[] is = new int[SocialFilter.values().length];
        try {
            SocialFilter all = SocialFilter.ALL;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime: leave unmapped
        }
        $SwitchMap$app$social$filters$SocialFilter = is;
    }
}
