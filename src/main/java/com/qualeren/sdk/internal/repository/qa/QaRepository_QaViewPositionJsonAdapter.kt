/*
 * Converts QaViewPosition values to and from JSON objects with Moshi. fromJson matches each field
 * name to an index in the options table. It reads label and link as nullable strings and the four
 * coordinates as ints, and skips unknown fields. After the object closes, it builds the value.
 * toJson writes all six fields in a fixed order. Both delegate adapters are resolved once at
 * construction and reused for every call.
 */
package com.qualeren.sdk.internal.repository.qa

import com.qualeren.sdk.internal.repository.qa.QaRepository.QaViewPosition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class QaRepository_QaViewPositionJsonAdapter(moshi: Moshi) : JsonAdapter<QaViewPosition>() {
    /**
     * selectName returns an index into this table, so its order must match branches 0 to 5 in
     * fromJson; -1 means the name is not listed.
     */
    private val options: Options = Options.of("label", "link", "x1", "y1", "x2", "y2")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * A single int adapter serves all four coordinates.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "x1")

    override fun fromJson(reader: JsonReader): QaViewPosition {
        var label: String? = null
        var link: String? = null
        var x1: Int? = null
        var y1: Int? = null
        var x2: Int? = null
        var y2: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                // An explicit JSON null for a coordinate fails here, unlike label and link; for
                // example, {"x1":null} throws at once.
                2 -> x1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x1", "x1", reader)
                3 -> y1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y1", "y1", reader)
                4 -> x2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x2", "x2", reader)
                5 -> y2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y2", "y2", reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // consumed to keep the loop on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A coordinate that never appeared fails here, while an absent label or link stays null.
        return QaViewPosition(
            label = label,
            link = link,
            x1 = x1 ?: throw Util.missingProperty("x1", "x1", reader),
            y1 = y1 ?: throw Util.missingProperty("y1", "y1", reader),
            x2 = x2 ?: throw Util.missingProperty("x2", "x2", reader),
            y2 = y2 ?: throw Util.missingProperty("y2", "y2", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: QaViewPosition?) {
        // Callers that need null values wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("x1")
        intAdapter.toJson(writer, value.x1)
        writer.name("y1")
        intAdapter.toJson(writer, value.y1)
        writer.name("x2")
        intAdapter.toJson(writer, value.x2)
        writer.name("y2")
        intAdapter.toJson(writer, value.y2)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QaRepository.QaViewPosition)"
    }
}
