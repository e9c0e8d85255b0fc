package com.qualeren.sdk.di

import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dagger's factory of the features component's IO dispatcher, which the vibe queries run on. */
object FeaturesFactory : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.IO
}
