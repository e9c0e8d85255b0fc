package com.qualeren.sdk.internal.framework.api.response

/**
 * One entry of a sync diff: the row's uid and whether it is inserted or deleted
 * ("insert"/"delete").
 */
interface DiffItem {
    val uid: String?
    val diffOperation: String?
}
