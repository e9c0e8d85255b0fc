/*
 * Singleton holding the default filter order, with ALL first and then seven platform filters, as a
 * Kotlin list.
 */
package app.social.filters;

public final class FilterDefaults {
    public static final FilterDefaults INSTANCE = new FilterDefaults();
    public static final java.util.List defaultFilters = kotlin.collections.CollectionsKt.listOf(new SocialFilter[]{SocialFilter.ALL, SocialFilter.TWITTER, SocialFilter.FACEBOOK, SocialFilter.INSTAGRAM, SocialFilter.YOUTUBE, SocialFilter.TWITCH, SocialFilter.RSS, SocialFilter.TIKTOK});
}
