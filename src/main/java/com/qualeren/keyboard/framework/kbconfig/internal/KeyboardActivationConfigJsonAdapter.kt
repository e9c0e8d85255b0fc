/*
 * Reads and writes KeyboardActivationConfig as a JSON object, mapping the key "slides" to benefits
 * and "deeplinkUrl" to the URL. fromJson walks the object's keys once, hands each known value to a
 * sub-adapter obtained from the Moshi instance at construction, and builds the config at the end.
 * toJson writes both keys in that fixed order.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KeyboardActivationConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardActivationConfig>() {
    /**
     * Key indices here must match the when branches in fromJson: 0 is "slides" and 1 is
     * "deeplinkUrl".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slides", "deeplinkUrl")

    private val benefitsAdapter: JsonAdapter<List<KeyboardActivationConfig.Benefit>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KeyboardActivationConfig.Benefit::class.java),
            emptySet(),
            "benefits",
        )

    private val deeplinkUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deeplinkUrl")

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig {
        var benefits: List<KeyboardActivationConfig.Benefit>? = null
        var deeplinkUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves its field null; a repeated key keeps the last value read.
                0 -> benefits = benefitsAdapter.fromJson(reader)

                1 -> deeplinkUrl = deeplinkUrlAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeyboardActivationConfig(benefits, deeplinkUrl)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeyboardActivationConfig?,
    ) {
        // A null config cannot be written directly; callers that need null support wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slides")
        benefitsAdapter.toJson(writer, value_.benefits)
        writer.name("deeplinkUrl")
        deeplinkUrlAdapter.toJson(writer, value_.deeplinkUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyboardActivationConfig)"
}
