/*
 * Converts ApiClientConfig.SearchConfig.RankPenaltyConfig, three RankPenaltyParameters objects
 * under brands, products and vibes, to and from JSON, with one nested adapter for all three.
 * fromJson rejects a JSON null for any of them and clears a mask bit for each key present. It
 * builds the object directly only when all three keys were seen. Otherwise it calls the
 * mask-taking constructor, looked up by reflection when first needed and kept in constructorRef.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import java.lang.reflect.Constructor

internal class ApiClientConfig_SearchConfig_RankPenaltyConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig>() {
    private val options: Options =
        Options.of("brands", "products", "vibes")

    /**
     * Non-null type: the Elvis checks in fromJson turn a JSON null into a JsonDataException naming
     * both the property and the key.
     */
    private val rankPenaltyParametersAdapter: JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters> =
        moshi.adapter(ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters::class.java, emptySet(), "brands")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.RankPenaltyConfig>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiClientConfig.SearchConfig.RankPenaltyConfig)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.RankPenaltyConfig {
        // Locals stay null for absent keys. That null reaches only the reflected constructor,
        // where the set mask bit replaces it with the declared default.
        var brands: ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters? = null
        var products: ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters? = null
        var vibes: ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brands = rankPenaltyParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
                    mask = mask and -2
                }
                1 -> {
                    products = rankPenaltyParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                    mask = mask and -3
                }
                2 -> {
                    vibes = rankPenaltyParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vibes", "vibes", reader)
                    // -5 clears bit 2, just as -2 and -3 clear bits 0 and 1. With all three keys
                    // the mask is -1 - 1 - 2 - 4 = -8.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // A mask of -8 proves all three locals were assigned non-null values, which is what lets
        // the casts below succeed. Example: JSON with only brands and vibes yields -1 and -2 and
        // -5 = -6, so products is passed as null with bit 1 set.
        return if (mask == -8) {
            ApiClientConfig.SearchConfig.RankPenaltyConfig(
                brands as ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters,
                products as ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters,
                vibes as ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters,
            )
        } else {
            // Fields with defaults were missing: let the synthetic constructor fill them from the mask
            val localConstructor = constructorRef ?: ApiClientConfig.SearchConfig.RankPenaltyConfig::class.java.getDeclaredConstructor(
                ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters::class.java,
                ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters::class.java,
                ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // A duplicate key overwrites the earlier local and clears the same bit again, so the
            // last value wins in either branch.
            localConstructor.newInstance(brands, products, vibes, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SearchConfig.RankPenaltyConfig?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brands")
        // Keys are written in the same order as options, but fromJson accepts them in any order.
        rankPenaltyParametersAdapter.toJson(writer, value.brands)
        writer.name("products")
        rankPenaltyParametersAdapter.toJson(writer, value.products)
        writer.name("vibes")
        rankPenaltyParametersAdapter.toJson(writer, value.vibes)
        writer.endObject()
    }
}
