/*
 * Returns cached items, refreshing them from the web API first when the cache reports expiry.
 * invoke checks expiry, calls getItemsFromNetwork if needed, and then always reads from the cache,
 * so callers get cached data even right after a refresh. The refresh works out a lifetime from the
 * response's Cache-Control header and stores the body with it. A failed response throws
 * IOException out of invoke before the cache is read.
 */
package com.qualeren.keyboard.miviLor.internal

import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import app.core.LogFacade
import java.io.IOException

class MiviLorItemsLoader(private val database: ModelDependencyProvider) {
    /**
     * Lifetime used when Cache-Control gives no usable public max-age.
     */
    private val defaultCacheSeconds = 14400 // 4 hours

    suspend operator fun invoke(): List<socialdata.SocialItemEntity> {
        if (this.database.cache.isExpired())
            getItemsFromNetwork()
        val items = this.database.cache.load()
        LogFacade.logger.debug("got ${items.size} items from cache (${this.database.cache})")
        return items
    }

    private suspend fun getItemsFromNetwork() {
        LogFacade.logger.debug("get items from network due to cache (${this.database.cache}) expiry")

        // get items from web API
        val response = this.database.apiClient.fetchMedia()
        if (!response.isSuccessful) throw IOException("Unable to get social hub content")

        // check for cache-control header
        var maxAgeSeconds = defaultCacheSeconds
        val cacheControl = response.headers()["Cache-Control"]
        cacheControl?.let {
            var isPublic = false
            var maxAgeFromCacheControl = 0
            // Each comma part is trimmed and split on "=": "public, max-age=600" yields ["public"]
            // and ["max-age","600"]. Parts containing more than one "=" match neither branch and
            // are ignored.
            for (component in cacheControl.split(",").map { it.trim().split("=") }) {
                if (component.size == 1) {
                    if (component[0] == "public") {
                        isPublic = true
                    }
                } else if (component.size == 2) {
                    val name = component[0]
                    val value = component[1]
                    if (name == "max-age") {
                        try {
                            // A non-numeric value keeps the previous number, and a later max-age
                            // overrides an earlier one.
                            maxAgeFromCacheControl = value.toInt()
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            // Both are required: "max-age=600" without "public", or "public, max-age=0", keeps the
            // default 14400.
            if (isPublic && maxAgeFromCacheControl > 0)
                maxAgeSeconds = maxAgeFromCacheControl
        }

        // save in cache
        val itemList = response.body() ?: emptyList<Any>()
        this.database.cache.save(itemList , maxAgeSeconds)
        LogFacade.logger.debug("updated cache with ${itemList.size} items and expiry of $maxAgeSeconds seconds")
    }
}
