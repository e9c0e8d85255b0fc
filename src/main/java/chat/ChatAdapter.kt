/*
 * Feeds a RecyclerView with chat rows: robot replies, a loading placeholder while a robot reply is
 * pending, user messages and topic markers. getItemViewType maps each ListEntry to one of four
 * view-type ids, onCreateViewHolder builds the matching holder, and onBindViewHolder styles it
 * from the KeyboardBackgrounds palette and starts any animations. Those animations are stored in
 * the holder's ViewAnimations, so a later rebind or onViewRecycled can cancel them. Robot, loading
 * and user holders all inflate the same ChatItemBinding layout and switch its parts' visibility
 * per type. seenMessageIds is filled from the first non-empty list and from each user bind, and it
 * decides whether a user message fades in.
 */
package chat

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hint.AnimatableHolder
import app.hint.ChatAnimator
import animation.ViewAnimations
import bindings.ActivationState
import com.qualeren.sdk.internal.ImageUrlUtils
import databinding.ChatItemBinding
import app.search.SearchResultDiffCallback
import app.chat2.ClipboardEntryAction
import app.chat2.KeyboardBackgrounds
import app.chat2.ListEntry
import app.chat2.MessageEntry
import app.chat2.TopicEntry
import linkify.applyClickableLinks
import app.core.LinkOpener
import app.core.SelectionActionCallback
import app.messages.storage.MessageSender
import views.tintBackground

/**
 * The callbacks are handed on to holders or invoked from click listeners; copyListener and
 * feedbackListener receive the bound ListEntry, recomposeListener takes no argument, and
 * animationScheduler goes only to each robot holder's ChatAnimator.
 */
