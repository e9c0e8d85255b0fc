/*
 * Routes clicks from the fix-with-AI view to its handler, which owns the navigator, view state,
 * analytics and coroutine scope. Branches that change state set the view state before anything
 * that can throw, so when a handler property is unset the exception comes after the new state is
 * already applied. The translate and fix branches both log a ui_button_tapped event with screen
 * fixit and the topic id as session. They then launch their coroutine on the handler's scope
 * without waiting for it.
 */
package app.ui.translate;

import android.content.Context;
import android.view.View;

import app.fixit.FixWithAIRepository;

import app.tracking.AnalyticsEvent;
import viewdeps.ViewDependencies;

import app.keyboard.theme.BrowserTabsStore;

import events.AnalyticsEvents;

import app.messages.storage.MessageDatabaseHolder;

import app.fixit.PreferencesStore;

import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ViewsHandler;

import kotlin.jvm.internal.Intrinsics;

import loader.PageLoader;

import app.chat.MessageRepository;

import app.core.LaunchKt;

// One listener class for several buttons; caseIndex selects the button's action.
public final class FixWithAiClickListener implements View.OnClickListener {
    /**
     * 0 resets, 1 and 3 track a tap, 2 opens the language list, 4 translates; any other value runs
     * the fix.
     */
    public final int caseIndex;
    /**
     * The view whose handler every branch acts on.
     */
    public final FixWithAiView fixWithAiView;

    public FixWithAiClickListener(FixWithAiView fixWithAiView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fixWithAiView = fixWithAiView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                FixWithAiView view2 = this.fixWithAiView;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                FixWithAiHandler fixWithAIHandler = (FixWithAiHandler) view2.getFixWithAIHandler();
                ((ScreenNavigator) fixWithAIHandler.navigator).clearScreens();
                fixWithAIHandler.getState().setState(AdController.INSTANCE);
                break;
            }
            case 1: {
                FixWithAiView view2 = this.fixWithAiView;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                ((FixWithAiHandler) view2.getFixWithAIHandler()).trackFixTapped();
                break;
            }
            case 2: {
                FixWithAiHandler fixWithAIHandler = (FixWithAiHandler) this.fixWithAiView.getFixWithAIHandler();
                // The loading state is set before the factory check, so an unset
                // languageScreenFactory throws with the view already showing LoadingView.
                fixWithAIHandler.getState().setState(LoadingView.INSTANCE);
                Navigator navigator = fixWithAIHandler.navigator;
                ViewDependencies messageDatabaseHolder = fixWithAIHandler.languageScreenFactory;
                if (messageDatabaseHolder != null) {
                    ((ScreenNavigator) navigator).pushScreen(new LanguageListScreen(messageDatabaseHolder));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("languageScreenFactory");
                    throw null;
                }
            }
            case 3: {
                FixWithAiView view2 = this.fixWithAiView;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                ((FixWithAiHandler) view2.getFixWithAIHandler()).trackFixTapped();
                break;
            }
            case 4: {
                FixWithAiHandler fixWithAIHandler = (FixWithAiHandler) this.fixWithAiView.getFixWithAIHandler();
                fixWithAIHandler.getState().setState(ContainerView.INSTANCE);
                FixWithAIRepository activationState = fixWithAIHandler.fixWithAIRepository;
                if (activationState != null) {
                    // The target language is read before analytics and the text repository are
                    // checked, so an unset fixWithAIRepository is the first of the three to throw.
                    String value = activationState.getLanguageStore().getTranslationLanguage();
                    AnalyticsBinder binder = fixWithAIHandler.analytics;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    MessageRepository messageRepository = fixWithAIHandler.jalbedorTextRepository;
                    if (messageRepository != null) {
                        // The session id is the current topic's id from the text repository.
                        String sessionId = messageRepository.topicModel.getTopicId();
                        Intrinsics.checkNotNullParameter(value, "language");
                        app.analytics.Analytics tracker = binder.tracker;
                        AnalyticsEvent event = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", "translate");
                        event.put("screen_name", "fixit");
                        event.put("session_id", sessionId);
                        // Only the translate event carries extra, holding the same language string
                        // that is passed to the coroutine.
                        event.put("extra", value);
                        tracker.track(event, false);
                        // launch returns at once; the coroutine runs on the handler's main scope
                        // and is cancelled with it in the handler's onStop.
                        LaunchKt.launch(3, fixWithAIHandler.scope, null, new TranslateTextCoroutine(fixWithAIHandler, value, null));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("jalbedorTextRepository");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fixWithAIRepository");
                    throw null;
                }
            }
            default: {
                FixWithAiHandler fixWithAIHandler = (FixWithAiHandler) this.fixWithAiView.getFixWithAIHandler();
                fixWithAIHandler.getState().setState(ContainerView.INSTANCE);
                AnalyticsBinder binder2 = fixWithAIHandler.analytics;
                if (binder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                MessageRepository messageRepository2 = fixWithAIHandler.jalbedorTextRepository;
                if (messageRepository2 != null) {
                    String sessionId2 = messageRepository2.topicModel.getTopicId();
                    app.analytics.Analytics tracker2 = binder2.tracker;
                    // The name equals FixWithAiAction.getName, just as the translate branch uses
                    // the string TranslateAction.getName returns.
                    AnalyticsEvent event2 = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", "ai_text_fix");
                    event2.put("screen_name", "fixit");
                    event2.put("session_id", sessionId2);
                    tracker2.track(event2, false);
                    // FixTextCoroutine gets only the handler; unlike translate it takes no
                    // language.
                    LaunchKt.launch(3, fixWithAIHandler.scope, null, new FixTextCoroutine(fixWithAIHandler, null));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("jalbedorTextRepository");
                    throw null;
                }
            }
        }
    }
}
