package app.chat2

import app.chat.ChatRepository
import app.chat.NoInternetException
import app.chat.RequestLimitException
import app.chat.SessionLimitException
import app.messages.storage.MessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The AI chat screen's presenter: the list of messages, the prompt (up to [MAX_PROMPT_LENGTH]
 * characters), the clear-chat button and the "no internet" / "session limit" errors.
 */
class ChatPresenter(@JvmField val repository: ChatRepository) {
    @JvmField val _state = MutableStateFlow(ChatScreenState())
    @JvmField val state = _state
    @JvmField val events = MutableSharedFlow<ChatScreenEvent>(extraBufferCapacity = 16)
    @JvmField val messageStore = MessageStore()
    @JvmField var notifyEnabled = true
    /** The chat's analytics (the messages' repository reports to the same). */
    @JvmField val analytics = repository.messageRepository.analytics
    /** Where the screen's actions run: the main thread, cancelled when the chat closes. */
    @JvmField val dispatcher = Dispatchers.Main
    @JvmField val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /** Where the screen starts the chat (session and history) and watches its answers. */
    @JvmField val startDispatcher = dispatcher
    @JvmField val watchDispatcher = dispatcher
    /** The chat session: its topic model keeps the topic and the time the chat closed. */
    @JvmField val session = repository.messageRepository
    @JvmField val topicModel = repository.messageRepository.topicModel
    /** The chat's input field has the focus. */
    @JvmField var inputFocused = false
    /** The list is dragged up over the keys. */
    @JvmField var running = false

    /** The input field took or lost the focus. */
    fun onInputFocusChanged(focused: Boolean) {
        inputFocused = focused
        scope.launch(dispatcher) { FlagSyncCoroutine(this@ChatPresenter, focused)() }
    }

    /** The keyboard's send action: the prompt goes out and, once accepted, the field empties. */
    fun onSend(text: String): Job = scope.launch(dispatcher) {
        if (submit(text)) events.emit(ChatEvent.SUBMITTED)
    }

    /** The clear-chat button: the screen asks to confirm first. */
    fun onClearChatClicked(): Job = scope.launch(dispatcher) { events.emit(ChatEvent.CONFIRM_CLEAR) }

    /** Clear chat confirmed. */
    fun onClearChatConfirmed(): Job = scope.launch(dispatcher) { clearChat() }

    fun onRecomposeClicked(): Job = scope.launch(dispatcher) { recompose() }

    /** The pending reply row's hint. */
    fun onHintChanged(hint: String): Job = scope.launch(dispatcher) { UpdateHintCoroutine(this@ChatPresenter, hint)() }

    /** A text selector (copy, paste above...) was chosen on a message. */
    fun onTextSelectorAction(action: Any) {
        analytics.dispatch(app.tracking.AnalyticsEvent("openai_text_selector", 0).apply { put("name", action.toString()) }, false)
    }

    /** The list shows a new set of entries: it scrolls to the last one. */
    fun onChatListUpdated(): Job = scope.launch(dispatcher) { events.emit(ChatEvent.CHANGED) }

    fun onListExpanded(): Job {
        running = true
        return scope.launch(dispatcher) { ProcessStateCoroutine(this@ChatPresenter)() }
    }

    fun onListCollapsed(): Job {
        running = false
        return scope.launch(dispatcher) { ResetChatCoroutine(this@ChatPresenter)() }
    }

    /** Stops a running answer (the screen's "paste above" does this before pasting). */
    fun stop(): Job = scope.launch(dispatcher) { StopCoroutine(this@ChatPresenter)() }

    /** Rebuilds the screen state from the message store. */
    fun refresh() {
        val entries = messageStore.entries
        // The clear button shows once the chat holds more than the greeting.
        val clearButton = if (entries.size > 1) VisibleClearChatButton(state.value.submitEnabled) else HiddenClearChatButton.INSTANCE
        state.value = ChatScreenState.copy(state.value, entries, false, null, clearButton, null, false, 0x36)
    }

    /** Opens the chat: the session and its history. */
    suspend fun start() {
        repository.open().onSuccess { messageStore.populate(it) }.onFailure { fail(it) }
        refresh()
    }

    /** Sends the prompt; false when it is blank or longer than the limit. */
    suspend fun submit(text: String): Boolean {
        if (text.isBlank() || text.length > MAX_PROMPT_LENGTH || !state.value.submitEnabled) return false
        setBusy(true)
        repository.setHint(TYPING_HINT)
        val result = repository.send(text.trim())
        repository.setHint("")
        result.onFailure { fail(it) }.onSuccess { clearError() }
        repository.getMessages().onSuccess { messageStore.populate(it) }
        setBusy(false)
        return result.isSuccess
    }

    suspend fun recompose() {
        setBusy(true)
        repository.recompose().onFailure { fail(it) }.onSuccess { clearError() }
        repository.getMessages().onSuccess { messageStore.populate(it) }
        setBusy(false)
    }

    suspend fun clearChat() {
        ClearChatCoroutine(this)()
        clearError()
        refresh()
        events.emit(ChatEvent.RESET)
    }

    fun setBusy(busy: Boolean) {
        state.value = ChatScreenState.copy(state.value, null, false, null, null, null, !busy, 0x1f)
        refresh()
    }

    private fun clearError() {
        state.value = ChatScreenState.copy(state.value, null, false, null, null, ErrorState(false, null), false, 0x2f)
    }

    private fun fail(error: Throwable) {
        val unavailable = when (error) {
            is NoInternetException -> QuickLinkViewType.NO_INTERNET
            is SessionLimitException, is RequestLimitException -> QuickLinkViewType.SESSION_LIMIT
            else -> null
        }
        state.value = ChatScreenState.copy(state.value, null, false, null, null, ErrorState(true, unavailable), false, 0x2f)
    }

    /** The messages shown, for the screen's list. */
    val messages: List<MessageEntity> get() = messageStore.entries.map { (it as MessageEntry).message }

    companion object {
        const val MAX_PROMPT_LENGTH = 1000
        const val TYPING_HINT = "…"
    }
}
