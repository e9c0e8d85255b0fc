/*
 * Converts JalbedorTextPromptBody to and from JSON using five known names. fromJson reads values
 * into locals and uses a bit mask to track which optional properties appeared. If all four did, it
 * calls the constructor directly; otherwise it calls Kotlin's synthetic defaults constructor
 * through cached reflection so that absent properties get their declared defaults. toJson writes
 * every property, including nulls.
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalbedorTextPromptBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JalbedorTextPromptBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompt", "recompose", "params",
      "title", "campaignId")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val recomposeAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recompose")

  private val paramsAdapter: JsonAdapter<Params?> = moshi.adapter(Params::class.java, emptySet(),
      "params")

  /**
   * This adapter is also used for campaignId, since both are nullable strings.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var cachedConstructor: Constructor<JalbedorTextPromptBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JalbedorTextPromptBody)"

  override fun fromJson(reader: JsonReader): JalbedorTextPromptBody {
    var text: String? = null
    var recompose: Boolean? = null
    var params: Params? = null
    var title: String? = null
    var campaignId: String? = null
    // All bits start set, and reading an optional property clears its bit, from 1 for recompose
    // through 4 for campaignId, even when the JSON value is null. Bit 0 belongs to text, which has
    // no default, so it is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "prompt", reader)
        }
        1 -> {
          recompose = recomposeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          params = paramsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = titleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          campaignId = titleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has exactly bits 1 to 4 clear. For example, JSON with only "prompt" and "title"
    // leaves the mask at 0xfffffff7, so the reflective path runs and recompose, params and
    // campaignId take their defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return JalbedorTextPromptBody(
        text = text ?: throw Util.missingProperty("text", "prompt", reader),
        recompose = recompose,
        params = params,
        title = title,
        campaignId = campaignId
      )
    }

    // Some parameters with defaults are absent, so we must use the constructor with
    // default values and the mask.
    val localConstructor: Constructor<JalbedorTextPromptBody> = this.cachedConstructor ?: run {
      // The synthetic constructor takes the five properties, then the mask, then a marker argument
      // that is passed as null.
      val tmp =
          JalbedorTextPromptBody::class.java.getDeclaredConstructor(String::class.java,
              java.lang.Boolean::class.java, Params::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      tmp.also { this.cachedConstructor = it }
    }
    text?.let { 
      return localConstructor.newInstance(text, recompose, params, title, campaignId, mask0, null)
    }
    throw Util.missingProperty("text", "prompt", reader)
  }

  override fun toJson(writer: JsonWriter, value: JalbedorTextPromptBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt")
    textAdapter.toJson(writer, value.text)
    writer.name("recompose")
    recomposeAdapter.toJson(writer, value.recompose)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("campaignId")
    titleAdapter.toJson(writer, value.campaignId)
    writer.endObject()
  }
}
