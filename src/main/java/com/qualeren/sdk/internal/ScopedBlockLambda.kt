package com.qualeren.sdk.internal

import Kc.A_2
import Kc.y_2
import Pc.o_2

// Runs the block and, when it produced a value, hands that value to the callback on the main dispatcher.
internal fun <T : Any> scopedBlock(
	block: suspend () -> T?,
	callback: ((T) -> Unit)?
): suspend y_2.() -> Unit = {
	val result = block()
	if (result != null) {
		// Without a callback the block still runs, and its result is dropped.
		if (callback != null) {
			A_2.E(o_2.a) { callback(result) }
		}
	}
}
