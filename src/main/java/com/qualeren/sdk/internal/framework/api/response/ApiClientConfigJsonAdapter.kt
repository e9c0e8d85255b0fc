/*
 * Converts between JSON objects and ApiClientConfig values for Moshi. The Moshi instance given to
 * the constructor supplies one delegate adapter per field type. fromJson walks the object's names
 * through the options table and hands each value to its delegate. It also records in a bitmask
 * which keys appeared, then builds the result. If every key was present it uses the plain
 * constructor; otherwise it uses the default-arguments constructor, looked up by reflection and
 * cached. toJson writes all eighteen keys back in a fixed order through the same delegates.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

@Suppress("unused")
public class ApiClientConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiClientConfig>() {
  /**
   * The position of each name here is the index selectName returns. That index picks the branch in
   * fromJson and the mask bit the branch clears; for example, index 3 is monetize_url_format,
   * which clears bit 3. Reordering names without changing both would route values to the wrong
   * properties. JSON names do not always match property names: events feeds eventsConfig and
   * implementation_config feeds apiImplementationConfig.
   */
  private val options: Options = Options.of("client_name", "sync_config",
      "search_config", "monetize_url_format", "privacy_policy_url", "terms_url",
      "search_url_format", "search_suggestions_url_format", "ad_server_url_format",
      "banner_advert_duration", "ikb_search_url_format", "implementation_config", "campaign_ids",
      "events", "overrides", "adverts_config", "advanced_tracking", "upgrade_config")

  /**
   * Despite its name, this one String adapter serves clientName and the seven other String
   * properties, on both read and write.
   */
  private val clientNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientName")

  private val syncConfigAdapter: JsonAdapter<ApiClientConfig.SyncConfig?> =
      moshi.adapter(ApiClientConfig.SyncConfig::class.java, emptySet(), "syncConfig")

  private val searchConfigAdapter: JsonAdapter<ApiClientConfig.SearchConfig?> =
      moshi.adapter(ApiClientConfig.SearchConfig::class.java, emptySet(), "searchConfig")

  /**
   * The boxed Integer type lets a JSON null come back as a Kotlin null instead of failing as a
   * primitive would.
   */
  private val bannerAdvertDurationAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "bannerAdvertDuration")

  private val apiImplementationConfigAdapter:
      JsonAdapter<ApiClientConfig.ApiImplementationConfig?> =
      moshi.adapter(ApiClientConfig.ApiImplementationConfig::class.java, emptySet(),
      "apiImplementationConfig")

  private val campaignIdsAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "campaignIds")

  private val eventsConfigAdapter: JsonAdapter<ApiClientConfig.EventsConfig?> =
      moshi.adapter(ApiClientConfig.EventsConfig::class.java, emptySet(), "eventsConfig")

  /**
   * Map values are ApiClientConfig objects themselves, resolved through Moshi for that type. An
   * override entry is therefore parsed with the same key table and may carry its own overrides.
   */
  private val overridesAdapter: JsonAdapter<Map<String, ApiClientConfig>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiClientConfig::class.java), emptySet(), "overrides")

  private val advertsConfigAdapter: JsonAdapter<ApiClientConfig.AdvertsConfig?> =
      moshi.adapter(ApiClientConfig.AdvertsConfig::class.java, emptySet(), "advertsConfig")

  private val advancedTrackingAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "advancedTracking")

  private val upgradeConfigAdapter: JsonAdapter<ApiClientConfig.UpgradeConfig?> =
      moshi.adapter(ApiClientConfig.UpgradeConfig::class.java, emptySet(), "upgradeConfig")

  /**
   * This caches the reflective default-arguments constructor. It is filled on the first fromJson
   * call that finds a key missing. Two threads racing here both look up the same signature and
   * store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<ApiClientConfig>? = null

  override fun toString(): String =
      buildString(37) { append("GeneratedJsonAdapter(ApiClientConfig)") }

  /**
   * The reader must be positioned at the start of a JSON object, because beginObject fails on
   * anything else. Exceptions from the delegates propagate unchanged and leave the reader partway
   * through the object.
   */
  public override fun fromJson(reader: JsonReader): ApiClientConfig {
    var clientName: String? = null
    var syncConfig: ApiClientConfig.SyncConfig? = null
    var searchConfig: ApiClientConfig.SearchConfig? = null
    var monetizeUrlFormat: String? = null
    var privacyPolicyUrl: String? = null
    var termsUrl: String? = null
    var searchUrlFormat: String? = null
    var searchSuggestionsUrlFormat: String? = null
    var adServerUrlFormat: String? = null
    var bannerAdvertDuration: Int? = null
    var ikbSearchUrlFormat: String? = null
    var apiImplementationConfig: ApiClientConfig.ApiImplementationConfig? = null
    var campaignIds: Map<String, String>? = null
    var eventsConfig: ApiClientConfig.EventsConfig? = null
    var overrides: Map<String, ApiClientConfig>? = null
    var advertsConfig: ApiClientConfig.AdvertsConfig? = null
    var advancedTracking: Boolean? = null
    var upgradeConfig: ApiClientConfig.UpgradeConfig? = null
    // Every bit starts set, and each branch clears the bit matching its options index. Example: a
    // body with only client_name and sync_config leaves 0xfffffffc, where bits 2 to 17 are still
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName does not consume an unknown name, so both calls are needed to step past the
          // name and its value before the next hasNext. Unknown keys are ignored rather than
          // rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          clientName = clientNameAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. An explicit null therefore
          // replaces the default with null, while an absent key keeps the default. A repeated key
          // is simply read again, and the last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          syncConfig = syncConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          searchConfig = searchConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          monetizeUrlFormat = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          privacyPolicyUrl = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          termsUrl = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          searchUrlFormat = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          searchSuggestionsUrlFormat = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          adServerUrlFormat = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          bannerAdvertDuration = bannerAdvertDurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          ikbSearchUrlFormat = clientNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          apiImplementationConfig = apiImplementationConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          campaignIds = campaignIdsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          eventsConfig = eventsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // An empty JSON object gives an empty map, while JSON null gives a null map. Either one
          // still clears bit 14.
          overrides = overridesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          advertsConfig = advertsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          advancedTracking = advancedTrackingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          upgradeConfig = upgradeConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 has bits 0 to 17 clear and every higher bit still set. The two values are equal
    // only when all eighteen keys were seen at least once.
    if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiClientConfig(
        clientName = clientName,
        syncConfig = syncConfig,
        searchConfig = searchConfig,
        monetizeUrlFormat = monetizeUrlFormat,
        privacyPolicyUrl = privacyPolicyUrl,
        termsUrl = termsUrl,
        searchUrlFormat = searchUrlFormat,
        searchSuggestionsUrlFormat = searchSuggestionsUrlFormat,
        adServerUrlFormat = adServerUrlFormat,
        bannerAdvertDuration = bannerAdvertDuration,
        ikbSearchUrlFormat = ikbSearchUrlFormat,
        apiImplementationConfig = apiImplementationConfig,
        campaignIds = campaignIds,
        eventsConfig = eventsConfig,
        overrides = overrides,
        advertsConfig = advertsConfig,
        advancedTracking = advancedTracking,
        upgradeConfig = upgradeConfig
      )
    } else {
      // The parameter list must match ApiClientConfig's primary constructor type for type, in
      // order, followed by the int mask and the marker type. Any change to the class's parameters
      // needs the same change here, or the lookup throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiClientConfig> = this.constructorRef ?:
          ApiClientConfig::class.java.getDeclaredConstructor(String::class.java,
          ApiClientConfig.SyncConfig::class.java, ApiClientConfig.SearchConfig::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          ApiClientConfig.ApiImplementationConfig::class.java, Map::class.java,
          ApiClientConfig.EventsConfig::class.java, Map::class.java,
          ApiClientConfig.AdvertsConfig::class.java, Boolean::class.javaObjectType,
          ApiClientConfig.UpgradeConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in mask0 makes that parameter take its declared default, so the local read
      // for it is ignored. Example: with only client_name present, mask0 is 0xfffffffe, so
      // clientName is used and the other seventeen parameters fall back to their defaults. The
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          clientName,
          syncConfig,
          searchConfig,
          monetizeUrlFormat,
          privacyPolicyUrl,
          termsUrl,
          searchUrlFormat,
          searchSuggestionsUrlFormat,
          adServerUrlFormat,
          bannerAdvertDuration,
          ikbSearchUrlFormat,
          apiImplementationConfig,
          campaignIds,
          eventsConfig,
          overrides,
          advertsConfig,
          advancedTracking,
          upgradeConfig,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ApiClientConfig?) {
    // A null top-level value is rejected. Callers that need to write null should wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their delegate, which writes a JSON null. With Moshi's
    // JsonWriter, the name then appears only if serializeNulls is enabled.
    writer.beginObject()
    writer.name("client_name")
    clientNameAdapter.toJson(writer, value.clientName)
    writer.name("sync_config")
    syncConfigAdapter.toJson(writer, value.syncConfig)
    writer.name("search_config")
    searchConfigAdapter.toJson(writer, value.searchConfig)
    writer.name("monetize_url_format")
    clientNameAdapter.toJson(writer, value.monetizeUrlFormat)
    writer.name("privacy_policy_url")
    clientNameAdapter.toJson(writer, value.privacyPolicyUrl)
    writer.name("terms_url")
    clientNameAdapter.toJson(writer, value.termsUrl)
    writer.name("search_url_format")
    clientNameAdapter.toJson(writer, value.searchUrlFormat)
    writer.name("search_suggestions_url_format")
    clientNameAdapter.toJson(writer, value.searchSuggestionsUrlFormat)
    writer.name("ad_server_url_format")
    clientNameAdapter.toJson(writer, value.adServerUrlFormat)
    writer.name("banner_advert_duration")
    bannerAdvertDurationAdapter.toJson(writer, value.bannerAdvertDuration)
    writer.name("ikb_search_url_format")
    clientNameAdapter.toJson(writer, value.ikbSearchUrlFormat)
    writer.name("implementation_config")
    apiImplementationConfigAdapter.toJson(writer, value.apiImplementationConfig)
    writer.name("campaign_ids")
    campaignIdsAdapter.toJson(writer, value.campaignIds)
    writer.name("events")
    eventsConfigAdapter.toJson(writer, value.eventsConfig)
    writer.name("overrides")
    overridesAdapter.toJson(writer, value.overrides)
    writer.name("adverts_config")
    advertsConfigAdapter.toJson(writer, value.advertsConfig)
    writer.name("advanced_tracking")
    advancedTrackingAdapter.toJson(writer, value.advancedTracking)
    writer.name("upgrade_config")
    upgradeConfigAdapter.toJson(writer, value.upgradeConfig)
    writer.endObject()
  }
}
