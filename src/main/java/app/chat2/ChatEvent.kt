package app.chat2

/** One-off signals from the chat presenter to its screen. */
enum class ChatEvent { SYNC, NOTIFY, CHANGED, RESET, STOP }
