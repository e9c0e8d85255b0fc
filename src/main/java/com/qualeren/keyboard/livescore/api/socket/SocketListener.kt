/*
 * Turns OkHttp WebSocket callbacks into SocketResponse events on a shared flow that collectors
 * observe. Each callback launches a coroutine on a scope built from the given dispatcher and emits
 * one event there: open on connect, mapped match models for incoming text, and errors for parse
 * failures, the peer closing and transport failure. The isOpen flag is set on open and cleared on
 * closing or failure. Because the flow has no replay, events emitted while nothing collects are
 * not delivered later.
 */
package com.qualeren.keyboard.livescore.api.socket

import com.qualeren.keyboard.livescore.api.data.LiveMatchDTO
import com.qualeren.keyboard.livescore.api.data.MatchTypeDTO
import com.qualeren.keyboard.livescore.api.data.SocketAbortedException
import com.qualeren.keyboard.livescore.api.data.SocketResponse
import com.qualeren.keyboard.livescore.api.model.LiveMatchModel

import okhttp3.internal.ws.RealWebSocket

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope

import com.qualeren.keyboard.logging.Logger

import com.google.gson.Gson
import com.google.gson.JsonParseException

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SocketListener constructor(ioDispatcher: CoroutineDispatcher) : WebSocketListener() {

    /**
     * Set only by the callbacks below: true after onOpen, false after onClosing or onFailure.
     */
    var isOpen: Boolean = false

    /**
     * A default MutableSharedFlow has no buffer, so emit suspends until current collectors take
     * the value, which is why each emit runs in a launched coroutine rather than on the callback
     * thread.
     */
    private val _socketEventFlow = MutableSharedFlow<SocketResponse>()
    val socketEventFlow: SharedFlow<SocketResponse> = _socketEventFlow.asSharedFlow()

    private val coroutineScope = CoroutineScope(ioDispatcher)

    val gson = Gson()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logger.d("Socket connection: onOpen: $response")
        isOpen = true
        coroutineScope.launch {
            _socketEventFlow.emit(
                SocketResponse.open()
            )
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Logger.d("Socket connection: onMessage: $text")
        try {
            // Only JsonParseException is turned into an error event; parsed DTOs are mapped with
            // LiveMatchModel.fromDTO before emission.
            val liveMatchDTO = gson.fromJson(text, LiveMatchDTO::class.java)
            // Pong and match-event messages are not forwarded
            if (liveMatchDTO.type != MatchTypeDTO.PONG && liveMatchDTO.type != MatchTypeDTO.MATCH_EVENT) {
                coroutineScope.launch {
                    _socketEventFlow.emit(
                        SocketResponse.success(LiveMatchModel.fromDTO(liveMatchDTO))
                    )
                }
            }
        } catch (e: JsonParseException) {
            coroutineScope.launch {
                _socketEventFlow.emit(
                    SocketResponse.error(SocketParseException())
                )
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logger.d("Socket connection: onClosing: $code $reason")
        coroutineScope.launch {
            _socketEventFlow.emit(
                SocketResponse.error(
                    SocketAbortedException()
                )
            )
        }
        (webSocket as RealWebSocket).close(1000, null)
        isOpen = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.d("Socket connection: onFailure: $t")
        // The throwable is forwarded unchanged as the error payload.
        coroutineScope.launch {
            _socketEventFlow.emit(
                SocketResponse.error(
                    t
                )
            )
        }
        isOpen = false
    }

}
