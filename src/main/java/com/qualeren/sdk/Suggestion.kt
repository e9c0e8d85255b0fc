package com.qualeren.sdk

/**
 * One search suggestion: the text offered for the typed query.
 */
data class Suggestion(val text: String)
