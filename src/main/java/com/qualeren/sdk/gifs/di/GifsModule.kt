package com.qualeren.sdk.gifs.di

/**
 * The GIF feature's Dagger module: GifsServiceProvider builds the GIF API client for it. [id] is
 * the module's slot in the SDK graph.
 */
class GifsModule(val id: Int)
