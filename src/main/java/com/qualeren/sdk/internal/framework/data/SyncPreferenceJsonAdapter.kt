/*
 * Converts SyncPreference to and from JSON with Moshi. fromJson collects fields one at a time into
 * nullable locals, matching names by position in options, then builds the object after the closing
 * brace. Required fields fail in two ways: an explicit JSON null fails at once, and an absent
 * field fails at the end. toJson writes all six fields in a fixed order.
 */
package com.qualeren.sdk.internal.framework.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncPreference>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson (0 for key through 5 for syncUtcTime).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "dataId",
        "currentRef", "appVersion", "dataVersion", "syncUtcTime")

    /**
     * One String adapter serves all four required string fields; only the nullable dataVersion
     * needs its own adapter.
     */
    private val keyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val dataVersionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dataVersion")

    private val syncUtcTimeAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "syncUtcTime")

    override fun fromJson(reader: JsonReader): SyncPreference {
            // Fails unless the next token opens a JSON object.
            reader.beginObject()
        var key: String? = null
        var dataId: String? = null
        var currentRef: String? = null
        var appVersion: String? = null
        var dataVersion: String? = null
        var syncUtcTime: Long? = null
        while (reader.hasNext()) {
            // If a name appears more than once, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields in stored JSON
                    // do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field throws here, before the rest of the object
                // is read.
                0 -> key = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> dataId = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId",
                        "dataId", reader)
                2 -> currentRef = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentRef", "currentRef",
                        reader)
                3 -> appVersion = this.keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion",
                        reader)
                // dataVersion accepts null or absence and stays null in either case.
                4 -> dataVersion = this.dataVersionAdapter.fromJson(reader)
                5 -> syncUtcTime = this.syncUtcTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncUtcTime",
                        "syncUtcTime", reader)
            }
        }
        reader.endObject()
        // Fields never seen in the object are still null here and raise missingProperty; the error
        // names the first missing field checked, in this order.
        return SyncPreference(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            dataId = dataId ?: throw Util.missingProperty("dataId", "dataId", reader),
            currentRef = currentRef ?: throw Util.missingProperty("currentRef", "currentRef",
                    reader), appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
                    reader),
            dataVersion = dataVersion,
            syncUtcTime = syncUtcTime ?: throw Util.missingProperty("syncUtcTime", "syncUtcTime", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: SyncPreference?) {
        // Null is rejected rather than written; callers that need to write nulls must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.keyAdapter.toJson(writer, value_.key)
        writer.name("dataId")
        this.keyAdapter.toJson(writer, value_.dataId)
        writer.name("currentRef")
        this.keyAdapter.toJson(writer, value_.currentRef)
        writer.name("appVersion")
        this.keyAdapter.toJson(writer, value_.appVersion)
        writer.name("dataVersion")
        this.dataVersionAdapter.toJson(writer, value_.dataVersion)
        writer.name("syncUtcTime")
        this.syncUtcTimeAdapter.toJson(writer, value_.syncUtcTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SyncPreference").append(')') }
}
