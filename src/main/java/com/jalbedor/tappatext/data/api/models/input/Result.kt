package com.jalbedor.tappatext.data.api.models.input

import json.JsonModel
import json.JsonName

/**
 * Both fields are required; choices may be empty but not null.
 */
@JsonModel(generateAdapter = true)
data class Result(
    @JsonName(name = "choices") val choices: List<Choice>,
    @JsonName(name = "usage") val usage: Usage,
)
