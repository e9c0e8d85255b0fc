/*
 * Converts ApiProductScore to and from a JSON object with numeric "name", "root_domain" and
 * "keywords". fromJson clears one mask bit for each key it sees. It then calls the primary
 * constructor if all three keys were present, or else reflectively calls the defaults constructor,
 * cached in a volatile field, so missing keys take their declared defaults. toJson always writes
 * all three keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiProductScoreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiProductScore>() {
  /**
   * Key order fixes the indexes selectName returns: 0 is name, 1 is root_domain and 2 is keywords,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "root_domain", "keywords")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "name")

  /**
   * Volatile so a constructor cached by one thread is seen by other threads; two threads racing
   * only repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<ApiProductScore>? = null

  override fun fromJson(reader: JsonReader): ApiProductScore {
    // 0.0 is only a placeholder: when a key is missing its mask bit stays set and the defaults
    // constructor uses the declared default instead of this value.
    var name: Double? = 0.0
    var rootDomain: Double? = 0.0
    var keywords: Double? = 0.0
    // One bit per defaulted parameter; a cleared bit means the value was read from the JSON
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, unlike a missing key, which falls back to the
          // default.
          name = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          rootDomain = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootDomain",
              "root_domain", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          keywords = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bits 0, 1 and 2 leaves 0xfffffff8, so this matches only when all
    // three keys were read.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiProductScore(
          name = name as Double,
          rootDomain = rootDomain as Double,
          keywords = keywords as Double
      )
    }

    // Reflectively invoke the synthetic defaults constructor. Use a local variable to get a
    // temporary local reference to the constructor that might be initialized off of the main thread
    // and cached.
    @Suppress("LocalVariableName")
    val localConstructor: Constructor<ApiProductScore> = cachedConstructor ?:
            ApiProductScore::class.java.getDeclaredConstructor(Double::class.java,
            Double::class.java, Double::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // With only "name" present the mask is 0xfffffffe, so bits 1 and 2 tell the constructor to use
    // the defaults for rootDomain and keywords; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        rootDomain,
        keywords,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductScore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    doubleAdapter.toJson(writer, value_.name)

    writer.name("root_domain")
    doubleAdapter.toJson(writer, value_.rootDomain)

    writer.name("keywords")
    doubleAdapter.toJson(writer, value_.keywords)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ApiProductScore").append(")")
  }
}
