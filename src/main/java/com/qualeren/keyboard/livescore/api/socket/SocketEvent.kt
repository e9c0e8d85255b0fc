package com.qualeren.keyboard.livescore.api.socket

import com.qualeren.keyboard.livescore.api.data.SocketResponse

/** The socket service hands out the listener's responses under this name. */
typealias SocketEvent = SocketResponse

/** A socket message that is not valid JSON. */
class SocketParseException : Exception("Unreadable socket message")
