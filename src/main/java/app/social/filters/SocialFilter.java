package app.social.filters;

/**
 * The platform filters of the social hub panel; ALL shows every item.
 */
public enum SocialFilter {
    ALL,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    YOUTUBE,
    TWITCH,
    RSS,
    TIKTOK
}
