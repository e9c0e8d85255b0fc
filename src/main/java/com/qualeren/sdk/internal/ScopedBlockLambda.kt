package com.qualeren.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block and, when it produced a value, hands that value to the callback on the main dispatcher.
internal fun <T : Any> scopedBlock(
	block: suspend () -> T?,
	callback: ((T) -> Unit)?
): suspend CoroutineScope.() -> Unit = {
	val result = block()
	if (result != null) {
		// Without a callback the block still runs, and its result is dropped.
		if (callback != null) {
			withContext(Dispatchers.Main) { callback(result) }
		}
	}
}
