package com.qualeren.sdk.internal.framework.database

import cache.SocialHubCache
import com.qualeren.keyboard.miviLor.internal.MiviLorApiClient
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The social hub repository's parts: the items cache, the feed API client and the dispatcher that
 * loading runs on.
 */
class ModelDependencyProvider internal constructor(
    val cache: SocialHubCache,
    internal val apiClient: MiviLorApiClient,
    val dispatcher: Lazy<CoroutineDispatcher>,
)
