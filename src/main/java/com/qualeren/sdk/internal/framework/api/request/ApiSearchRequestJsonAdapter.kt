package com.qualeren.sdk.internal.framework.api.request

import ha.H_2
import ha.s_2
import ha.w_2
import ha.z_2
import ia.e_2
import app.adapter.b_2

internal class ApiSearchRequestJsonAdapter(moshi: H_2) : s_2<ApiSearchRequest>() {
	/**
	 * The read loop's index branches follow this name order, so a reordering here needs matching
	 * branch changes.
	 */
	private val options: b_2 = b_2.P("client_id", "campaign_id", "text")
	private val stringAdapter: s_2<String> = moshi.b (java.lang.String::class.java, emptySet(), "clientId")

	public override fun a (reader: w_2): ApiSearchRequest {
		var clientId: String?
		var campaignId: String?
		var text: String?
		var index: Int
		clientId = null
		campaignId = null
		text = null
		reader.c ()
		do {
			if (!reader.l ()) break
			index = reader.L (this.options)
			// Index -1 means no name matched, and such entries never fail the read.
			if (index == -1) {
				reader.M ()
				reader.N()
			} else if (index == 0) {
				clientId=this.stringAdapter.a (reader)
				// An explicit null value throws at once, through a different error than a field
				// absent after the loop.
				if (clientId == null) {
					throw e_2.l ("clientId", "client_id", reader)
				}
			} else if (index == 1) {
				campaignId=this.stringAdapter.a (reader)
				if (campaignId == null) {
					throw e_2.l ("campaignId", "campaign_id", reader)
				}
			} else if (index == 2) {
				text=this.stringAdapter.a (reader)
				if (text == null) {
					throw e_2.l ("text", "text", reader)
				}
			}
		} while (true)
		reader.h ()
		// Absent fields are found only after the whole object is read, and clientId is checked
		// first.
		val readClientId: String? = clientId
		if (readClientId != null) {
			val readCampaignId: String? = campaignId
			if (readCampaignId != null) {
				val readText: String? = text
				if (readText != null) {
					return ApiSearchRequest (readClientId, readCampaignId, readText)
				} else {
					throw e_2.f ("text", "text", reader)
				}
			} else {
				throw e_2.f ("campaignId", "campaign_id", reader)
			}
		} else {
			throw e_2.f ("clientId", "client_id", reader)
		}
	}

	public override fun g(writer: z_2, value: ApiSearchRequest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.c ()
			writer.h("client_id")
			this.stringAdapter.g (writer, value.clientId)
			writer.h("campaign_id")
			this.stringAdapter.g (writer, value.campaignId)
			writer.h("text")
			this.stringAdapter.g (writer, value.text)
			writer.d ()
		}
	}

	public override fun toString(): String {
		return buildString(38) { append("GeneratedJsonAdapter(").append("ApiSearchRequest").append(')') }
	}
}
