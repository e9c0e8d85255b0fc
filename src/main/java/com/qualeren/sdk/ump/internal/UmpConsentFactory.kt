package com.qualeren.sdk.ump.internal

import dagger.internal.Factory

/** Dagger's factory of the consent manager, which needs nothing to be built. */
internal object UmpConsentFactory : Factory<UmpConsentManager> {
    override fun get(): UmpConsentManager = UmpConsentManager()
}
