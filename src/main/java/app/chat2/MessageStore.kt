package app.chat2

import app.messages.storage.MessageEntity

/**
 * The messages the chat list shows, in message order. The pending reply row (highest index) shows
 * only while it holds text (the "typing" hint).
 */
class MessageStore {
    private val messages = ArrayList<MessageEntity>()

    /** The last stored message, kept to tell whether a new answer came in. */
    var saved: MessageEntity? = null
        private set

    val entries: List<ListEntry>
        get() = messages.filter { it.index != Int.MAX_VALUE || it.text.isNotEmpty() }
            .sortedWith(compareBy({ it.index }, { it.timestamp }))
            .map { MessageEntry(VIEW_TYPE, it.index, it, true) }

    /** Runs [block] on this store; [notify] is kept for callers that want the screen told at once. */
    fun update(notify: Boolean, block: MessageStore.() -> Unit) = block()

    fun populate(entities: List<MessageEntity>) {
        messages.clear()
        messages += entities
    }

    fun append(entity: MessageEntity?) {
        if (entity != null && messages.none { it.id == entity.id && it.id != 0 }) messages += entity
    }

    fun save(entity: MessageEntity?) {
        saved = entity
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
