package platforms;

/**
 * Content type of a social hub feed item, as the feed names it in its "type" field. The
 * declaration order is relied upon: the feed query codes (FilterParams.filterTypesToQuery), the
 * presenter's platform mapping (ordinals 3 to 7) and the row's video check (ordinals 1 and 2).
 * ADVERT marks the advert rows the presenter places in the list.
 */
public enum SocialItemType {
    ADVERT,
    YOUTUBE,
    TWITCH,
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
