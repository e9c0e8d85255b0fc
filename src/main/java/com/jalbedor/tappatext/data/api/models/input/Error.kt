package com.jalbedor.tappatext.data.api.models.input

import json.JsonModel
import json.JsonName

/**
 * The error object is required when parsing; null or absent fails.
 */
@JsonModel(generateAdapter = true)
data class Error(
    @JsonName(name = "error") val error: ErrorInfo,
)
