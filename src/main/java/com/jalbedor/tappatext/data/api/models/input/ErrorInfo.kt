package com.jalbedor.tappatext.data.api.models.input

import json.JsonModel
import json.JsonName

/**
 * message is required and non-null; a JSON null fails parsing.
 */
@JsonModel(generateAdapter = true)
data class ErrorInfo(
    @JsonName(name = "message") val message: String,
)