class ChatAdapter(
    private val styles: KeyboardBackgrounds,
    private val linkNavigator: LinkOpener,
    private val recomposeListener: () -> Unit,
    private val copyListener: ClipboardEntryAction,
    private val feedbackListener: ClipboardEntryAction,
    private val retryListener: (Any) -> Unit,
    private val animationScheduler: (String) -> Unit,
) : ListAdapter<ListEntry, RecyclerView.ViewHolder>(SearchResultDiffCallback(1)) {

    /**
     * Contains a set of ids which messages have been seen by user before. This helps
     * us choose whether to play animation to reveal message or not
     */
    private val seenMessageIds = mutableSetOf<Int>()

    /**
     * Dispatches on the holder's runtime type, which onCreateViewHolder chose from
     * getItemViewType, so each branch casts the item to the entry type that view type implies.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        // A holder type not listed here throws IllegalArgumentException.
        when (holder) {
            is MessageHolder -> {
                val entry = item as MessageEntry
                val message = entry.message

                val text = message.text
                // Scans the whole current list on every bind to find the newest robot message;
                // with entries A(robot), B(user), C(robot), only C gets the avatar and tail.
                val previous = currentList.filterIsInstance<MessageEntry>()
                    .findLast { it.message.sender == MessageSender.ROBOT }

                // Only the latest robot message shows the avatar and the tail
                val multiSpeaker = previous != null && item.id == previous.id

                val isFinished = entry.finished
                // Both lambdas pass the bound entry itself to the ClipboardEntryAction, so the
                // listener sees which row was clicked.
                val onUserFeedbackListener = { copyListener.invoke(item) }
                val onFeedbackDoneListener = { feedbackListener.invoke(item) }
                val messageEntry = currentList.filterIsInstance<MessageEntry>()

                // True only when the list holds exactly two MessageEntry items and this message's
                // index equals Int.MAX_VALUE; only that case takes the reveal path below.
                val isFirstRobotMessage = messageEntry.size == 2 && message.index == Int.MAX_VALUE

                val binding = holder.binding
                val style = holder.styles
                val messageText = binding.messageText
                val hintText = binding.hintText
                val userTail = binding.userTail
                val robotTail = binding.robotTail
                val robotAvatar = binding.robotAvatar
                val bubble = binding.messageBubble
                // Recycled views keep the layout params of their previous binding, so the width is
                // reset on every bind.
                messageText.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
                messageText.text = text
                messageText.setTextColor(style.palette().onBackgroundColor())
                // SelectionActionCallback gets lambdas that cancel this holder's animations, clear
                // focus, and hide or show the hint; when each one runs is decided inside
                // SelectionActionCallback.
                val onSelectionStarted = { holder.animations.cancel() }
                val onSelectionFinished = { holder.binding.messageText.clearFocus() }
                val showHint = { holder.binding.hintText.alpha = 1.0f }
                val hideHint = { holder.binding.hintText.alpha = 0.0f }
                messageText.customSelectionActionModeCallback =
                    SelectionActionCallback(onSelectionStarted, onSelectionFinished, hideHint, showHint, messageText)
                messageText.applyClickableLinks(style.palette().onBackgroundColor(), holder.linkNavigator::openLink)
                // Selection is switched off during binding and switched back on in a posted
                // runnable, so it is only re-enabled after the current pass of the main message
                // queue.
                messageText.setTextIsSelectable(false)
                messageText.post { messageText.setTextIsSelectable(true) }
                val padding = holder.bubblePadding
                // In the ConstraintLayout root, a width of 0 means the bubble is sized by its
                // constraints.
                bubble.updateLayoutParams { width = 0 }
                bubble.visibility = View.VISIBLE
                bubble.tintBackground(style.bubbleColor())
                // Finished messages show the feedback row, so the bubble gets double bottom
                // padding; with a padding of 8 px it becomes 16 px.
                bubble.updatePadding(bottom = if (isFinished) padding * 2 else padding)
                robotAvatar.setColorFilter(style.palette().onBackgroundColor())
                robotAvatar.visibility = if (multiSpeaker) View.VISIBLE else View.INVISIBLE
                robotTail.visibility = if (multiSpeaker) View.VISIBLE else View.INVISIBLE
                val mode = PorterDuff.Mode.SRC_IN
                robotTail.setColorFilter(style.bubbleColor(), mode)
                binding.loadingBubble.visibility = View.GONE
                userTail.visibility = View.GONE
                // Runs on each copy click: notifies copyListener, then flashes the hint from
                // invisible to visible and back, and registers the animator so a later cancel
                // stops it.
                val onCopyClicked = {
                    onUserFeedbackListener()
                    val animator = ObjectAnimator.ofFloat(binding.hintText, View.ALPHA, 0.0f, 1.0f, 0.0f)
                    animator.start()
                    holder.animations.animators.add(animator)
                }
                // Recompose, copy and use buttons are only reachable once the message is finished.
                binding.feedbackGroup.visibility = if (isFinished) View.VISIBLE else View.GONE
                binding.recomposeButton.setOnClickListener { recomposeListener.invoke() }
                binding.copyButton.setOnClickListener { onCopyClicked() }
                val useButton = binding.useButton
                useButton.setOnClickListener { onFeedbackDoneListener() }
                useButton.tintBackground(style.palette().primaryColor())
                useButton.setTextColor(style.palette().onPrimaryColor())
                // The start (left) compound drawable is tinted to match the button text; a button
                // with no such drawable is left untouched.
                val drawable = useButton.compoundDrawables[0]
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(style.palette().onPrimaryColor(), mode)
                }
                val appearAnimator = holder.appearAnimator
                val animations = holder.animations
                val root = binding.root
                // The holder may be reused from another row, so animations left over from its last
                // binding are stopped and the hint is hidden before the new state is applied.
                animations.cancel()
                hintText.alpha = 0.0f
                // For the reveal, the row stays invisible until the bubble has been laid out,
                // because the reveal needs the bubble's measured size.
                if (isFirstRobotMessage) {
                    val revealedText = binding.messageText
                    root.visibility = View.INVISIBLE
                    bubble.doOnLayout { appearAnimator.reveal(root, bubble, revealedText) }
                } else {
                    // Every other robot message clears any reveal state the reused holder carried
                    // and is shown at once.
                    appearAnimator.reset()
                    root.visibility = View.VISIBLE
                    // Ties the bubble's end to the start of the (gone) user tail, rebuilt from the
                    // root's current constraints and applied back to it.
                    val constraints: ConstraintSet.() -> Unit = {
                        connect(bubble.id, ConstraintSet.END, userTail.id, ConstraintSet.START)
                    }
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraints(constraintSet)
                    constraintSet.applyTo(root)
                }
                // The cast assumes the hint's background is a GradientDrawable and throws
                // ClassCastException otherwise.
                val hintBackground = hintText.background as GradientDrawable
                hintBackground.setStroke(ImageUrlUtils.dpToPx(2), style.palette().primaryColor())
                hintBackground.setColor(Color.parseColor("#DD000000"))
                hintText.setTextColor(Color.WHITE)
            }
            is LoadingMessageHolder -> {
                val binding = holder.binding
                // The placeholder has no text; the message view is hidden and not selectable, and
                // the bubble and tail opacity is reset to 1 before pulsing starts.
                binding.messageText.text = ""
                val messageText = binding.messageText
                messageText.visibility = View.INVISIBLE
                messageText.setTextIsSelectable(false)
                val robotAvatar = binding.robotAvatar
                robotAvatar.visibility = View.VISIBLE
                val style = holder.styles
                robotAvatar.setColorFilter(style.palette().onBackgroundColor())
                val robotTail = binding.robotTail
                robotTail.visibility = View.VISIBLE
                robotTail.setColorFilter(style.bubbleColor(), PorterDuff.Mode.SRC_IN)
                robotTail.alpha = 1.0f
                val loadingBubble = binding.loadingBubble
                loadingBubble.tintBackground(style.bubbleColor())
                loadingBubble.alpha = 1.0f
                loadingBubble.visibility = View.VISIBLE
                val dotsColor = style.palette().onBackgroundColor()
                // Keeps 80% of the color's own alpha
                loadingBubble.setColorFilter(
                    ColorUtils.setAlphaComponent(dotsColor, (Color.alpha(dotsColor) * 80 * 0.01f).toInt())
                )
                binding.userTail.visibility = View.GONE
                binding.feedbackGroup.visibility = View.GONE
                val animations = holder.animations
                // Each pulse loops forever between full and half opacity, reversing each time, and
                // is registered so that recycling the holder stops it.
                val pulse: (View) -> Unit = { view ->
                    val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.5f)
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.repeatMode = ObjectAnimator.REVERSE
                    animator.start()
                    animations.animators.add(animator)
                }
                pulse(loadingBubble)
                pulse(robotTail)
                // The avatar bobs between -3 dp and +3 dp, taking 800 ms each way.
                val offset = ImageUrlUtils.dpToPx(3).toFloat()
                val animator = ObjectAnimator.ofFloat(robotAvatar, View.TRANSLATION_Y, -offset, offset)
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.duration = 800L
                animator.start()
                animations.animators.add(animator)
            }
            is UserMessageHolder -> {
                // Finds the newest user message; only that row can play the fade-in.
                val real = currentList.filterIsInstance<MessageEntry>().findLast {
                    it.message.sender == MessageSender.USER
                }
                val text2 = (item as MessageEntry).message.text
                val id = item.id

                // Fades in only when this is the newest user message and its id was neither on the
                // first list shown nor bound before.
                val firstMessage = real != null && id == real.id && id !in seenMessageIds

                val binding = holder.binding
                val messageText = binding.messageText
                val root = binding.root
                val style = holder.styles
                messageText.setTextColor(style.palette().onPrimaryColor())
                messageText.text = text2
                val onSelectionStarted = { holder.animations.cancel() }
                val onSelectionFinished = { holder.binding.messageText.clearFocus() }
                val showHint = { holder.binding.hintText.alpha = 1.0f }
                val hideHint = { holder.binding.hintText.alpha = 0.0f }
                messageText.customSelectionActionModeCallback =
                    SelectionActionCallback(onSelectionStarted, onSelectionFinished, hideHint, showHint, messageText)
                messageText.applyClickableLinks(style.palette().onPrimaryColor(), holder.linkNavigator::openLink)
                messageText.setTextIsSelectable(false)
                messageText.post { messageText.setTextIsSelectable(true) }
                val bubble = binding.messageBubble
                bubble.visibility = View.VISIBLE
                bubble.tintBackground(style.palette().primaryColor())
                bubble.updatePadding(bottom = holder.bubblePadding)
                binding.robotAvatar.visibility = View.INVISIBLE
                binding.robotTail.visibility = View.INVISIBLE
                binding.loadingBubble.visibility = View.GONE
                val userTail = binding.userTail
                userTail.visibility = View.VISIBLE
                userTail.setColorFilter(style.palette().primaryColor(), PorterDuff.Mode.SRC_IN)
                binding.feedbackGroup.visibility = View.GONE
                val animations = holder.animations
                // The fade runs from 0 to 1 over 300 ms; otherwise leftover animations are
                // cancelled and the row is made fully opaque, so a recycled row never stays
                // half-faded.
                if (firstMessage) {
                    root.alpha = 0.0f
                    val animator = ObjectAnimator.ofFloat(root, View.ALPHA, 0.0f, 1.0f)
                    animator.duration = 300L
                    animator.start()
                    animations.animators.add(animator)
                } else {
                    animations.cancel()
                    root.alpha = 1.0f
                }

                // Recording the id means later rebinds of the same message, such as after
                // scrolling, never replay the fade.
                seenMessageIds.add(item.id)
            }

            is TopicHolder -> {

                // The title is shown only for a selected topic; the divider is always tinted.
                val isCorrect = (item as TopicEntry).selected

                val context = holder.styles
                val binding = holder.binding
                binding.title.visibility = if (isCorrect) View.VISIBLE else View.GONE
                binding.title.tintBackground(context.palette().primaryColor())
                binding.divider.setBackgroundColor(context.palette().primaryColor())
            }
            else -> throw IllegalArgumentException("Unexpected type of view holder ${holder::class}")
        }
    }

    /**
     * Holders that do not implement AnimatableHolder are left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? AnimatableHolder)?.cancelAnimations()
    }

    /**
     * When the list first goes from empty to non-empty, every message id in it is marked as seen,
     * so messages present on first display never fade in; later updates add nothing here.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<ListEntry>,
        currentList: MutableList<ListEntry>,
    ) {
        if (previousList.isEmpty() && currentList.isNotEmpty()) {
            val messages = currentList.filterIsInstance<MessageEntry>()
            seenMessageIds.addAll(messages.map { it.id })
        }
    }

    /**
     * The three message types each get a fresh ChatItemBinding and their own ViewAnimations; only
     * the robot holder also gets a ChatAnimator built with animationScheduler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val wrapper = LayoutInflater.from(parent.context)
        val s = styles
        return when (viewType) {
            TYPE_LOADING_MESSAGE -> {
                val b = inflateBinding(wrapper, parent)
                LoadingMessageHolder(b, s, ViewAnimations())
            }
            TYPE_ROBOT_MESSAGE -> {
                val b = inflateBinding(wrapper, parent)
                val adapter = ChatAnimator(animationScheduler)
                MessageHolder(b, s, retryListener, adapter, ViewAnimations(), linkNavigator)
            }
            TYPE_USER_MESSAGE -> {
                val b = inflateBinding(wrapper, parent)
                UserMessageHolder(b, s, retryListener, ViewAnimations(), linkNavigator)
            }
            TYPE_TOPIC -> {
                // Topic rows use the ActivationState layout instead of ChatItemBinding.
                val topicBinding = ActivationState.inflate(wrapper, parent, false)
                TopicHolder(topicBinding, s)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * A robot entry whose isLoading flag is set becomes the loading placeholder; once the flag is
     * cleared, the same entry binds as a normal robot message.
     */
    override fun getItemViewType(position: Int): Int {
        val entry = getItem(position)
        return when(entry) {
            is MessageEntry -> {
                val block = entry
                // This when has no else branch, so the compiler requires it to cover every
                // MessageSender value.
                when (block.message.sender) {
                    MessageSender.ROBOT -> if (block.isLoading) TYPE_LOADING_MESSAGE else TYPE_ROBOT_MESSAGE
                    MessageSender.USER -> TYPE_USER_MESSAGE
                }
            }
            is TopicEntry -> TYPE_TOPIC
            else -> throw IllegalArgumentException("Unknown entry: $entry")
        }
    }

    companion object {

        /**
         * These ids connect getItemViewType to onCreateViewHolder, so they must stay distinct and
         * be handled in both.
         */
        private const val TYPE_LOADING_MESSAGE = 0
        private const val TYPE_ROBOT_MESSAGE = 1
        private const val TYPE_USER_MESSAGE = 2
        private const val TYPE_TOPIC = 3

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches holder views
         * itself.
         */
        private fun inflateBinding(wrapper: LayoutInflater, parent: ViewGroup): ChatItemBinding {
            val binding = ChatItemBinding.inflate(wrapper, parent, false)
            return binding
        }
    }
}
