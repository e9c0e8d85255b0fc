package com.qualeren.sdk.internal.repository.qa

import com.squareup.moshi.JsonClass

/**
 * The QA dump: [registrar] (the SDK's repositories graph builds it over the app context) receives
 * the three DUMP_* broadcasts and runs the dump registered here for the broadcast's [QaViewType];
 * a dump writes the on-screen positions of the rows as a list of [QaViewPosition].
 */
class QaRepository(val registrar: QaDumpRegistrar) {

    /** [dump] runs on the broadcast of [type], in place of an earlier one. */
    fun register(type: QaViewType, dump: () -> Unit) {
        registrar.cache[type] = dump
    }

    fun unregister(type: QaViewType) {
        registrar.cache.remove(type)
    }

    /**
     * Coordinates must be present when parsed; label and link may be null or absent.
     */
    @JsonClass(generateAdapter = true)
    data class QaViewPosition(
        val label: String?,
        val link: String?,
        val x1: Int,
        val y1: Int,
        val x2: Int,
        val y2: Int,
    )
}
