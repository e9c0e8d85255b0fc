package com.qualeren.keyboard.livescore.api.data

/** The server closed the match feed socket. */
class SocketAbortedException : Exception("Socket closed by the server")
