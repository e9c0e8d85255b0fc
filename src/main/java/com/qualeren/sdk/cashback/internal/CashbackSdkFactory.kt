package com.qualeren.sdk.cashback.internal

import dagger.internal.Factory

/** Dagger's factory of the cashback SDK, which needs nothing to be built (ServiceProvider's kind 17). */
object CashbackSdkFactory : Factory<CashbackSdk> {
    override fun get(): CashbackSdk = CashbackSdk()
}
