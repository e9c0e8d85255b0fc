/*
 * Listens for the keyboard action key on a text field. Mode 0 sends the field's text through the
 * chat presenter, and other modes trigger the search handler's item-click callback.
 */
package app.chat2;

import android.view.KeyEvent;
import android.widget.TextView;
import app.core.LaunchKt;
import app.keyboard.suggest.SearchScreenHandler;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean isSearchOrSend;
        switch (this.mode) {
            case 0:
                // Mode 0 reacts only to action id 4, IME_ACTION_SEND; other modes react only to 3,
                // IME_ACTION_SEARCH.
                isSearchOrSend = actionId == 4;
                break;
            default:
                isSearchOrSend = actionId == 3;
                break;
        }
        switch (this.mode) {
            case 0:
                if (isSearchOrSend) {
                    ChatScreen screen = (ChatScreen) this.target;
                    ChatPresenter chatPresenter = screen.viewModel;
                    // The field's text is read here, on the calling thread, before the send
                    // coroutine is launched on the presenter's scope.
                    String itemId = view.getText().toString();
                    chatPresenter.getClass();
                    mb.j.f(itemId, "text");
                    LaunchKt.launch(2, chatPresenter.scope, chatPresenter.dispatcher,
                            new SendTextCoroutine(chatPresenter, itemId, null));
                }
                // Returning true consumes a matched action; any other id returns false so the
                // default handling runs.
                return isSearchOrSend;
            default:
                if (isSearchOrSend) {
                    ((SearchScreenHandler) this.target).getOnItemClick().d();
                }
                return isSearchOrSend;
        }
    }
}
