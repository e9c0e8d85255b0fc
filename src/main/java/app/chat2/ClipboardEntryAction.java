/*
 * Acts on a chat message row picked from the list. Mode 0 copies the message text to the
 * clipboard, and any other mode pastes it into the field being edited. Both paths log a button-tap
 * event tagged with the chat screen name and the message's topic id as session id. Both return
 * Unit.
 */
package app.chat2;

import app.tracking.Analytics;
import analytics.ButtonName;
import android.content.ClipData;
import android.content.ClipboardManager;
import app.core.LaunchKt;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.messages.storage.MessageEntity;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

public final class ClipboardEntryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ChatScreen screen;

    public ClipboardEntryAction(ChatScreen chatScreen, int mode) {
        super(1);
        this.mode = mode;
        this.screen = chatScreen;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0: {
                // The entry must be a MessageEntry: any other ListEntry fails the cast below with
                // ClassCastException, and null fails the check first.
                ListEntry listEntry = (ListEntry) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listEntry, "entry");
                MessageEntity messageEntity = ((MessageEntry) listEntry).message;
                ChatScreen chatScreen = this.screen;
                ClipboardManager clipboardManager = chatScreen.clipboardManager;
                // With no clipboard manager the copy is skipped silently, but the tap is still
                // logged.
                if (clipboardManager != null) {
                    ClipData clipData = ClipData.newPlainText("Quillbox", messageEntity.text);
                    clipboardManager.setPrimaryClip(clipData);
                }
                ChatPresenter chatPresenter = chatScreen.viewModel;
                String topicId = messageEntity.topicId;
                chatPresenter.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicId, "topicId");
                Analytics analytics = chatPresenter.analytics;
                analytics.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicId, "topicId");
                AnalyticsEvent event = new AnalyticsEvent("openai_button_tapped", 0);
                // ButtonName.COPY supplies the name here, while the paste path uses the literal
                // "pasteabove".
                event.put("name", ButtonName.COPY.value);
                event.put("screen_name", ScreenEvent.CHAT.value);
                event.put("session_id", topicId);
                analytics.dispatch(event, false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ListEntry listEntry = (ListEntry) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listEntry, "entry");
                MessageEntry messageEntry = (MessageEntry) listEntry;
                ChatScreen chatScreen = this.screen;
                ChatPresenter chatPresenter = chatScreen.viewModel;
                MessageEntity messageEntity = messageEntry.message;
                String topicId = messageEntity.topicId;
                chatPresenter.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicId, "topicId");
                Analytics analytics = chatPresenter.analytics;
                analytics.getClass();
                AnalyticsEvent event = new AnalyticsEvent("openai_button_tapped", 0);
                event.put("name", "pasteabove");
                event.put("screen_name", ScreenEvent.CHAT.value);
                event.put("session_id", topicId);
                analytics.dispatch(event, false);
                // The presenter is stopped before any text is written.
                chatPresenter.stop();
                Editor keyboardEditor = chatScreen.editor;
                InputConnectionEditor inputEditor = (InputConnectionEditor) keyboardEditor;
                // The editor's input connection is restored before committing, so the text goes
                // through the restored connection rather than any replacement installed earlier.
                inputEditor.restoreInputConnection();
                String text = messageEntity.text;
                inputEditor.commitComposedText(text);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
