package app.chat2

/** What the chat presenter tells its screen once (the [ChatScreenAction] markers). */
interface ChatScreenEvent
