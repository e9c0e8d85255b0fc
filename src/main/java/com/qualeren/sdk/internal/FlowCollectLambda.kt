package com.qualeren.sdk.internal

import Ba.e_2
import Nc.N_2
import Nc.O_2
import Nc.h_2

// Collects the source and forwards its values to the receiving collector.
internal fun <T> N_2<T>.flowCollect(): suspend h_2<T>.() -> Unit = {
	O_2.g(this@flowCollect, -1).b (e_2(this, 6))
}
