/*
 * Reads and writes ApiAdvertsDiffResponse as a JSON object with two array fields through Moshi.
 * Each array goes through an adapter built for the Java array type. The insert array's elements
 * are resolved through Moshi as ApiAdvert, so each advert is parsed by ApiAdvertJsonAdapter.
 * Absent keys leave the arrays null, and unknown keys are skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.GenericArrayTypeImpl

internal class ApiAdvertsDiffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAdvertsDiffResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("delete", "insert")
	/**
	 * GenericArrayTypeImpl describes String[] so Moshi builds an array adapter, which also accepts
	 * a JSON null as a null array.
	 */
	private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(GenericArrayTypeImpl(java.lang.String::class.java), emptySet(), "deletes")
	private val nullableArrayOfApiAdvertAdapter: JsonAdapter<Array<ApiAdvert>?> = moshi.adapter(GenericArrayTypeImpl(ApiAdvert::class.java), emptySet(), "inserts")

	public override fun fromJson(reader: JsonReader): ApiAdvertsDiffResponse {
		var deletes: Array<String>?
		var inserts: Array<ApiAdvert>?
		var index: Int
		deletes = null
		inserts = null
		reader.beginObject()
		do {
			if (!reader.hasNext()) break
			index = reader.selectName(this.options)
			if (index == -1) {
				reader.skipName()
				reader.skipValue()
			} else if (index == 0) {
				deletes=this.nullableArrayOfStringAdapter.fromJson(reader)
			} else if (index == 1) {
				inserts=this.nullableArrayOfApiAdvertAdapter.fromJson(reader)
			}
		} while (true)
		reader.endObject()
		// Either array may be null here. For example, {"insert":[]} gives deletes null and inserts
		// empty.
		return ApiAdvertsDiffResponse (deletes, inserts)
	}

	public override fun toJson(writer: JsonWriter, value: ApiAdvertsDiffResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("delete")
			this.nullableArrayOfStringAdapter.toJson(writer, value.deletes)
			writer.name("insert")
			this.nullableArrayOfApiAdvertAdapter.toJson(writer, value.inserts)
			writer.endObject()
		}
	}

	public override fun toString(): String {
		return buildString(44) { append("GeneratedJsonAdapter(").append("ApiAdvertsDiffResponse").append(')') }
	}
}
