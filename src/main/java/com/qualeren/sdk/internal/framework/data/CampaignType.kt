package com.qualeren.sdk.internal.framework.data

/**
 * The data sets synced from the server, each under its own id. key names the stored sync state
 * and workTag the sync work of that set.
 */
enum class CampaignType(@JvmField val id: String) {
    ADVERTS("ads"),
    BANNERS("banners"),
    BRANDS("brands"),
    BRANDS_KEYWORDS("brandkeywords"),
    CONFIG("client_config"),
    FILTER_WORDS("filterwords"),
    KEYBOARD_THEMES("keyboardthemes"),
    PRODUCTS("products"),
    PRODUCTS_KEYWORDS("productkeywords"),
    QUICK_LINKS("quicklinks"),
    SUGGESTIONS("suggestions"),
    TRIGGERS("triggers"),
    VIBES("vibes");

    @JvmField val key: String = "$id-sync"

    @JvmField val workTag: String = "sync-$id"

    val value: String get() = id

    companion object {
        fun fromValue(value: String): CampaignType? = entries.firstOrNull { it.id == value }
    }
}
