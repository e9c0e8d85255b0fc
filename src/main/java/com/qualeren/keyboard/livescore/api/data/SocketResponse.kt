package com.qualeren.keyboard.livescore.api.data

import com.qualeren.keyboard.livescore.api.model.LiveMatchModel

/** What the match feed socket reports: opened, a live match update, or an error. */
sealed class SocketResponse {
    object Open : SocketResponse()
    data class Success(val match: LiveMatchModel) : SocketResponse()
    data class Error(val error: Throwable) : SocketResponse()

    companion object {
        fun open(): SocketResponse = Open
        fun success(match: LiveMatchModel): SocketResponse = Success(match)
        fun error(error: Throwable): SocketResponse = Error(error)
    }
}
