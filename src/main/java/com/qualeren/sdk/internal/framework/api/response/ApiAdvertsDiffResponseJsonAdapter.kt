package com.qualeren.sdk.internal.framework.api.response

import ha.H_2
import ha.s_2
import ha.w_2
import ha.z_2
import ia.b_2

internal class ApiAdvertsDiffResponseJsonAdapter(moshi: H_2) : s_2<ApiAdvertsDiffResponse>() {
	/**
	 * Index 0 is delete and 1 is insert, matching the branches in the read loop.
	 */
	private val options: z2.b_2 = z2.b_2.P("delete", "insert")
	private val nullableArrayOfStringAdapter: s_2<Array<String>?> = moshi.b (b_2(java.lang.String::class.java), emptySet(), "deletes")
	private val nullableArrayOfApiAdvertAdapter: s_2<Array<ApiAdvert>?> = moshi.b (b_2(ApiAdvert::class.java), emptySet(), "inserts")

	public override fun a (reader: w_2): ApiAdvertsDiffResponse {
		var deletes: Array<String>?
		var inserts: Array<ApiAdvert>?
		var index: Int
		deletes = null
		inserts = null
		reader.c ()
		do {
			if (!reader.l ()) break
			index = reader.L (this.options)
			// Unmatched names never fail the read.
			if (index == -1) {
				reader.M ()
				reader.N()
			} else if (index == 0) {
				deletes=this.nullableArrayOfStringAdapter.a (reader)
			} else if (index == 1) {
				inserts=this.nullableArrayOfApiAdvertAdapter.a (reader)
			}
		} while (true)
		// Both fields are optional. A repeated name overwrites the earlier value.
		reader.h ()
		return ApiAdvertsDiffResponse (deletes, inserts)
	}

	public override fun g(writer: z_2, value: ApiAdvertsDiffResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			// Both names are written even when their arrays are null.
			writer.c ()
			writer.h("delete")
			this.nullableArrayOfStringAdapter.g (writer, value.deletes)
			writer.h("insert")
			this.nullableArrayOfApiAdvertAdapter.g (writer, value.inserts)
			writer.d ()
		}
	}

	public override fun toString(): String {
		return buildString(44) { append("GeneratedJsonAdapter(").append("ApiAdvertsDiffResponse").append(')') }
	}
}
