package platforms;

/**
 * Content type of a social hub feed item, as the feed names it in its "type" field. The
 * declaration order is relied upon by the presenter's platform mapping.
 */
public enum SocialItemType {
    YOUTUBE,
    TWITCH,
    ADVERT,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    RSS,
    TIKTOK;

    /** The type named by a feed item ("twitter", "youtube"...), or null when unknown. */
    public static SocialItemType fromFeedType(String type) {
        if (type == null) {
            return null;
        }
        for (SocialItemType value : values()) {
            if (value.name().equalsIgnoreCase(type.trim())) {
                return value;
            }
        }
        return null;
    }
}
