package com.qualeren.sdk.internal

import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.repository.location.LocationRepository
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository

/**
 * The started SDK's own state: the configuration it was started with and the repositories that
 * its link, logo and location calls go to (MochaSdk.start sets them once the repositories exist).
 */
class SdkCore(val config: MochaSdkConfig) {
    lateinit var monetisationRepository: MonetisationRepository
    lateinit var locationObserver: LocationRepository
}
