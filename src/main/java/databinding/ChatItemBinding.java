// View binding of res/layout/chat_item.xml (one row of the AI chat list), written like a generated one.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbedor.tappatext.R;

/**
 * Each public field is non-null once an instance exists, because bind is the only path to the
 * private constructor and it checks every lookup first.
 */
public final class ChatItemBinding implements ViewBinding {
    /**
     * The inflated chat_item root itself, cast in bind; a layout whose root is not a
     * ConstraintLayout fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TextView copyButton;
    /**
     * A ConstraintLayout Group, which sets visibility for the views it references together.
     */
    public final Group feedbackGroup;
    public final TextView hintText;
    public final ImageView loadingBubble;
    public final FrameLayout messageBubble;
    public final TextView messageText;
    public final TextView recomposeButton;
    public final ImageView robotAvatar;
    public final ImageView robotTail;
    public final TextView useButton;
    public final ImageView userTail;

    /**
     * Private: only bind calls it, after checking every argument.
     */
    private ChatItemBinding(ConstraintLayout rootView, TextView copyButton, Group feedbackGroup, TextView hintText,
            ImageView loadingBubble, FrameLayout messageBubble, TextView messageText, TextView recomposeButton,
            ImageView robotAvatar, ImageView robotTail, TextView useButton, ImageView userTail) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.feedbackGroup = feedbackGroup;
        this.hintText = hintText;
        this.loadingBubble = loadingBubble;
        this.messageBubble = messageBubble;
        this.messageText = messageText;
        this.recomposeButton = recomposeButton;
        this.robotAvatar = robotAvatar;
        this.robotTail = robotTail;
        this.useButton = useButton;
        this.userTail = userTail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the root take layout params from parent
        // without being added; it is added below only when asked, so a null parent works only with
        // attachToParent false, since addView would otherwise be called on null.
        View root = inflater.inflate(R.layout.chat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the new root to bind, so a layout missing any required id fails here as well.
        return bind(root);
    }

    public static ChatItemBinding bind(View view) {
        // id always holds the view being looked up, so the exception after the nested checks names
        // the first one missing: if chatHintText is absent, copyButton and feedbackGroup are
        // found, id stays R.id.chatHintText and the message names that resource.
        int id = R.id.chatCopyButton;
        // findChildViewById searches the view's descendants; a null result skips every later
        // lookup.
        TextView copyButton = ViewBindings.findChildViewById(view, id);
        if (copyButton != null) {
            id = R.id.chatFeedbackGroup;
            Group feedbackGroup = ViewBindings.findChildViewById(view, id);
            if (feedbackGroup != null) {
                id = R.id.chatHintText;
                TextView hintText = ViewBindings.findChildViewById(view, id);
                if (hintText != null) {
                    id = R.id.chatLoadingBubble;
                    ImageView loadingBubble = ViewBindings.findChildViewById(view, id);
                    if (loadingBubble != null) {
                        id = R.id.chatMessageBubble;
                        FrameLayout messageBubble = ViewBindings.findChildViewById(view, id);
                        if (messageBubble != null) {
                            id = R.id.chatMessageText;
                            TextView messageText = ViewBindings.findChildViewById(view, id);
                            if (messageText != null) {
                                id = R.id.chatRecomposeButton;
                                TextView recomposeButton = ViewBindings.findChildViewById(view, id);
                                if (recomposeButton != null) {
                                    id = R.id.chatRobotAvatar;
                                    ImageView robotAvatar = ViewBindings.findChildViewById(view, id);
                                    if (robotAvatar != null) {
                                        id = R.id.chatRobotTail;
                                        ImageView robotTail = ViewBindings.findChildViewById(view, id);
                                        if (robotTail != null) {
                                            id = R.id.chatUseButton;
                                            TextView useButton = ViewBindings.findChildViewById(view, id);
                                            if (useButton != null) {
                                                id = R.id.chatUserTail;
                                                ImageView userTail = ViewBindings.findChildViewById(view, id);
                                                if (userTail != null) {
                                                    // Reached only when all eleven lookups succeed; view
                                                    // itself is taken as the root.
                                                    return new ChatItemBinding((ConstraintLayout) view, copyButton, feedbackGroup,
                                                            hintText, loadingBubble, messageBubble, messageText, recomposeButton,
                                                            robotAvatar, robotTail, useButton, userTail);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here; getResourceName gives the full
        // package:type/entry name of the last id tried, and the missing view is reported as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
