/*
 * Routes values delivered to a two-argument callback into one of several handlers, picked by the
 * functionId fixed at construction: chat screen state (0), chat screen events (1), toolbar typing
 * data (2), three search widget renderers (3 to 5), onboarding ad results (6), fullscreen ad
 * activity events (7), and fullscreen ad controller results (any other id). Each branch casts the
 * receiver held by the superclass, and the input, to the types that branch expects, so an id
 * paired with the wrong receiver fails with a ClassCastException. Branches 3 to 5 return whatever
 * the widget's render method returns and pass the continuation on; every other branch does its
 * work directly and returns Unit.
 */
package app.chat2;

import views.ViewFinder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.adapter.ComponentHolder;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.di3.ViewModelHolder;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import app.toolbar.ClipboardContent;
import app.toolbar.ClipboardItem;
import app.toolbar.ClipboardView;
import app.toolbar.EmptyState;
import app.toolbar.SuggestionsState;
import app.toolbar.TypingSessionData;
import app.ui.ExpandableItem;
import app.ui2.StringUtils3;
import activation.success.ActivationSuccessFragment;
import activation.success.ActivationSuccessPresenter;
import lists.EntryListAdapter;
import builders.AnalyticsEventBuilder;
import base.Unit;
import coroutines.Continuation2;
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.sdk.adverts.AdClicked;
import com.qualeren.sdk.adverts.AdClosed;
import com.qualeren.sdk.adverts.AdCompleted;
import com.qualeren.sdk.adverts.AdImpression;
import com.qualeren.sdk.adverts.AdLoadFailed;
import com.qualeren.sdk.adverts.AdLoaded;
import com.qualeren.sdk.adverts.AdResult;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.search.MochaSearchWidget;
import com.qualeren.sdk.search.internal.state.AdsState;
import com.qualeren.sdk.search.internal.state.QuickLinksState;
import com.qualeren.sdk.search.internal.state.SearchWidgetState;
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;
import bidding.BidData;
import functions.BinaryFunction;
import runtime.AdaptedFunctionRef;
import runtime.Intrinsics;
import async.JobScope;
import reflect.DelegatedProperty;
import interstitial.AdActivityEvent;
import interstitial.AdClickedJob;
import interstitial.AdDismissedJob;
import interstitial.FullscreenAdController;
import tracking.Analytics;
import tracking.AnalyticsEvent;
import tracking.ScreenEvent;

import java.util.List;

/**
 * One instance stands for one bound function reference; the superclass keeps the receiver, and
 * invoke reads it as the target object of the chosen branch.
 */
public final class ScreenEventHandler extends AdaptedFunctionRef implements BinaryFunction {
    /**
     * Selects the switch branch in invoke; 0 to 7 have their own cases, and any other value,
     * negative ones included, falls through to the fullscreen ad controller branch.
     */
    public final int functionId;

