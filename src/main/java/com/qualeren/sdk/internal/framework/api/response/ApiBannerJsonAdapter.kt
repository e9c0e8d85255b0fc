package com.qualeren.sdk.internal.framework.api.response

import ha.H_2
import ha.s_2
import ha.w_2
import ha.z_2
import app.adapter.b_2

internal class ApiBannerJsonAdapter(moshi: H_2) : s_2<ApiBanner>() {
	/**
	 * The branch indices in the read loop follow this order, so 1 is created_at and 5 is
	 * diffOperation.
	 */
	private val options: b_2 = b_2.P("uid", "created_at", "name", "imageUrl", "link", "diffOperation")
	private val nullableStringAdapter: s_2<String?> = moshi.b (java.lang.String::class.java, emptySet(), "uid")
	/**
	 * A boxed Long lets an absent created_at stay null.
	 */
	private val nullableLongAdapter: s_2<Long?> = moshi.b (Long::class.javaObjectType, emptySet(), "createdAt")

	public override fun a (reader: w_2): ApiBanner {
		var uid: String?
		var createdAt: Long?
		var name: String?
		var imageUrl: String?
		var link: String?
		var diffOperation: String?
		var index: Int
		uid = null
		createdAt = null
		name = null
		imageUrl = null
		link = null
		diffOperation = null
		reader.c ()
		do {
			if (!reader.l ()) break
			index = reader.L (this.options)
			// Unmatched names never fail the read.
			if (index == -1) {
				reader.M ()
				reader.N()
			} else if (index == 0) {
				uid=this.nullableStringAdapter.a (reader)
			} else if (index == 1) {
				createdAt=this.nullableLongAdapter.a (reader)
			} else if (index == 2) {
				name=this.nullableStringAdapter.a (reader)
			} else if (index == 3) {
				imageUrl=this.nullableStringAdapter.a (reader)
			} else if (index == 4) {
				link=this.nullableStringAdapter.a (reader)
			} else if (index == 5) {
				diffOperation=this.nullableStringAdapter.a (reader)
			}
		} while (true)
		// No field is required. A repeated name overwrites the earlier value.
		reader.h ()
		return ApiBanner (uid, createdAt, name, imageUrl, link, diffOperation)
	}

	public override fun g(writer: z_2, value: ApiBanner?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			// All six names are written in option order, null values included.
			writer.c ()
			writer.h("uid")
			this.nullableStringAdapter.g (writer, value.uid)
			writer.h("created_at")
			this.nullableLongAdapter.g (writer, value.createdAt)
			writer.h("name")
			this.nullableStringAdapter.g (writer, value.name)
			writer.h("imageUrl")
			this.nullableStringAdapter.g (writer, value.imageUrl)
			writer.h("link")
			this.nullableStringAdapter.g (writer, value.link)
			writer.h("diffOperation")
			this.nullableStringAdapter.g (writer, value.diffOperation)
			writer.d ()
		}
	}

	public override fun toString(): String {
		return buildString(31) { append("GeneratedJsonAdapter(").append("ApiBanner").append(')') }
	}
}
