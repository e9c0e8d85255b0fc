package com.jalbedor.tappatext.data.api.models.input

import json.JsonModel
import json.JsonName

/**
 * result is required, so parsing fails when it is null or absent.
 */
@JsonModel(generateAdapter = true)
data class JalbedorTextPromptResponse(
    @JsonName(name = "result") val result: Result,
)