    /**
     * The arguments reach the superclass in a different order from this constructor's own (flags
     * before owner, receiver after owner); only functionId is kept here.
     */
    public ScreenEventHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int functionId) {
        super(arity, flags, owner, receiver, name, signature);
        this.functionId = functionId;
    }

    /**
     * Dispatches on functionId; input is the emitted value and completion the continuation, which
     * only branches 3 to 5 use.
     */
    @Override
    public final Object invoke(Object input, Object completion) {
        int id = this.functionId;
        // The ad result singletons are compared with equals in the ad branches, so identity of
        // these instances decides which event path runs.
        AdCompleted adCompleted = AdCompleted.INSTANCE;
        AdClosed adClosed = AdClosed.INSTANCE;
        AdImpression adImpression = AdImpression.INSTANCE;
        AdClicked adClicked = AdClicked.INSTANCE;
        // Empty-string fallback, used for clipboard display text and for a missing ad network
        // name.
        String str = "";
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (id) {
            case 0:
                // Renders a full chat state snapshot: list entries, counter, clear button, top and
                // bottom error areas, input group and submit key highlight.
                ChatScreenState chatScreenState = (ChatScreenState) input;
                Continuation2 continuation = (Continuation2) completion;
                ChatScreen chatScreen = (ChatScreen) target;
                Editor editor = chatScreen.editor;
                EntryListAdapter listAdapter = chatScreen.adapter;
                List entries = chatScreenState.entries;
                ClearChatButtonState clearChatButtonState = chatScreenState.clearChatButtonState;
                // Hands the new entries to the adapter before any views are touched, so the list
                // refreshes even if a later binding check throws.
                listAdapter.submitItems(entries);
                ViewModelHolder viewModelHolder = chatScreen.binding;
                // Throws if the binding is null, which is the case whenever this runs without a
                // bound view; every later binding access repeats the check.
                Intrinsics.checkNotNull(viewModelHolder);
                TextView textView = (TextView) viewModelHolder.clearChat;
                TextView textView2 = (TextView) viewModelHolder.counterText;
                textView2.setText(chatScreenState.counter);
                // 0 and 8 are the platform's VISIBLE and GONE values; they are used this way for
                // every visibility change in this method.
                textView2.setVisibility(chatScreenState.showCounter ? 0 : 8);
                Intrinsics.checkNotNullExpressionValue(textView, "clearChat");
                textView.setVisibility(clearChatButtonState instanceof VisibleClearChatButton ? 0 : 8);
                // A clear chat state that is not VisibleClearChatButton both hides the button and
                // leaves it disabled; only the visible variant carries an enabled flag.
                VisibleClearChatButton visibleClearChatButton = clearChatButtonState instanceof VisibleClearChatButton ? (VisibleClearChatButton) clearChatButtonState : null;
                textView.setEnabled(visibleClearChatButton != null ? visibleClearChatButton.enabled : false);
                ErrorState errorState = chatScreenState.error;
                QuickLinkViewType quickLinkViewType = errorState.unavailability;
                QuickLinkViewType quickLinkViewType2 = QuickLinkViewType.NO_INTERNET;
                // The top error shows for a lost connection or a failed last query; for example
                // unavailability SESSION_LIMIT with lastQueryFailed true still shows it, with the
                // second message.
                boolean showTopError = quickLinkViewType == quickLinkViewType2 || errorState.lastQueryFailed;
                ViewModelHolder viewModelHolder2 = chatScreen.binding;
                Intrinsics.checkNotNull(viewModelHolder2);
                Group group = (Group) viewModelHolder2.topError;
                Intrinsics.checkNotNullExpressionValue(group, "topError");
                group.setVisibility(showTopError ? 0 : 8);
                // The text is only set while the error is shown; NO_INTERNET picks the first
                // message, a failed query on its own picks the second.
                if (showTopError) {
                    ViewModelHolder viewModelHolder3 = chatScreen.binding;
                    Intrinsics.checkNotNull(viewModelHolder3);
                    ((TextView) viewModelHolder3.topErrorText).setText(quickLinkViewType == quickLinkViewType2 ? 2131952267 : 2131952268);
                }
                // The session limit state swaps the input group for the bottom error, so the two
                // are never visible together.
                boolean sessionLimitReached = quickLinkViewType == QuickLinkViewType.SESSION_LIMIT;
                ViewModelHolder viewModelHolder4 = chatScreen.binding;
                Intrinsics.checkNotNull(viewModelHolder4);
                FrameLayout frameLayout = (FrameLayout) viewModelHolder4.bottomError;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "bottomError");
                frameLayout.setVisibility(sessionLimitReached ? 0 : 8);
                ((TextView) viewModelHolder4.bottomErrorText).setText(2131952269);
                Group group2 = (Group) viewModelHolder4.input;
                Intrinsics.checkNotNullExpressionValue(group2, "input");
                group2.setVisibility(sessionLimitReached ? 8 : 0);
                // When the limit is reached the editor's input connection is restored, since the
                // input field it was bound to is hidden; the highlight of key code 10 then follows
                // submitEnabled in every case.
                if (sessionLimitReached) {
                    ((InputConnectionEditor) editor).restoreInputConnection();
                }
                ((InputConnectionEditor) editor).setKeyHighlight(10, chatScreenState.submitEnabled);
                return unit;
            case 1:
                // Applies one-off chat events; an event that matches none of the actions leaves
                // the screen unchanged and returns Unit.
                ChatScreenEvent chatScreenEvent = (ChatScreenEvent) input;
                Continuation2 continuation2 = (Continuation2) completion;
                ChatScreen chatScreen2 = (ChatScreen) target;
                Editor editor2 = chatScreen2.editor;
                ViewsHandler viewsHandler = chatScreen2.viewsHandler;
                // Clearing the field before rebinding means the editor connects to an empty input
                // after submit.
                if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onSubmit)) {
                    ViewModelHolder viewModelHolder5 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder5);
                    ((EditText) viewModelHolder5.inputField).getText().clear();
                    ViewModelHolder viewModelHolder6 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder6);
                    EditText editText = (EditText) viewModelHolder6.inputField;
                    ((InputConnectionEditor) editor2).replaceInputConnection(editText);
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onExpand)) {
                    // Scrolls to the last message; with an empty adapter the count 0 gives minus
                    // one, which is clamped to position 0 before being passed to the chat view's
                    // k0.
                    int lastPosition = chatScreen2.adapter.getItemCount() - 1;
                    if (lastPosition < 0) {
                        lastPosition = 0;
                    }
                    ViewModelHolder viewModelHolder7 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder7);
                    ((JalbedorTextChatView) viewModelHolder7.chatView).k0(lastPosition);
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onDismiss)) {
                    // Dismissal brings the keyboard views forward, drops the bottom padding to 0
                    // and clears focus from the input field.
                    KeyboardViewManager keyboardViewManager = (KeyboardViewManager) viewsHandler;
                    keyboardViewManager.bringViewsToFront();
                    ViewModelHolder viewModelHolder8 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder8);
                    ConstraintLayout constraintLayout = (ConstraintLayout) viewModelHolder8.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                    constraintLayout.setPadding(constraintLayout.getPaddingLeft(), constraintLayout.getPaddingTop(), constraintLayout.getPaddingRight(), 0);
                    ViewModelHolder viewModelHolder9 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder9);
                    ((EditText) viewModelHolder9.inputField).clearFocus();
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onClose)) {
                    // Rebinds the editor to the chat input, then raises the bottom view and pads
                    // the root by the current input height so the chat content ends above the
                    // input area.
                    ViewModelHolder viewModelHolder10 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder10);
                    EditText editText2 = (EditText) viewModelHolder10.inputField;
                    ((InputConnectionEditor) editor2).replaceInputConnection(editText2);
                    KeyboardViewManager keyboardViewManager2 = (KeyboardViewManager) viewsHandler;
                    keyboardViewManager2.bringBottomViewToFront();
                    ViewModelHolder viewModelHolder11 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder11);
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) viewModelHolder11.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "getRoot(...)");
                    int inputHeight = keyboardViewManager2.getInputHeight();
                    constraintLayout2.setPadding(constraintLayout2.getPaddingLeft(), constraintLayout2.getPaddingTop(), constraintLayout2.getPaddingRight(), inputHeight);
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onRetry)) {
                    ((InputConnectionEditor) editor2).handleSelectAll();
                    // Selects all text through the editor, then animates the chat view's height,
                    // passing the keyboard height, the current height and a 500 ms duration in
                    // that order.
                    ViewModelHolder viewModelHolder12 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder12);
                    ExpandableItem heightManager = ((JalbedorTextChatView) viewModelHolder12.chatView).getHeightManager();
                    heightManager.animateHeight(((KeyboardViewManager) heightManager.getViewManager()).getKeyboardHeight(), heightManager.getCurrentHeight(), 500L);
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onClear)) {
                    // Collapses the chat view's height manager with a null first argument and true
                    // as the second.
                    ViewModelHolder viewModelHolder13 = chatScreen2.binding;
                    Intrinsics.checkNotNull(viewModelHolder13);
                    ((JalbedorTextChatView) viewModelHolder13.chatView).getHeightManager().collapse(null, true);
                } else if (Intrinsics.areEqual(chatScreenEvent, ChatScreenAction.onCollapse)) {
                    // Inflates a layout and requires four children; the first, the secondary and
                    // primary actions and the fourth are looked up in that order.
                    View dialogView = SdkUtils.getThemedLayoutInflater(chatScreen2.context).inflate(2131558539, null, false);
                    // Each required child is checked in turn; the id of the first missing one is reported
                    int missingId = 2131362291;
                    if ((TextView) ViewFinder.findChild(dialogView, 2131362291) != null) {
                        // missingId always holds the id being looked up next, so the exception
                        // below names the first child that was not found.
                        missingId = 2131362360;
                        TextView secondaryAction = (TextView) ViewFinder.findChild(dialogView, 2131362360);
                        if (secondaryAction != null) {
                            missingId = 2131362441;
                            TextView primaryAction = (TextView) ViewFinder.findChild(dialogView, 2131362441);
                            if (primaryAction != null) {
                                missingId = 2131362630;
                                if ((TextView) ViewFinder.findChild(dialogView, 2131362630) != null) {
                                    // The inflated root is used as a RelativeLayout and is itself
                                    // clickable; it and the two action views get listeners that
                                    // share the screen and differ only by index 0, 1 or 2.
                                    RelativeLayout relativeLayout = (RelativeLayout) dialogView;
                                    secondaryAction.setOnClickListener(new ChatClickListener(chatScreen2, 0));
                                    relativeLayout.setOnClickListener(new ChatClickListener(chatScreen2, 1));
                                    // Tints the primary action with the current theme's accent
                                    // color before the view is shown full screen.
                                    primaryAction.setTextColor(chatScreen2.styles.getTheme().getAccentColor());
                                    primaryAction.setOnClickListener(new ChatClickListener(chatScreen2, 2));
                                    ((KeyboardViewManager) viewsHandler).showFullScreenView(relativeLayout);
                                    return unit;
                                }
                            }
                        }
                    }
                    // Reached only when a required child is absent; the message carries that
                    // child's resource name.
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                }
                return unit;
            case 2:
                // Maps typing session data onto the toolbar: it sets the clipboard label, then
                // chooses one of three toolbar states.
                TypingSessionData typingSessionData = (TypingSessionData) input;
                Continuation2 continuation3 = (Continuation2) completion;
                ToolbarView toolbarView = (ToolbarView) target;
                int defaultMode = ToolbarView.DEFAULT_MODE;
                toolbarView.getClass();
                LogFacade.logger.d("user toolbar data: " + typingSessionData);
                ClipboardContent clipboardContent = typingSessionData.clipboard;
                ClipboardView clipboardView = toolbarView.clipboardView;
                // The label prefers a non-blank description, then the clipboard text, then the
                // empty string; for example description "  " with text "abc" shows "abc", and no
                // clipboard at all shows "".
                String displayText = null;
                if (clipboardContent != null) {
                    String description = clipboardContent.description;
                    displayText = (description == null || StringUtils3.isBlank(description)) ? null : description;
                }
                if (displayText == null) {
                    displayText = clipboardContent != null ? clipboardContent.text : null;
                    if (displayText == null) {
                        displayText = str;
                    }
                }
                clipboardView.setText(displayText);
                // A non-blank clipboard text wins over suggestions; the item keeps the description
                // as given, which may be null or blank.
                String clipboardText = clipboardContent != null ? clipboardContent.text : null;
                if (clipboardText != null && !StringUtils3.isBlank(clipboardText)) {
                    toolbarView.setState(new ClipboardItem(clipboardContent.description, clipboardText));
                } else {
                    String inputText;
                    // Suggestions need all of: the user typed, non-blank input text, suggestions
                    // allowed and suggestions present; failing any one gives EmptyState.
                    if (typingSessionData.userTyped && (inputText = typingSessionData.inputText) != null && !StringUtils3.isBlank(inputText) && typingSessionData.allowSuggestions && typingSessionData.hasSuggestions) {
                        toolbarView.setState(SuggestionsState.INSTANCE);
                    } else {
                        toolbarView.setState(EmptyState.INSTANCE);
                    }
                }
                return unit;
            case 3:
                // Branches 3 to 5 pass the state and continuation to the search widget's render
                // functions and return their result unchanged.
                QuickLinksState quickLinksState = (QuickLinksState) input;
                Continuation2 continuation4 = (Continuation2) completion;
                return MochaSearchWidget.onAttachedToWindow$renderQuickLinksState((MochaSearchWidget) target, quickLinksState, continuation4);
            case 4:
                AdsState adsState = (AdsState) input;
                Continuation2 continuation5 = (Continuation2) completion;
                return MochaSearchWidget.onAttachedToWindow$renderAdsState((MochaSearchWidget) target, adsState, continuation5);
            case 5:
                SearchWidgetState searchWidgetState = (SearchWidgetState) input;
                Continuation2 continuation6 = (Continuation2) completion;
                return MochaSearchWidget.onAttachedToWindow$renderState((MochaSearchWidget) target, searchWidgetState, continuation6);
            case 6:
                AdResult adResult = (AdResult) input;
                Continuation2 continuation7 = (Continuation2) completion;
                // Tracks onboarding interstitial results through two chains: the first dispatches
                // analytics, the second updates the fragment.
                ActivationSuccessPresenter activationSuccessPresenter = (ActivationSuccessPresenter) target;
                DelegatedProperty[] delegatedProperties = ActivationSuccessFragment.delegatedProperties;
                activationSuccessPresenter.getClass();
                Intrinsics.checkNotNullParameter(adResult, "event");
                LogFacade.logger.d("nimbus advert event: " + adResult);
                // The holder keeps the network in helper and the content type in holder from the
                // last AdLoaded; the click, impression and close events read them, so before any
                // load they are null.
                ComponentHolder componentHolder = activationSuccessPresenter.analyticsHolder;
                Analytics analytics = (Analytics) componentHolder.value;
                if (adResult instanceof AdLoaded) {
                    BidData bid = ((AdLoaded) adResult).response.bid;
                    componentHolder.helper = bid.network;
                    componentHolder.holder = bid.type;
                    // For example network "x" and type "y" give name "x" and extra
                    // "interstitial_onboarding#y"; a null network becomes "".
                    AnalyticsEvent analyticsEvent = new AnalyticsEvent("nimbus_response", 0);
                    String network = (String) componentHolder.helper;
                    if (network != null) {
                        str = network;
                    }
                    analyticsEvent.put("name", str);
                    analyticsEvent.put("extra", "interstitial_onboarding#" + ((String) componentHolder.holder));
                    ((app.analytics.Analytics) analytics).dispatch(analyticsEvent, false);
                } else if (adResult.equals(adClicked)) {
                    // A null network gives an empty button name; the content type is passed as it
                    // is, even if null.
                    String clickedNetwork = (String) componentHolder.helper;
                    if (clickedNetwork == null) {
                        clickedNetwork = "";
                    }
                    AnalyticsEvent createButtonTappedEvent = TrackingUtils.createButtonTappedEvent(clickedNetwork, new ScreenEvent("nimbus_interstitial", "onboarding_interstitial"), (String) componentHolder.holder, null, 8);
                    ((app.analytics.Analytics) analytics).dispatch(createButtonTappedEvent, false);
                } else {
                    if (adResult.equals(adImpression)) {
                        new ScreenEvent("nimbus_interstitial", "onboarding_interstitial");
                        String contentType = (String) componentHolder.holder;
                        // The shown event always carries name and type; extra is added only when a
                        // content type was recorded.
                        AnalyticsEvent shownEvent = AnalyticsEventBuilder.build(0, "ui_screen_shown", "name", "nimbus_interstitial");
                        shownEvent.put("type", "onboarding_interstitial");
                        if (contentType != null) {
                            shownEvent.put("extra", contentType);
                        }
                        ((app.analytics.Analytics) analytics).dispatch(shownEvent, false);
                    } else if (adResult.equals(adClosed)) {
                        // Closing is reported as a button tap named "close" on the same onboarding
                        // screen.
                        AnalyticsEvent createButtonTappedEvent2 = TrackingUtils.createButtonTappedEvent("close", new ScreenEvent("nimbus_interstitial", "onboarding_interstitial"), (String) componentHolder.holder, null, 8);
                        ((app.analytics.Analytics) analytics).dispatch(createButtonTappedEvent2, false);
                    } else if (!(adResult instanceof AdLoadFailed)) {
                        adResult.equals(adCompleted);
                    }
                }
                // A click flags the presenter for refresh, then releases the ad and reports the
                // screen shown; load failure and close do the same without the flag, impression
                // hides the placeholder, and a load changes no views.
                if (adResult.equals(adClicked)) {
                    activationSuccessPresenter.needsRefresh = true;
                    ((ActivationSuccessFragment) activationSuccessPresenter.getView()).releaseAd();
                    activationSuccessPresenter.trackScreenShown();
                } else if (adResult instanceof AdLoadFailed) {
                    ((ActivationSuccessFragment) activationSuccessPresenter.getView()).releaseAd();
                    activationSuccessPresenter.trackScreenShown();
                } else if (adResult instanceof AdLoaded) {
                } else {
                    if (adResult.equals(adImpression)) {
                        ((ActivationSuccessFragment) activationSuccessPresenter.getView()).getBinding2().placeholderView.setVisibility(8);
                    } else if (adResult.equals(adClosed)) {
                        ((ActivationSuccessFragment) activationSuccessPresenter.getView()).releaseAd();
                        activationSuccessPresenter.trackScreenShown();
                    } else {
                        adResult.equals(adCompleted);
                    }
                }
                return unit;
            case 7:
                // The activity finishes only on the FINISH event; any other event does nothing.
                AdActivityEvent adActivityEvent = (AdActivityEvent) input;
                Continuation2 continuation8 = (Continuation2) completion;
                NimbusFullscreenAdActivity nimbusFullscreenAdActivity = (NimbusFullscreenAdActivity) target;
                int defaultFlags = NimbusFullscreenAdActivity.DEFAULT_FLAGS;
                nimbusFullscreenAdActivity.getClass();
                if (Intrinsics.areEqual(adActivityEvent, AdActivityEvent.FINISH)) {
                    nimbusFullscreenAdActivity.finish();
                }
                return unit;
            default:
                AdResult adResult2 = (AdResult) input;
                Continuation2 continuation9 = (Continuation2) completion;
                // Tracks results for the fullscreen ad controller and starts its follow-up jobs in
                // the controller's scope.
                FullscreenAdController controller = (FullscreenAdController) target;
                int defaultFlags2 = NimbusFullscreenAdActivity.DEFAULT_FLAGS;
                JobScope jobScope = controller.scope;
                Analytics analytics2 = (Analytics) controller.dependencies.analytics;
                Intrinsics.checkNotNullParameter(adResult2, "event");
                LogFacade.logger.info("nimbus event => " + adResult2);
                // Stores the bid's network and content type on the controller for later events;
                // the not-null checks throw if either is null, before any event is dispatched.
                if (adResult2 instanceof AdLoaded) {
                    BidData bid2 = ((AdLoaded) adResult2).response.bid;
                    String loadedNetwork = bid2.network;
                    controller.network = loadedNetwork;
                    String loadedContentType = bid2.type;
                    controller.adContentType = loadedContentType;
                    Intrinsics.checkNotNullParameter(loadedNetwork, "network");
                    Intrinsics.checkNotNullParameter(loadedContentType, "adContentType");
                    AnalyticsEvent responseEvent = AnalyticsEventBuilder.build(0, "nimbus_response", "name", loadedNetwork);
                    // For example content type "y" gives extra "interstitial#y".
                    responseEvent.put("extra", "interstitial#".concat(loadedContentType));
                    ((app.analytics.Analytics) analytics2).dispatch(responseEvent, false);
                } else {
                    // The screen type is the placement plus this suffix; for example placement
                    // "home" gives "home_interstitial".
                    String suffix = "_interstitial";
                    if (adResult2.equals(adClicked)) {
                        String clickedNetwork2 = controller.network;
                        String placement = controller.placement;
                        String clickedContentType = controller.adContentType;
                        // The click path throws if no network or content type was stored, for
                        // example when a click arrives before any load.
                        Intrinsics.checkNotNullParameter(clickedNetwork2, "network");
                        Intrinsics.checkNotNullParameter(clickedContentType, "adContentType");
                        AnalyticsEvent createButtonTappedEvent3 = TrackingUtils.createButtonTappedEvent(clickedNetwork2, new ScreenEvent("nimbus_interstitial", placement.concat(suffix)), clickedContentType, null, 8);
                        ((app.analytics.Analytics) analytics2).dispatch(createButtonTappedEvent3, false);
                        // The click job is launched only after the tap event has been dispatched.
                        LaunchKt.launch(3, jobScope, null, new AdClickedJob(controller, null));
                    } else if (adResult2.equals(adImpression)) {
                        String shownPlacement = controller.placement;
                        String shownContentType = controller.adContentType;
                        Intrinsics.checkNotNullParameter(shownContentType, "adContentType");
                        String screenType = shownPlacement.concat(suffix);
                        new ScreenEvent("nimbus_interstitial", screenType);
                        AnalyticsEvent shownEvent2 = AnalyticsEventBuilder.build(0, "ui_screen_shown", "name", "nimbus_interstitial");
                        // screenType comes from concat and cannot be null here, so type is always
                        // added.
                        if (screenType != null) {
                            shownEvent2.put("type", screenType);
                        }
                        shownEvent2.put("extra", shownContentType);
                        ((app.analytics.Analytics) analytics2).dispatch(shownEvent2, false);
                    } else if (adResult2.equals(adClosed) || (adResult2 instanceof AdLoadFailed)) {
                        // Closing and failing to load both end in the same dismissal job.
                        LaunchKt.launch(3, jobScope, null, new AdDismissedJob(controller, null));
                    } else {
                        adResult2.equals(adCompleted);
                    }
                }
                return unit;
        }
    }
}
