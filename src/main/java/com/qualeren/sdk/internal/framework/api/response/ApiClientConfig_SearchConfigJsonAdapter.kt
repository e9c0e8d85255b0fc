/*
 * Reads and writes the JSON form of ApiClientConfig.SearchConfig with Moshi, mapping 21 snake_case
 * keys onto constructor parameters. fromJson walks the object once and sends each key, by its
 * index in options, to a member adapter, collecting values in locals. If any of the four
 * mask-tracked keys was absent, it builds the object through the mask-taking constructor, found by
 * reflection and cached in constructorRef; otherwise it uses the plain constructor. toJson writes
 * the same keys in a fixed order. The options list, the when branches, both argument lists and the
 * reflected parameter types all share one field order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.io.IOException
import java.lang.reflect.Constructor

internal class ApiClientConfig_SearchConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientConfig.SearchConfig>() {
    /**
     * selectName returns a key's position in this list, or -1 for a key not in it, so the when
     * branches in fromJson are numbered by this order. Inserting a key shifts every later index
     * and the mask bits tied to those positions.
     */
    private val options: Options =
        Options.of(
            "search_url_format",
            "fts_search",
            "return_one_type_only",
            "brand",
            "product",
            "min_thresholds",
            "rank_penalty_config",
            "max_brands_to_search",
            "max_products_to_search",
            "max_vibes_to_search",
            "max_suggestions_to_return",
            "min_brands_search_length",
            "min_products_search_length",
            "min_vibes_search_length",
            "min_suggestions_search_length",
            "min_uncategorized_search_length",
            "brands_default_config",
            "products_default_config",
            "overrides",
            "search_enabled",
            "quick_links_enabled",
        )

    /**
     * Nullable adapter: a JSON null for search_url_format is stored as null with no error, unlike
     * the non-null checks in the DefaultResultsConfig adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchUrlFormat")

    /**
     * One adapter serves all four boolean keys: fts_search, return_one_type_only, search_enabled
     * and quick_links_enabled. javaObjectType requests boxed Boolean, so a JSON null reads as
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ftsSearch")

    private val brandScoreAdapter: JsonAdapter<ApiBrandScore?> =
        moshi.adapter(ApiBrandScore::class.java, emptySet(), "brand")

    private val productScoreAdapter: JsonAdapter<ApiProductScore?> =
        moshi.adapter(ApiProductScore::class.java, emptySet(), "product")

    private val minThresholdsAdapter: JsonAdapter<ApiClientConfig.SearchConfig.MinThresholds?> =
        moshi.adapter(ApiClientConfig.SearchConfig.MinThresholds::class.java, emptySet(), "minThresholds")

    private val rankPenaltyConfigAdapter: JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig?> =
        moshi.adapter(ApiClientConfig.SearchConfig.RankPenaltyConfig::class.java, emptySet(), "rankPenaltyConfig")

    /**
     * Shared by the nine integer keys at indices 7 through 15, each read as a boxed Int that may
     * be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxBrandsToReturn")

    /**
     * Used for both brands_default_config and products_default_config.
     */
    private val defaultResultsConfigAdapter: JsonAdapter<ApiClientConfig.SearchConfig.DefaultResultsConfig?> =
        moshi.adapter(ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java, emptySet(), "brandsDefaultConfig")

    /**
     * Map values are SearchConfig again, so each override object is read through Moshi's
     * SearchConfig adapter and accepts the same keys as the top level, including a nested
     * overrides map.
     */
    private val overridesAdapter: JsonAdapter<Map<String, ApiClientConfig.SearchConfig>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                ApiClientConfig.SearchConfig::class.java,
            ),
            emptySet(),
            "overrides",
        )

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiClientConfig.SearchConfig)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig {
        // Every field starts as null, and a key absent from the JSON leaves its local null, which
        // both constructor paths receive as is.
        var searchUrlFormat: String? = null
        var ftsSearch: Boolean? = null
        var returnOneTypeOnly: Boolean? = null
        var brand: ApiBrandScore? = null
        var product: ApiProductScore? = null
        var minThresholds: ApiClientConfig.SearchConfig.MinThresholds? = null
        var rankPenaltyConfig: ApiClientConfig.SearchConfig.RankPenaltyConfig? = null
        var maxBrandsToReturn: Int? = null
        var maxProductsToSearch: Int? = null
        var maxVibesToSearch: Int? = null
        var maxSuggestionsToReturn: Int? = null
        var minBrandsSearchLength: Int? = null
        var minProductsSearchLength: Int? = null
        var minVibesSearchLength: Int? = null
        var minSuggestionsSearchLength: Int? = null
        var minUncategorizedSearchLength: Int? = null
        var brandsDefaultConfig: ApiClientConfig.SearchConfig.DefaultResultsConfig? = null
        var productsDefaultConfig: ApiClientConfig.SearchConfig.DefaultResultsConfig? = null
        var overrides: Map<String, ApiClientConfig.SearchConfig>? = null
        var searchEnabled: Boolean? = null
        var quickLinksEnabled: Boolean? = null
        // All bits start set. Reading search_url_format clears bit 0, overrides clears bit 18,
        // search_enabled bit 19 and quick_links_enabled bit 20. No other key touches the mask.
        var mask0 = -1
        // beginObject throws if the next token is not an object, so a top-level array or primitive
        // fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are ignored: skipName consumes the name selectName did not
                    // match, and skipValue discards its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    searchUrlFormat = stringAdapter.fromJson(reader)
                    // -2 has every bit set except bit 0. The bit is cleared whenever the key is
                    // present, even with a JSON null value, so an explicit null is passed on
                    // rather than replaced by the declared default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    ftsSearch = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    returnOneTypeOnly = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    brand = brandScoreAdapter.fromJson(reader)
                }
                4 -> {
                    product = productScoreAdapter.fromJson(reader)
                }
                5 -> {
                    minThresholds = minThresholdsAdapter.fromJson(reader)
                }
                6 -> {
                    rankPenaltyConfig = rankPenaltyConfigAdapter.fromJson(reader)
                }
                7 -> {
                    maxBrandsToReturn = integerAdapter.fromJson(reader)
                }
                8 -> {
                    maxProductsToSearch = integerAdapter.fromJson(reader)
                }
                9 -> {
                    maxVibesToSearch = integerAdapter.fromJson(reader)
                }
                10 -> {
                    maxSuggestionsToReturn = integerAdapter.fromJson(reader)
                }
                11 -> {
                    minBrandsSearchLength = integerAdapter.fromJson(reader)
                }
                12 -> {
                    minProductsSearchLength = integerAdapter.fromJson(reader)
                }
                13 -> {
                    minVibesSearchLength = integerAdapter.fromJson(reader)
                }
                14 -> {
                    minSuggestionsSearchLength = integerAdapter.fromJson(reader)
                }
                15 -> {
                    minUncategorizedSearchLength = integerAdapter.fromJson(reader)
                }
                16 -> {
                    brandsDefaultConfig = defaultResultsConfigAdapter.fromJson(reader)
                }
                17 -> {
                    productsDefaultConfig = defaultResultsConfigAdapter.fromJson(reader)
                }
                18 -> {
                    overrides = overridesAdapter.fromJson(reader)
                    // -262145 is -(2^18) - 1, every bit but bit 18. Likewise -524289 clears bit 19
                    // and -1048577 clears bit 20.
                    mask0 = mask0 and -262145
                }
                19 -> {
                    searchEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    quickLinksEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for the caller.
        reader.endObject()
        // -1835010 is -1 with bits 0, 18, 19 and 20 cleared, i.e. -1 - 1 - 262144 - 524288 - 1048576.
        // The direct constructor runs only when all four defaulted keys were present.
        return if (mask0 == -1835010) {
            ApiClientConfig.SearchConfig(
                searchUrlFormat, ftsSearch, returnOneTypeOnly, brand, product,
                minThresholds, rankPenaltyConfig, maxBrandsToReturn, maxProductsToSearch, maxVibesToSearch,
                maxSuggestionsToReturn, minBrandsSearchLength, minProductsSearchLength, minVibesSearchLength,
                minSuggestionsSearchLength, minUncategorizedSearchLength, brandsDefaultConfig, productsDefaultConfig,
                overrides, searchEnabled, quickLinksEnabled,
            )
        } else {
            // Fields with defaults were missing: let the synthetic constructor fill them from the mask
            val localConstructor = constructorRef ?: ApiClientConfig.SearchConfig::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                ApiBrandScore::class.java,
                ApiProductScore::class.java,
                ApiClientConfig.SearchConfig.MinThresholds::class.java,
                ApiClientConfig.SearchConfig.RankPenaltyConfig::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java,
                ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java,
                Map::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The mask and a null marker follow the 21 field values. For a parameter with a
            // declared default, a set bit makes Kotlin use that default instead of the null held
            // in the local. getDeclaredConstructor above throws NoSuchMethodException if its 23
            // parameter types stop matching the class.
            localConstructor.newInstance(
                searchUrlFormat, ftsSearch, returnOneTypeOnly, brand, product,
                minThresholds, rankPenaltyConfig, maxBrandsToReturn, maxProductsToSearch, maxVibesToSearch,
                maxSuggestionsToReturn, minBrandsSearchLength, minProductsSearchLength, minVibesSearchLength,
                minSuggestionsSearchLength, minUncategorizedSearchLength, brandsDefaultConfig, productsDefaultConfig,
                overrides, searchEnabled, quickLinksEnabled, mask0, null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ApiClientConfig.SearchConfig?) {
        // Rejects null before any output, so no partial object is started; nullable call sites
        // need nullSafe() around this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the options order. A null field still goes through name() and
        // its adapter, and with Moshi's default serializeNulls off the writer drops that name, so
        // the key is omitted.
        writer.beginObject()
        writer.name("search_url_format")
        stringAdapter.toJson(writer, value.searchUrlFormat)
        writer.name("fts_search")
        booleanAdapter.toJson(writer, value.ftsSearch)
        writer.name("return_one_type_only")
        booleanAdapter.toJson(writer, value.returnOneTypeOnly)
        writer.name("brand")
        brandScoreAdapter.toJson(writer, value.brand)
        writer.name("product")
        productScoreAdapter.toJson(writer, value.product)
        writer.name("min_thresholds")
        minThresholdsAdapter.toJson(writer, value.minThresholds)
        writer.name("rank_penalty_config")
        rankPenaltyConfigAdapter.toJson(writer, value.rankPenaltyConfig)
        writer.name("max_brands_to_search")
        // The property maxBrandsToReturn is written under max_brands_to_search, the same key
        // fromJson reads into it, so a round trip keeps the value.
        integerAdapter.toJson(writer, value.maxBrandsToReturn)
        writer.name("max_products_to_search")
        integerAdapter.toJson(writer, value.maxProductsToSearch)
        writer.name("max_vibes_to_search")
        integerAdapter.toJson(writer, value.maxVibesToSearch)
        writer.name("max_suggestions_to_return")
        integerAdapter.toJson(writer, value.maxSuggestionsToReturn)
        writer.name("min_brands_search_length")
        integerAdapter.toJson(writer, value.minBrandsSearchLength)
        writer.name("min_products_search_length")
        integerAdapter.toJson(writer, value.minProductsSearchLength)
        writer.name("min_vibes_search_length")
        integerAdapter.toJson(writer, value.minVibesSearchLength)
        writer.name("min_suggestions_search_length")
        integerAdapter.toJson(writer, value.minSuggestionsSearchLength)
        writer.name("min_uncategorized_search_length")
        integerAdapter.toJson(writer, value.minUncategorizedSearchLength)
        writer.name("brands_default_config")
        defaultResultsConfigAdapter.toJson(writer, value.brandsDefaultConfig)
        writer.name("products_default_config")
        defaultResultsConfigAdapter.toJson(writer, value.productsDefaultConfig)
        writer.name("overrides")
        // Each override value is written through Moshi's SearchConfig adapter, so nested configs
        // come out with the same key set.
        overridesAdapter.toJson(writer, value.overrides)
        writer.name("search_enabled")
        booleanAdapter.toJson(writer, value.searchEnabled)
        writer.name("quick_links_enabled")
        booleanAdapter.toJson(writer, value.quickLinksEnabled)
        writer.endObject()
    }
}
