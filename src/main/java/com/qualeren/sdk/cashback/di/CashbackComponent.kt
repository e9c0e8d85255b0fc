package com.qualeren.sdk.cashback.di

import javax.inject.Provider

/**
 * The cashback feature's graph: the provider of the SDK's one CashbackSdk, set by MochaSdk.start.
 * [id] is the component's slot in the SDK graph.
 */
class CashbackComponent(val id: Int) {
    lateinit var sdk: Provider<*>
}
