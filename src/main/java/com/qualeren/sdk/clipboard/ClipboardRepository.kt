package com.qualeren.sdk.clipboard

import dagger.internal.Factory

/**
 * The SDK graph's name for the keyboard clipboard's store: one ClipboardManagerImpl, held by the
 * clipboard component and wrapped by each MochaClipboardSdk.
 */
typealias ClipboardRepository = ClipboardManagerImpl

/** Dagger's factory of the clipboard repository, which needs nothing to be built. */
object ClipboardRepositoryFactory : Factory<ClipboardRepository> {
    override fun get(): ClipboardRepository = ClipboardManagerImpl()
}
