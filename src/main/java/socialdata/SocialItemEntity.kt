package socialdata

import app.social.filters.MiviLorItem
import app.social.filters.MiviLorPlatformItem
import app.social.filters.MiviLorTwitchItem
import app.social.filters.MiviLorYoutubeItem
import platforms.SocialItemType

/** One cached social hub feed item (a row of the Room "items" table). */
data class SocialItemEntity(
    val id: Int,
    val type: String,
    val created: String,
    val text: String?,
    val imageUrl: String?,
    val url: String,
    val videoId: String?,
    val videoTitle: String?,
) {
    /** The item as the panel lists it: a YouTube video, a Twitch stream or a platform post. */
    val item: MiviLorItem
        get() = when (SocialItemType.fromFeedType(type)) {
            SocialItemType.YOUTUBE -> MiviLorYoutubeItem(videoId ?: "", videoTitle ?: text ?: "", imageUrl, created)
            SocialItemType.TWITCH -> MiviLorTwitchItem(text ?: "", url, imageUrl, created)
            else -> MiviLorPlatformItem(SocialItemType.fromFeedType(type), text ?: "", url, imageUrl, created)
        }
}
