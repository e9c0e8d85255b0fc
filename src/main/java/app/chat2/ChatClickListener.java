/*
 * Handles taps on the chat screen, with the constructor's mode choosing the action. The action is
 * one of three: closing the screen's full-screen view, closing it and clearing the chat after
 * logging the tap, or handing the tap to the presenter's clear-chat entry point. The listener
 * holds only the screen and the mode, so one class serves several buttons.
 */
package app.chat2;

import app.tracking.Analytics;
import android.view.View;
import app.chat.TopicModel;
import app.keyboard.core.KeyboardViewManager;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {
	/**
	 * Fixed at construction; selects the branch taken in onClick.
	 */
	public final int mode;
	public final ChatScreen screen;

	public ChatClickListener(ChatScreen screen, int mode) {
		this.mode = mode;
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) {
		// Modes 0 and 1 only close the full-screen view. Mode 2 also clears the chat. Any other
		// mode (the clear-chat button) asks to confirm clearing without closing anything.
		switch (this.mode) {
			case 0:
				ChatScreen chatScreen = this.screen;
				// Throws if the screen reference is null, before the view manager is touched.
				Intrinsics.checkNotNullParameter(chatScreen, "this$0");
				((KeyboardViewManager) chatScreen.viewsHandler).removeFullScreenView();
				break;
			case 1:
				ChatScreen chatScreen1 = this.screen;
				Intrinsics.checkNotNullParameter(chatScreen1, "this$0");
				((KeyboardViewManager) chatScreen1.viewsHandler).removeFullScreenView();
				break;
			case 2:
				ChatScreen chatScreen2 = this.screen;
				Intrinsics.checkNotNullParameter(chatScreen2, "this$0");
				((KeyboardViewManager) chatScreen2.viewsHandler).removeFullScreenView();
				ChatPresenter chatPresenter = chatScreen2.viewModel;
				TopicModel topicModel = chatPresenter.topicModel;
				// The topic id from the presenter's topic model is sent as the session id of the
				// logged event.
				String sessionId = topicModel.getTopicId();
				Analytics analytics = chatPresenter.analytics;
				analytics.getClass();
				AnalyticsEvent event = new AnalyticsEvent("openai_button_tapped", 0);
				event.put("name", "clearchat");
				event.put("screen_name", ScreenEvent.CHAT.value);
				event.put("session_id", sessionId);
				// The event is dispatched before onClearChatConfirmed, so it is already sent even
				// if clearing throws.
				analytics.dispatch(event, false);
				// The clear runs on the presenter's scope.
				chatPresenter.onClearChatConfirmed();
				break;
			default:
				// Unlike modes 0 to 2, this path leaves the full-screen view open.
				ChatPresenter viewModel = this.screen.viewModel;
				viewModel.onClearChatClicked();
				break;
		}
	}
}
