package platforms;

/**
 * The platform a social feed source names in lowercase ("youtube", "twitter"...); any other name
 * is UNDEFINED.
 */
public enum FeedPlatform {
    YOUTUBE,
    TWITTER,
    TIKTOK,
    TWITCH,
    RSS,
    INSTAGRAM,
    FACEBOOK,
    UNDEFINED
}
