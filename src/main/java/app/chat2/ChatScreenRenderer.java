/*
 * Turns a ChatPresenter's output into view changes on the ChatScreen that is the bound receiver.
 * invoke sends its input to renderState when functionId is 0 and to handleEvent for any other
 * value. renderState pushes the entries to the screen's adapter and recomputes every visibility,
 * text and enabled flag from that one state alone. handleEvent reacts to ChatScreenAction markers
 * by moving the editor's input connection, scrolling, changing padding or the list height, or
 * showing the clear-chat dialog. Both read the screen's editor, adapter or viewsHandler and
 * binding, and both throw a NullPointerException while binding is null.
 */
package app.chat2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import app.ui.ExpandableItem;
import chat.ChatAdapter;
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * The chat's piece of the merged ScreenEventHandler: collects the presenter's state (functionId
 * 0, ChatScreen.handleState) and events (1, ChatScreen.handleEvent) into the screen's views.
 */
public final class ChatScreenRenderer extends AdaptedFunctionReference implements Function2 {
    /**
     * Chooses the branch in invoke; only 0 renders, so any other value, not just 1, handles
     * events.
     */
    public final int functionId;

    /**
     * The first six arguments go to AdaptedFunctionReference unchanged; receiver has to be a
     * ChatScreen, since invoke casts it on every call.
     */
    public ChatScreenRenderer(int arity, Object receiver, Class owner, String name, String signature, int flags, int functionId) {
        super(arity, receiver, owner, name, signature, flags);
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // The completion argument is ignored and the work runs synchronously before Unit is
        // returned; input is cast according to functionId, so a state sent to an event reference,
        // or the reverse, throws ClassCastException.
        ChatScreen chatScreen = (ChatScreen) this.receiver;
        if (this.functionId == 0) {
            renderState(chatScreen, (ChatScreenState) input);
        } else {
            handleEvent(chatScreen, (ChatScreenEvent) input);
        }
        return Unit.INSTANCE;
    }

    // Renders one ChatScreenState: list entries, counter, clear button, top and bottom errors,
    // input group and submit key.
    private static void renderState(ChatScreen chatScreen, ChatScreenState chatScreenState) {
        Editor editor = chatScreen.editor;
        ChatAdapter listAdapter = chatScreen.adapter;
        List entries = chatScreenState.entries;
        ClearChatButtonState clearChatButtonState = chatScreenState.clearChatButtonState;
        // The entries reach the adapter before the binding check below, so with a null binding the
        // list is still updated and only the view changes are cut off by the throw.
        listAdapter.submitList(entries);
        ChatScreenBinding binding = chatScreen.binding;
        Intrinsics.checkNotNull(binding);
        TextView clearChat = (TextView) binding.actionButton;
        TextView counterText = (TextView) binding.tintedTextView;
        // The counter text is written even when showCounter hides it.
        counterText.setText(chatScreenState.counter);
        counterText.setVisibility(chatScreenState.showCounter ? View.VISIBLE : View.GONE);
        // Only VisibleClearChatButton shows the button; every other state also disables it.
        clearChat.setVisibility(clearChatButtonState instanceof VisibleClearChatButton ? View.VISIBLE : View.GONE);
        VisibleClearChatButton visibleClearChatButton = clearChatButtonState instanceof VisibleClearChatButton ? (VisibleClearChatButton) clearChatButtonState : null;
        // Example: a VisibleClearChatButton whose enabled is false gives a visible but disabled
        // button.
        clearChat.setEnabled(visibleClearChatButton != null && visibleClearChatButton.enabled);
        ErrorState errorState = chatScreenState.error;
        // unavailability is compared with ==, so a null value counts as neither case. Example:
        // null with lastQueryFailed true shows the top error with resource 2131952268, keeps the
        // input group visible and leaves the bottom box hidden.
        QuickLinkViewType unavailability = errorState.unavailability;
        // The top error shows for NO_INTERNET or for a failed last query; NO_INTERNET's message
        // wins when both hold.
        boolean showTopError = unavailability == QuickLinkViewType.NO_INTERNET || errorState.lastQueryFailed;
        Group topError = (Group) binding.extraGroup;
        topError.setVisibility(showTopError ? View.VISIBLE : View.GONE);
        if (showTopError) {
            ((TextView) binding.bottomTextView).setText(unavailability == QuickLinkViewType.NO_INTERNET ? 2131952267 : 2131952268);
        }
        // SESSION_LIMIT swaps the bottom error in for the input group.
        boolean sessionLimitReached = unavailability == QuickLinkViewType.SESSION_LIMIT;
        FrameLayout bottomError = (FrameLayout) binding.frameLayout;
        bottomError.setVisibility(sessionLimitReached ? View.VISIBLE : View.GONE);
        ((TextView) binding.labelView).setText(2131952269);
        Group input = (Group) binding.group;
        input.setVisibility(sessionLimitReached ? View.GONE : View.VISIBLE);
        // The input connection goes back to the app's field when the input group has been hidden.
        if (sessionLimitReached) {
            ((InputConnectionEditor) editor).restoreInputConnection();
        }
        ((InputConnectionEditor) editor).setKeyHighlight(10, chatScreenState.submitEnabled);
    }

