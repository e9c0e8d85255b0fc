package com.qualeren.sdk.internal

import Ba.e_2
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.FlowCollector

// Collects the source and forwards its values to the receiving collector.
internal fun <T> SharedFlow<T>.flowCollect(): suspend FlowCollector<T>.() -> Unit = {
	this@flowCollect.buffer(-1).collect(e_2(this, 6))
}
