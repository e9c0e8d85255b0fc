package com.qualeren.sdk.di

import androidx.lifecycle.LiveData
import com.qualeren.sdk.vibes.VibesSdk

/**
 * The SDK features that MochaSdk.start makes last (the features component's third binding): the
 * vibes sdk and the stream of advert results.
 */
class SdkFeatures(val vibes: VibesSdk, val advertResultsLiveData: LiveData<*>)
