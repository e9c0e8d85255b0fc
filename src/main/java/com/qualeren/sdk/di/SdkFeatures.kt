package com.qualeren.sdk.di

import androidx.lifecycle.LiveData
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository
import com.qualeren.sdk.vibes.VibesSdk
import javax.inject.Provider

/**
 * The SDK features that MochaSdk.start makes last (the features component's third binding): the
 * vibes sdk and the stream of advert results, read from the adverts repository's binding on use.
 */
class SdkFeatures(val vibes: VibesSdk, private val advertResults: Provider<*>) {
    val advertResultsLiveData: LiveData<*>
        get() = (advertResults.get() as AdvertsRepository).results
}
