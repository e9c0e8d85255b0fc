package app.components

import app.chat.RemoteSource
import app.storage.LocalStorage
import app.tracking.Analytics
import com.jalbedor.tappatext.data.api.JalbedorTextApi
import com.qualeren.sdk.MochaSdkConfig

/**
 * What the fix-with-AI and translate requests work with: the chat session store, the request
 * limit, analytics, the app's campaign and the completion API.
 */
class AppComponents(
    val localStorage: LocalStorage,
    val remoteSource: RemoteSource,
    val analytics: Analytics,
    val mochaConfig: MochaSdkConfig,
    val api: JalbedorTextApi = remoteSource.api,
) {
    /** Throws RequestLimitException when the hourly AI request limit is used up. */
    fun checkRequestLimit() = remoteSource.checkRequestLimit()
}
