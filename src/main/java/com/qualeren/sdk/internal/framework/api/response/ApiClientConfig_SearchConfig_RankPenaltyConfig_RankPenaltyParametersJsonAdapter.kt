/*
 * Converts RankPenaltyParameters to and from a JSON object with "weight" (a double) and "skew" (an
 * int). fromJson matches each name against options and reads known values with the matching
 * primitive adapter. It also tracks, in a bit mask, which constructor parameters that have
 * defaults were actually present. The mask then decides between calling the plain constructor and
 * calling a defaults constructor found by reflection and cached in constructorRef. toJson always
 * writes both fields in the same order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

internal class ApiClientConfig_SearchConfig_RankPenaltyConfig_RankPenaltyParametersJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters>() {
    /**
     * Positions in this list are the case numbers in fromJson's when, so reordering the names
     * means renumbering the branches.
     */
    private val options: Options = Options.of("weight", "skew")

    private val weightAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
        emptySet(), "weight")

    private val skewAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "skew")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters>? = null

    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters {
        var weight: Double? = 0.0
        var skew: Int? = 0
        // Each parameter with a default value has a bit here that is cleared once it is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either field is rejected with unexpectedNull, because both
                    // constructor parameters are non-nullable primitives.
                    weight = weightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    skew = skewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skew", "skew", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bit 0 for weight and bit 1 for skew gives -1
        // and ~1 and ~2 = -4. So this path runs only when both names appeared and every argument
        // is known.
        if (mask == -4) {
            return ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(
                    weight = weight as Double,
                    skew = skew as Int,
                )
        }
        // Otherwise the Kotlin defaults constructor takes the two values, the mask and a marker. A
        // bit still set tells it to use the declared default instead of the passed 0.0 or 0.
        // Example: a payload with only "weight" leaves mask -2, so skew takes its default.
        val localConstructor = this.constructorRef
            ?: ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(weight, skew, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters?) {
        if (value == null) {
            // Throws instead of writing null; callers that need nullable output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weight")
        weightAdapter.toJson(writer, value.weight)
        writer.name("skew")
        skewAdapter.toJson(writer, value.skew)
        writer.endObject()
    }

    /**
     * The capacity 90 is the exact length of the label, so the builder never grows.
     */
    override fun toString(): String = buildString(90) { append("GeneratedJsonAdapter(ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters)") }
}
