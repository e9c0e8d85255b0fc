package com.qualeren.sdk.gifs.internal

import dagger.internal.Factory

/** Dagger's factory of the locale that GIF requests carry; it reads the default locale lazily. */
object GifsCacheFactory : Factory<LocaleHolder> {
    override fun get(): LocaleHolder = LocaleHolder()
}
