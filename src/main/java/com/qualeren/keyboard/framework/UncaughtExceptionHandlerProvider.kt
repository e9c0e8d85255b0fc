/*
 * Installs a process-wide crash handler from a content provider, which Android creates during app
 * startup before Application.onCreate. onCreate wraps the previous default handler in
 * ErrorReportingHandler, and the query, insert, update, delete and type methods serve no data,
 * returning null or zero.
 */
package com.qualeren.keyboard.framework

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import app.keyboard.core.ErrorReportingHandler

class UncaughtExceptionHandlerProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Thread.setDefaultUncaughtExceptionHandler(
            ErrorReportingHandler(
                Thread.getDefaultUncaughtExceptionHandler()
            )
        )
        // Returning true tells the system the provider loaded.
        return true
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun query(
        uri: Uri, projection: Array<String?>?, selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }
}
