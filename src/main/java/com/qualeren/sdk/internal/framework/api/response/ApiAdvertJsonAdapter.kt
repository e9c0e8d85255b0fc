package com.qualeren.sdk.internal.framework.api.response

import Cd.f_2
import ha.H_2
import ha.s_2
import ha.w_2
import ha.z_2
import app.adapter.b_2

internal class ApiAdvertJsonAdapter(moshi: H_2) : s_2<ApiAdvert>() {
	/**
	 * Index branches in the read loop follow this order, so index 5 is valid_from and 12 is
	 * diffOperation.
	 */
	private val options: b_2 = b_2.P("uid", "external_id", "title", "description", "price", "valid_from", "valid_to", "root_domain", "image", "image_width", "image_height", "link", "diffOperation")
	private val nullableStringAdapter: s_2<String?> = moshi.b (java.lang.String::class.java, emptySet(), "uid")
	private val nullableLocalDateTimeAdapter: s_2<f_2?> = moshi.b (f_2::class.java, emptySet(), "validFrom")
	private val nullableIntAdapter: s_2<Int?> = moshi.b (java.lang.Integer::class.java, emptySet(), "imageWidth")

	public override fun a (reader: w_2): ApiAdvert {
		var uid: String?
		var externalId: String?
		var title: String?
		var description: String?
		var price: String?
		var validFrom: f_2?
		var validTo: f_2?
		var rootDomain: String?
		var image: String?
		var imageWidth: Int?
		var imageHeight: Int?
		var link: String?
		var diffOperation: String?
		var index: Int
		uid = null
		externalId = null
		title = null
		description = null
		price = null
		validFrom = null
		validTo = null
		rootDomain = null
		image = null
		imageWidth = null
		imageHeight = null
		link = null
		diffOperation = null
		reader.c ()
		do {
			if (!reader.l ()) break
			index = reader.L (this.options)
			// Unmatched names never fail the read, so fields the model lacks are tolerated.
			if (index == -1) {
				reader.M ()
				reader.N()
			} else if (index == 0) {
				uid=this.nullableStringAdapter.a (reader)
			} else if (index == 1) {
				externalId=this.nullableStringAdapter.a (reader)
			} else if (index == 2) {
				title=this.nullableStringAdapter.a (reader)
			} else if (index == 3) {
				description=this.nullableStringAdapter.a (reader)
			} else if (index == 4) {
				price=this.nullableStringAdapter.a (reader)
			} else if (index == 5) {
				validFrom=this.nullableLocalDateTimeAdapter.a (reader)
			} else if (index == 6) {
				validTo=this.nullableLocalDateTimeAdapter.a (reader)
			} else if (index == 7) {
				rootDomain=this.nullableStringAdapter.a (reader)
			} else if (index == 8) {
				image=this.nullableStringAdapter.a (reader)
			} else if (index == 9) {
				imageWidth=this.nullableIntAdapter.a (reader)
			} else if (index == 10) {
				imageHeight=this.nullableIntAdapter.a (reader)
			} else if (index == 11) {
				link=this.nullableStringAdapter.a (reader)
			} else if (index == 12) {
				diffOperation=this.nullableStringAdapter.a (reader)
			}
		} while (true)
		// No field is required, so absent names stay null. A name repeated in the input overwrites
		// the earlier value.
		reader.h ()
		return ApiAdvert (uid, externalId, title, description, price, validFrom, validTo, rootDomain, image, imageWidth, imageHeight, link, diffOperation)
	}

	public override fun g(writer: z_2, value: ApiAdvert?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			// All thirteen names go to the writer in option order, whatever their values.
			writer.c ()
			writer.h("uid")
			this.nullableStringAdapter.g (writer, value.uid)
			writer.h("external_id")
			this.nullableStringAdapter.g (writer, value.externalId)
			writer.h("title")
			this.nullableStringAdapter.g (writer, value.title)
			writer.h("description")
			this.nullableStringAdapter.g (writer, value.description)
			writer.h("price")
			this.nullableStringAdapter.g (writer, value.price)
			writer.h("valid_from")
			this.nullableLocalDateTimeAdapter.g (writer, value.validFrom)
			writer.h("valid_to")
			this.nullableLocalDateTimeAdapter.g (writer, value.validTo)
			writer.h("root_domain")
			this.nullableStringAdapter.g (writer, value.rootDomain)
			writer.h("image")
			this.nullableStringAdapter.g (writer, value.image)
			writer.h("image_width")
			this.nullableIntAdapter.g (writer, value.imageWidth)
			writer.h("image_height")
			this.nullableIntAdapter.g (writer, value.imageHeight)
			writer.h("link")
			this.nullableStringAdapter.g (writer, value.link)
			writer.h("diffOperation")
			this.nullableStringAdapter.g (writer, value.diffOperation)
			writer.d ()
		}
	}

	public override fun toString(): String {
		return buildString(31) { append("GeneratedJsonAdapter(").append("ApiAdvert").append(')') }
	}
}
