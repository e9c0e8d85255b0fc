/*
 * Emits Signal first, then opens the store link only if a config value is present.
 */
package app.adfree

suspend fun UpgradeViewModel.shareCampaignLinkCoroutine() {
    events.emit(
        UpgradeEvent.Signal
    )

    configStore.value?.let {
        val baseUrl = it.storeUrl
        // A missing user_id property leaves userId empty.
        val url = baseUrl + "?campaignId=${config.campaignId}" + "&userId=${cashbackModule.getProperty("user_id") ?: ""}"

        dataStore.openLink(url)
    }

}
