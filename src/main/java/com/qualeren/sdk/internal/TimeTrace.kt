package com.qualeren.sdk.internal

/**
 * Start-up timing: named traces with the nesting depth they were opened at. MochaSdk.start opens
 * "init", logs every trace longer than 10 ms when it ends, and clears the map.
 */
object TimeTrace {
    @JvmField
    val traces: MutableMap<String, TraceEntry> = LinkedHashMap()

    @JvmField
    var depth: Int = 0
}

/** One trace: its depth, its start and (once stamped) its end, in epoch millis. */
class TraceEntry(@JvmField val depth: Int, @JvmField val start: Long) {
    /** Until stamped, the end equals the start (a zero-length trace). */
    @JvmField
    var end: Long = start
}
