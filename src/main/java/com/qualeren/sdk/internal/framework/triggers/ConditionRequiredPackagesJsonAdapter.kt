/*
 * Maps ConditionRequiredPackages to and from a JSON object whose only recognised key,
 * "required_packages", holds a string array. Decoding reads the object's keys once, passes the
 * array to a Moshi string-array adapter and skips any other key together with its value. Encoding
 * writes that one key through the same adapter.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ConditionRequiredPackagesJsonAdapter(moshi: Moshi) : JsonAdapter<ConditionRequiredPackages>() {

    /**
     * selectName returns index 0 for "required_packages" and -1 for any other name, which the when
     * branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("required_packages")

    private val packagesAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(),
        "packages",
    )

    override fun fromJson(reader: JsonReader): ConditionRequiredPackages {
        var packages: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the key throws. A repeated key overwrites the array
                // read before it.
                0 -> packages = packagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "packages",
                    "required_packages",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the key never appeared, for example on input {}.
        return ConditionRequiredPackages(
            packages = packages ?: throw missingProperty("packages", "required_packages", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ConditionRequiredPackages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("required_packages")
        packagesAdapter.toJson(writer, value.packages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConditionRequiredPackages)"
}
