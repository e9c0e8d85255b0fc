package com.qualeren.sdk.internal.repository.qa

/**
 * What a QA dump reports: [key] names the dump's file ("<key>.json", QaViewList.save); [action] is
 * the broadcast that asks for it (QaDumpRegistrar registers the three).
 */
enum class QaViewType(val key: String) {
    QUICKLINKS("quicklinks"),
    BRANDS("brands"),
    SUGGESTIONS("suggestions");

    val action: String
        get() = "com.qualeren.sdk.intent.action.DUMP_$name"
}
