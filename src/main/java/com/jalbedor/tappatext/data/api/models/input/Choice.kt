package com.jalbedor.tappatext.data.api.models.input

import json.JsonModel
import json.JsonName

/**
 * Both fields are required; the adapter rejects a null or missing value for either.
 */
@JsonModel(generateAdapter = true)
data class Choice(
    @JsonName(name = "text") val text: String,
    @JsonName(name = "index") val index: Int,
)