    /**
     * Events are matched by identity against the ChatScreenAction markers in this order; an event
     * equal to none of them does nothing.
     */
    private static void handleEvent(ChatScreen chatScreen, ChatScreenEvent chatScreenEvent) {
        Editor editor = chatScreen.editor;
        ViewsHandler viewsHandler = chatScreen.viewsHandler;
        ChatScreenBinding binding = chatScreen.binding;
        Intrinsics.checkNotNull(binding);
        if (chatScreenEvent == ChatScreenAction.onSubmit) {
            // The field is cleared before the editor is attached to it.
            EditText editText = (EditText) binding.inputText;
            editText.getText().clear();
            ((InputConnectionEditor) editor).replaceInputConnection(editText);
        } else if (chatScreenEvent == ChatScreenAction.onExpand) {
            // Clamped so an empty list scrolls to 0 and never to -1.
            int lastPosition = Math.max(chatScreen.adapter.getItemCount() - 1, 0);
            ((JalbedorTextChatView) binding.chatView).scrollToPosition(lastPosition);
        } else if (chatScreenEvent == ChatScreenAction.onDismiss) {
            // Paired with onClose: the root's bottom padding goes to 0 and the field lets go.
            ((KeyboardViewManager) viewsHandler).bringViewsToFront();
            ConstraintLayout root = (ConstraintLayout) binding.root;
            // Only the bottom padding changes; the other three sides are read back and kept.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), 0);
            ((EditText) binding.inputText).clearFocus();
        } else if (chatScreenEvent == ChatScreenAction.onClose) {
            EditText editText = (EditText) binding.inputText;
            ((InputConnectionEditor) editor).replaceInputConnection(editText);
            KeyboardViewManager keyboardViewManager = (KeyboardViewManager) viewsHandler;
            keyboardViewManager.bringBottomViewToFront();
            // The chat shows above the toolbar (KeyboardViewManager.showOverlay), so the keys
            // below need no room under its content.
            ConstraintLayout root = (ConstraintLayout) binding.root;
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), 0);
        } else if (chatScreenEvent == ChatScreenAction.onRetry) {
            ((InputConnectionEditor) editor).handleSelectAll();
            ExpandableItem heightManager = ((JalbedorTextChatView) binding.chatView).getHeightManager();
            heightManager.animateHeight(heightManager.getViewManager().getKeyboardHeight(), heightManager.getCurrentHeight(), 500L);
        } else if (chatScreenEvent == ChatScreenAction.onClear) {
            ((JalbedorTextChatView) binding.chatView).getHeightManager().collapse(null, true);
        } else if (chatScreenEvent == ChatScreenAction.onCollapse) {
            // The dialog gets the same ViewsHandler that the branches above cast to
            // KeyboardViewManager.
            showClearChatDialog(chatScreen, viewsHandler);
        }
    }

    // The clear-chat confirmation over the keyboard: cancel (0), a tap outside (1) and clear (2).
    private static void showClearChatDialog(ChatScreen chatScreen, ViewsHandler viewsHandler) {
        // Inflated without a parent; each call builds a new dialog view.
        View dialogView = SdkUtils.getThemedLayoutInflater(chatScreen.context).inflate(2131558539, null, false);
        // missingId always holds the ID being looked up, so the exception names the first absent
        // child. Example: if 2131362291 is found but 2131362360 is not, the message names
        // 2131362360.
        int missingId = 2131362291;
        if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362291) != null) {
            missingId = 2131362360;
            TextView secondaryAction = (TextView) ViewBindings.findChildViewById(dialogView, 2131362360);
            if (secondaryAction != null) {
                missingId = 2131362441;
                TextView primaryAction = (TextView) ViewBindings.findChildViewById(dialogView, 2131362441);
                if (primaryAction != null) {
                    missingId = 2131362630;
                    // The first and last children are only checked for presence; neither is kept.
                    if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362630) != null) {
                        // The inflated root must be a RelativeLayout or this cast throws.
                        RelativeLayout relativeLayout = (RelativeLayout) dialogView;
                        secondaryAction.setOnClickListener(new ChatClickListener(chatScreen, 0));
                        relativeLayout.setOnClickListener(new ChatClickListener(chatScreen, 1));
                        // Only primaryAction takes the palette's primary colour.
                        primaryAction.setTextColor(chatScreen.styles.palette().primaryColor());
                        primaryAction.setOnClickListener(new ChatClickListener(chatScreen, 2));
                        ((KeyboardViewManager) viewsHandler).showFullScreenView(relativeLayout);
                        // Returning here skips the throw below, which is reached only when a
                        // lookup failed.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }
}
