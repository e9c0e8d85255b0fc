// The AI chat list's rows: a robot answer, the pending answer, a user message (all over ChatItemBinding) and
// a topic divider. Each keeps the animators it started so they can be cancelled.
package chat

import animation.ViewAnimations
import app.chat2.KeyboardBackgrounds
import app.core.LinkOpener
import app.hint.AnimatableHolder
import app.hint.ChatAnimator
import androidx.recyclerview.widget.RecyclerView
import bindings.ActivationState
import databinding.ChatItemBinding

class MessageHolder(
    @JvmField val binding: ChatItemBinding,
    @JvmField val styles: KeyboardBackgrounds,
    @JvmField val textSelectorListener: (Any) -> Unit,
    @JvmField val appearAnimator: ChatAnimator,
    @JvmField val animations: ViewAnimations,
    @JvmField val linkNavigator: LinkOpener,
) : RecyclerView.ViewHolder(binding.root), AnimatableHolder {
    /** The bubble's bottom padding from the layout; finished answers double it. */
    @JvmField val bubblePadding: Int = binding.messageBubble.paddingBottom

    override fun cancelAnimations() {
        animations.cancel()
        appearAnimator.reset()
    }

    override fun release() = cancelAnimations()
}

class LoadingMessageHolder(
    @JvmField val binding: ChatItemBinding,
    @JvmField val styles: KeyboardBackgrounds,
    @JvmField val animations: ViewAnimations,
) : RecyclerView.ViewHolder(binding.root), AnimatableHolder {
    override fun cancelAnimations() = animations.cancel()

    override fun release() = cancelAnimations()
}

class UserMessageHolder(
    @JvmField val binding: ChatItemBinding,
    @JvmField val styles: KeyboardBackgrounds,
    @JvmField val textSelectorListener: (Any) -> Unit,
    @JvmField val animations: ViewAnimations,
    @JvmField val linkNavigator: LinkOpener,
) : RecyclerView.ViewHolder(binding.root), AnimatableHolder {
    @JvmField val bubblePadding: Int = binding.messageBubble.paddingBottom

    override fun cancelAnimations() = animations.cancel()

    override fun release() = cancelAnimations()
}

class TopicHolder(
    @JvmField val binding: ActivationState,
    @JvmField val styles: KeyboardBackgrounds,
) : RecyclerView.ViewHolder(binding.root)
