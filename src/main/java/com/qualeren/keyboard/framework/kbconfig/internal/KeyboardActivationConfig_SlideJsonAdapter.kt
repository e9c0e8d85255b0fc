/*
 * Reads and writes a Slide as a JSON object with the single key "benefitsList". Its array goes to
 * a List<Benefit> adapter supplied by Moshi, which uses the Benefit adapter for each element.
 * Other keys are skipped on read.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KeyboardActivationConfig_SlideJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardActivationConfig.Slide>() {
    /**
     * Index 0 in this option set is what the first when branch in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefitsList")

    private val benefitsListAdapter: JsonAdapter<List<KeyboardActivationConfig.Benefit>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KeyboardActivationConfig.Benefit::class.java,
            ),
            emptySet(),
            "benefitsList",
        )

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig.Slide {
        var benefitsList: List<KeyboardActivationConfig.Benefit>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is missing, Slide gets a null list rather than an empty one.
                0 -> benefitsList = benefitsListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeyboardActivationConfig.Slide(benefitsList)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeyboardActivationConfig.Slide?,
    ) {
        // Writing needs a non-null Slide; the list itself is passed to the list adapter as it is,
        // null included.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefitsList")
        benefitsListAdapter.toJson(writer, value_.benefitsList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyboardActivationConfig.Slide)"
}
