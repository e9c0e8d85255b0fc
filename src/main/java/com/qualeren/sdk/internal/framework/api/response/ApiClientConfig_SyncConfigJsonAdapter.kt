/*
 * Converts SyncConfig to and from a JSON object with the names data_version, start_ref and
 * update_interval_minutes. fromJson reads each known value through the shared string adapter or
 * the long adapter. It clears a mask bit for each of the two parameters that have defaults. It
 * then either calls the constructor directly or goes through a defaults constructor found by
 * reflection and cached in constructorRef. start_ref has no bit, so when it is absent it is simply
 * passed as null, and toJson writes all three names in a fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

internal class ApiClientConfig_SyncConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig.SyncConfig>() {
    private val options: Options = Options.of("data_version",
        "start_ref", "update_interval_minutes")

    /**
     * Shared by data_version and start_ref; the last argument is only the property name used in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "dataVersion")

    /**
     * Uses the boxed Long type, matching the nullable updateIntervalMinutes passed to the
     * constructor.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(),
        "updateIntervalMinutes")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SyncConfig>? = null

    override fun fromJson(reader: JsonReader): ApiClientConfig.SyncConfig {
        var dataVersion: String? = null
        var startRef: String? = null
        var updateIntervalMinutes: Long? = null
        // Each parameter with a default value has a bit here that is cleared once it is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataVersion = stringAdapter.fromJson(reader)
                    // The bit is cleared whenever the name is present, even if its value is null,
                    // so an explicit null replaces the default.
                    mask = mask and 1.inv()
                }
                // No mask bit here: startRef is read but has no default to fall back on.
                1 -> startRef = stringAdapter.fromJson(reader)
                2 -> {
                    updateIntervalMinutes = longAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 2 mark the parameters with defaults. -1 and ~1 and ~4 = -6 means both
        // appeared, so every argument is known.
        if (mask == -6) {
            return ApiClientConfig.SyncConfig(
                    dataVersion = dataVersion,
                    startRef = startRef,
                    updateIntervalMinutes = updateIntervalMinutes,
                )
        }
        // Otherwise the remaining set bits ask the defaults constructor for declared defaults. For
        // example, a payload with only data_version leaves mask -2, so updateIntervalMinutes takes
        // its default.
        val localConstructor = this.constructorRef
            ?: ApiClientConfig.SyncConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(dataVersion, startRef, updateIntervalMinutes, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SyncConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_version")
        stringAdapter.toJson(writer, value.dataVersion)
        writer.name("start_ref")
        stringAdapter.toJson(writer, value.startRef)
        writer.name("update_interval_minutes")
        longAdapter.toJson(writer, value.updateIntervalMinutes)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ApiClientConfig.SyncConfig)") }
}
