/*
 * Reads and writes ApiSearchRequest as a JSON object with Moshi, sending all three string fields
 * through one shared string adapter. Reading matches each name against a fixed option list, skips
 * unknown keys, and fails at once if a field holds JSON null. After the object closes, it fails
 * again for any field that never appeared. Writing always emits all three keys in a fixed order.
 */
package com.qualeren.sdk.internal.framework.api.request

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class ApiSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSearchRequest>() {
	/**
	 * The option order fixes the indexes selectName returns: 0 is client_id, 1 is campaign_id and
	 * 2 is text.
	 */
	private val options: Options = Options.of("client_id", "campaign_id", "text")
	/**
	 * One adapter serves all three fields, and the last argument only names the property for error
	 * messages.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "clientId")

	public override fun fromJson(reader: JsonReader): ApiSearchRequest {
		var clientId: String?
		var campaignId: String?
		var text: String?
		var index: Int
		clientId = null
		campaignId = null
		text = null
		reader.beginObject()
		do {
			if (!reader.hasNext()) break
			// An index of -1 means the name is not in options, so both the name and its value are
			// skipped and the next hasNext sees the following key.
			index = reader.selectName(this.options)
			if (index == -1) {
				reader.skipName()
				reader.skipValue()
			} else if (index == 0) {
				// A repeated key overwrites the earlier value, because each branch just reassigns
				// its slot.
				clientId=this.stringAdapter.fromJson(reader)
				if (clientId == null) {
					throw Util.unexpectedNull("clientId", "client_id", reader)
				}
			} else if (index == 1) {
				campaignId=this.stringAdapter.fromJson(reader)
				if (campaignId == null) {
					throw Util.unexpectedNull("campaignId", "campaign_id", reader)
				}
			} else if (index == 2) {
				text=this.stringAdapter.fromJson(reader)
				if (text == null) {
					throw Util.unexpectedNull("text", "text", reader)
				}
			}
		} while (true)
		reader.endObject()
		// The checks run in the order clientId, campaignId, text, so only the first missing field
		// is reported. For example, {"text":"x"} fails on client_id.
		val readClientId: String? = clientId
		if (readClientId != null) {
			val readCampaignId: String? = campaignId
			if (readCampaignId != null) {
				val readText: String? = text
				if (readText != null) {
					return ApiSearchRequest (readClientId, readCampaignId, readText)
				} else {
					throw Util.missingProperty("text", "text", reader)
				}
			} else {
				throw Util.missingProperty("campaignId", "campaign_id", reader)
			}
		} else {
			throw Util.missingProperty("clientId", "client_id", reader)
		}
	}

	public override fun toJson(writer: JsonWriter, value: ApiSearchRequest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("client_id")
			this.stringAdapter.toJson(writer, value.clientId)
			writer.name("campaign_id")
			this.stringAdapter.toJson(writer, value.campaignId)
			writer.name("text")
			this.stringAdapter.toJson(writer, value.text)
			writer.endObject()
		}
	}

	public override fun toString(): String {
		return buildString(38) { append("GeneratedJsonAdapter(").append("ApiSearchRequest").append(')') }
	}
}
