/*
 * Runs a suspending block once and discards its result.
 */
package com.qualeren.sdk.search.internal.vm

private suspend fun <R> runBlock(block: suspend () -> R) {
    block()
}
