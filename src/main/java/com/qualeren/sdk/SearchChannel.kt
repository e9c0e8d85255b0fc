package com.qualeren.sdk

/**
 * A named search channel. Client config search settings can be overridden per channel name.
 */
data class SearchChannel(val name: String) {
    companion object {
        @JvmField val defaultChannel = SearchChannel("default")
        @JvmField val vibesChannel = SearchChannel("vibes")
        @JvmField val shopSdkChannel = SearchChannel("shop")
        @JvmField val cashbackChannel = SearchChannel("cashback")
    }
}
