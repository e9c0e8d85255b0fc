package app.social.filters

import platforms.SocialItemType

/**
 * One row of the social hub list as the presenter makes it from a feed item: its type, title,
 * link, thumbnail, the relative date shown under the title (description) and, for YouTube, the
 * video id. Advert rows are VideoInfo of type ADVERT with empty texts. Rows compare by identity,
 * as the presenter keys its item-to-section map by row.
 */
class VideoInfo(
    @JvmField val type: SocialItemType,
    @JvmField val title: String?,
    @JvmField val url: String?,
    @JvmField val imageUrl: String?,
    @JvmField val description: String?,
    @JvmField val videoId: String?,
)
