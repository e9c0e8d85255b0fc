/*
 * Keeps one OkHttp WebSocket to the live-score feed and sends it Gson-encoded SocketRequestDTO
 * commands through sendMessage. Callers begin with startSocket(), which tears down any earlier
 * socket and returns the new listener's event flow. The listener's isOpen flag gates pinging.
 * Removal timers run under one SupervisorJob, so rescheduling and stopSocket can cancel them
 * together.
 */
package com.qualeren.keyboard.livescore.api.service

import com.google.gson.Gson
import com.qualeren.keyboard.livescore.api.data.SocketRequestDTO
import com.qualeren.keyboard.livescore.api.socket.SocketEvent
import com.qualeren.keyboard.livescore.api.socket.SocketListener
import com.qualeren.keyboard.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class LiveScoreSocketApiService(
    private val ioDispatcher: CoroutineDispatcher,
    private val okHttpClient: OkHttpClient,
) {

    private val gson = Gson()

    private var webSocket: WebSocket? = null
    private var socketListener: SocketListener? = null
    /**
     * Parent of every removal-timer coroutine; as a SupervisorJob it is not itself cancelled by
     * cancelChildren, so the scope stays usable after a timer is replaced.
     */
    private val timerJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(timerJob + ioDispatcher)
    /**
     * Seconds of the currently scheduled timer; 0 means none, so a request for 0 seconds is
     * ignored until stopSocket resets it.
     */
    private var timeLeft: Long = 0

    private fun createWebSocket(socketListener: SocketListener) {
        this.socketListener = socketListener
        val request = Request.Builder()
            .url(System.getProperty("livescore.socket.url") ?: "wss://match-feed.example/")
            .build()
        val realWebSocket = okHttpClient.newWebSocket(request, socketListener)
        webSocket = realWebSocket
    }

    private fun sendMessage(message: String) {
        Logger.d("Socket connection: sendMessage: $message")
        webSocket?.send(message)
    }

    private fun sendPing() {
        if (socketListener?.isOpen == true) {
            val socketRequestDTO = SocketRequestDTO(type = "PING")
            val message = gson.toJson(socketRequestDTO)
            sendMessage(message)
        }
    }

    private suspend fun startSocket(socketListener: SocketListener, delay: Boolean = false) {
        if (delay) {
            delay(10_000L)
        }
        createWebSocket(socketListener)
    }

    suspend fun scheduleOrUpdateRemovalTimer(seconds: Long) {
        // Only reschedule the removal timer when the time changes
        if (timeLeft != seconds) {
            timeLeft = seconds
            // Cancel all existing timers in this job
            timerJob.cancelChildren(CancellationException("Updated timer"))
            // Example: calling with 60 and then 60 again keeps the first timer, while calling with
            // 45 cancels it and stops the socket 45 seconds from then.
            coroutineScope.launch {
                Logger.d("Socket connection: scheduled removal timer in : $seconds seconds")
                val timeMillis = TimeUnit.SECONDS.toMillis(seconds)
                delay(timeMillis)
                stopSocket()
            }.invokeOnCompletion { throwable ->
                if (throwable != null && throwable is CancellationException) {
                    val message = "Socket connection: canceled removal timer with cause : ${throwable.message}"
                    Logger.d(message)
                }
            }
        }
    }

    suspend fun startPing() {
        // Loops until the listener closes or is cleared, sleeping before each ping, so the first
        // one goes out 30 seconds after the call; the caller stays suspended for the whole
        // connection.
        while (socketListener?.isOpen == true) {
            delay(PING_INTERVAL_MS) // 30 seconds in milliseconds
            sendPing()
        }
    }

    fun getLiveNow() {
        val socketRequestDTO = SocketRequestDTO(type = "LIVENOW")
        val message = gson.toJson(socketRequestDTO)
        sendMessage(message)
    }

    fun stopSocket() {
        // Exceptions during teardown are swallowed, so callers never see a failure from stopping.
        runCatching {
            webSocket?.close(NORMAL_CLOSURE_STATUS, "Connection closed")
            webSocket = null
            socketListener = null
            // Beyond the socket, this cancels every call on the client and drops its pooled
            // connections.
            okHttpClient.dispatcher.cancelAll()
            okHttpClient.connectionPool.evictAll()
            timerJob.cancelChildren(CancellationException("Stopped timer"))
            timeLeft = 0L
        }
    }

    fun subscribeToMatch(matchId: Int) {
        val socketRequestDTO = SocketRequestDTO(
            type = "SUBSCRIBE",
            matchId = matchId,
        )
        val message = gson.toJson(socketRequestDTO)
        sendMessage(message)
    }

    suspend fun startSocket(): Flow<SocketEvent> {
        // A leftover socket or listener means a reconnect, so it is stopped first and the new
        // connection waits 10 seconds; a first start connects at once.
        val shouldDelay = webSocket != null || socketListener != null
        if (shouldDelay) stopSocket()
        val socketListener = SocketListener(ioDispatcher)
        startSocket(socketListener, shouldDelay)
        return socketListener.socketEventFlow
    }

    companion object {
        const val PING_INTERVAL_MS = 30_000L // 30 seconds
        const val NORMAL_CLOSURE_STATUS = 1000
    }
}
