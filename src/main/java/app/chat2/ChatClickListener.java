package app.chat2;

import analytics.Analytics;
import android.view.View;
import app.chat.TopicModel;
import app.core.LaunchKt;
import app.keyboard.core.KeyboardViewManager;
import events.AnalyticsEvent;
import events.ScreenEvent;

public final class ChatClickListener implements View.OnClickListener {
	public final int mode;
	public final ChatScreen screen;

	public ChatClickListener(ChatScreen screen, int mode) {
		this.mode = mode;
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) {
		// Modes 0 and 1 only close the full-screen view. Mode 2 also clears the chat. Any other
		// mode launches the impression coroutine without closing anything.
		switch (this.mode) {
			case 0:
				ChatScreen chatScreen = this.screen;
				mb.j.f(chatScreen, "this$0");
				((KeyboardViewManager) chatScreen.viewsHandler).removeFullScreenView();
				break;
			case 1:
				ChatScreen chatScreen1 = this.screen;
				mb.j.f(chatScreen1, "this$0");
				((KeyboardViewManager) chatScreen1.viewsHandler).removeFullScreenView();
				break;
			case 2:
				ChatScreen chatScreen2 = this.screen;
				mb.j.f(chatScreen2, "this$0");
				((KeyboardViewManager) chatScreen2.viewsHandler).removeFullScreenView();
				ChatPresenter chatPresenter = chatScreen2.viewModel;
				TopicModel topicModel = chatPresenter.topicModel;
				// The topic id is read before the clear is launched, so the event names the
				// session being cleared.
				String sessionId = topicModel.current.getTopicId();
				Analytics analytics = chatPresenter.analytics;
				analytics.getClass();
				AnalyticsEvent event = new AnalyticsEvent("openai_button_tapped", 0);
				event.put("name", "clearchat");
				event.put("screen_name", ScreenEvent.CHAT.value);
				event.put("session_id", sessionId);
				analytics.track(event);
				// Launch mode 3 runs on the scope's own context, with no dispatcher given.
				LaunchKt.launch(3, chatPresenter.scope, null,
						new ClearChatCoroutine(chatPresenter, null));
				break;
			default:
				ChatPresenter viewModel = this.screen.viewModel;
				LaunchKt.launch(3, viewModel.scope, null,
						new ImpressionSerializer(viewModel, null));
				break;
		}
	}
}
