package app.factory

import app.messages.storage.MessageEntity
import app.messages.storage.MessageSender

/** Builds the AI's (robot's) chat messages. */
object MessageFactory {
    /** A robot message at [index] of [topicId], stamped now; its id is given by the table. */
    @JvmStatic
    fun createRobotEvent(index: Int, topicId: String, text: String): MessageEntity =
        MessageEntity(0, topicId, index, System.currentTimeMillis(), MessageSender.ROBOT, text)
}
