/*
 * Adapts many zero-argument callbacks to one class. Each instance holds a receiver and an integer
 * variant, and invoke casts the receiver to the type that variant expects and runs a fixed action
 * on it. A variant paired with a receiver of the wrong type fails with ClassCastException only
 * when invoked, not at construction. Every branch returns Unit except the one returning the search
 * URL format, several variants run identical actions, and any value outside 0 to 25 falls to the
 * default branch.
 */
package com.qualeren.sdk.search.internal.impressions;

import adfree.CloseAdFreeCoroutine;

import android.content.SharedPreferences;

import collections.CollectionsKt;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.sdk.MochaSdkProperties;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

import container.ContainerView;

import feed.FeedPresenter;
import feed.FeedSection;

import app.social.filters.FilterItem;

import flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.keyboard.core.KeyboardViewManager;

import lang.Unit;

import runtime.FunctionReference;

import setup.OnboardingStateHolder;

import suggest.SearchPanel;
import app.keyboard.suggest.SearchPresenter;

/**
 * Implementing Function0 lets an instance be passed wherever a no-argument function is expected;
 * the FunctionReference base holds the receiver along with the name and signature it was given.
 */
public final class ImpressionAction extends FunctionReference implements functions.Function0 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int variant;

    public ImpressionAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        // The base constructor takes arity, flags, owner, receiver, name, signature, an order that
        // differs from this constructor's parameters.
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    // Calls the receiver's method selected by variant.
    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // The receiver bound at construction; each case casts it to its own type.
        Object target = receiver;
        switch (variant) {
            case 0:
                ((ImpressionTracker) target).updateTracking();
                return unit;
            case 1:
                ((ContainerView) target).close();
                return unit;
            case 2:
                ((ContainerView) target).close();
                return unit;
            // Resets, then collapses, the search panel, re-reading presenter.panel before each
            // step and skipping a step when it is null.
            case 3:
                {
                    SearchPresenter presenter = (SearchPresenter) target;
                    SearchPanel panel = presenter.panel;
                    if (panel != null) {
                        panel.reset();
                    }
                    SearchPanel currentPanel = presenter.panel;
                    if (currentPanel != null) {
                        currentPanel.collapse();
                    }
                    return unit;
                }
            // Clears the query text, resets and collapses the panel, then reselects the first
            // filter with index 0 and false; a null or empty filter list leaves the selection as
            // it was.
            case 4:
                {
                    SearchPresenter presenter = (SearchPresenter) target;
                    SearchPanel panel = presenter.panel;
                    if (panel != null) {
                        panel.container.getBinding().queryInput.setText(null);
                    }
                    SearchPanel currentPanel = presenter.panel;
                    if (currentPanel != null) {
                        currentPanel.reset();
                    }
                    SearchPanel latestPanel = presenter.panel;
                    if (latestPanel != null) {
                        latestPanel.collapse();
                    }
                    List filterList = presenter.filters;
                    if (filterList != null) {
                        FilterItem firstFilter = (FilterItem) CollectionsKt.firstOrNull(filterList);
                        if (firstFilter != null) {
                            presenter.selectFilter(firstFilter, 0, false);
                        }
                    }
                    return unit;
                }
            // start runs only while isStarted is false, so repeated invocations do not start the
            // controller twice; variant 7 does the same.
            case 5:
                {
                    lifecycle.LifecycleController controller = (lifecycle.LifecycleController) target;
                    if (!controller.isStarted) {
                        controller.start();
                    }
                    return unit;
                }
            case 6:
                ((lifecycle.LifecycleController) target).onStop();
                return unit;
            case 7:
                {
                    lifecycle.LifecycleController controller = (lifecycle.LifecycleController) target;
                    if (!controller.isStarted) {
                        controller.start();
                    }
                    return unit;
                }
            // requestHideSelf with flags 0 asks the input method service to hide its window.
            case 8:
                ((KeyboardViewManager) target).inputMethodService.requestHideSelf(0);
                return unit;
            case 9:
                MochaIME._access$onThemeUpdated((MochaIME) target);
                return unit;
            case 10:
                MochaIME._access$onThemeUpdated((MochaIME) target);
                return unit;
            case 11:
                ((KeyboardViewManager) target).refreshViews();
                return unit;
            case 12:
                {
                    BrowserToolbarView view = (BrowserToolbarView) target;
                    view.refreshState();
                    return unit;
                }
            case 13:
                BrowserToolbarView.handlePrimaryClick((BrowserToolbarView) target);
                return unit;
            case 14:
                BrowserToolbarView.handleSecondaryClick((BrowserToolbarView) target);
                return unit;
            case 15:
                {
                    BrowserToolbarView view = (BrowserToolbarView) target;
                    view.refreshState();
                    return unit;
                }
            case 16:
                BrowserToolbarView.handleSecondaryClick((BrowserToolbarView) target);
                return unit;
            case 17:
                BrowserToolbarView.handlePrimaryClick((BrowserToolbarView) target);
                return unit;
            // The only branch returning something other than Unit: the receiver's search URL
            // format.
            case 18:
                return ((MochaSdkProperties) target).getIkbSearchUrlFormat();
            case 19:
                {
                    settings.SettingsViewModel viewModel = (settings.SettingsViewModel) target;
                    MutableStateFlow state = viewModel.state;
                    Object current;
                    settings.SettingsState settingsState;
                    // Compare-and-set loop: read the state, build a copy passing the negated
                    // firstOptionEnabled, run it through reduce, and store the result only if the
                    // state still holds the value read. If another writer changed it in between,
                    // the loop reads again, so reduce can run more than once per invocation.
                    do {
                        current = state.getValue();
                        settingsState = (settings.SettingsState) current;
                    } while (!state.compareAndSet(current,
                            viewModel.reduce(settings.SettingsState.copy(settingsState, false, !settingsState.firstOptionEnabled, false, false, false, false, false, false, false, false, 765))));
                    return unit;
                }
            case 20:
                {
                    // Same loop as variant 19, negating secondOptionEnabled instead.
                    settings.SettingsViewModel viewModel = (settings.SettingsViewModel) target;
                    MutableStateFlow state = viewModel.state;
                    Object current;
                    settings.SettingsState settingsState;
                    do {
                        current = state.getValue();
                        settingsState = (settings.SettingsState) current;
                    } while (!state.compareAndSet(current,
                            viewModel.reduce(settings.SettingsState.copy(settingsState, false, false, false, false, false, !settingsState.secondOptionEnabled, false, false, false, false, 735))));
                    return unit;
                }
            case 21:
                {
                    // Same loop, negating thirdOptionEnabled.
                    settings.SettingsViewModel viewModel = (settings.SettingsViewModel) target;
                    MutableStateFlow state = viewModel.state;
                    Object current;
                    settings.SettingsState settingsState;
                    do {
                        current = state.getValue();
                        settingsState = (settings.SettingsState) current;
                    } while (!state.compareAndSet(current,
                            viewModel.reduce(settings.SettingsState.copy(settingsState, false, false, false, false, false, false, !settingsState.thirdOptionEnabled, false, false, false, 703))));
                    return unit;
                }
            case 22:
                {
                    settings.SettingsViewModel viewModel = (settings.SettingsViewModel) target;
                    MutableStateFlow state = viewModel.state;
                    Object current;
                    settings.SettingsState updated;
                    do {
                        current = state.getValue();
                        settings.SettingsState settingsState = (settings.SettingsState) current;
                        // When allOptionsAvailable is false, the copy reads no option flag and
                        // passes true in a single position. Otherwise the negated
                        // allOptionsEnabled goes into four positions, so a current true writes
                        // false into all four.
                        if (settingsState.allOptionsAvailable) {
                            // Toggles every option together with the "all" flag.
                            boolean enabled = !settingsState.allOptionsEnabled;
                            updated = settings.SettingsState.copy(settingsState, false, enabled, false, false, false, enabled, enabled, false, enabled, false, 669);
                        } else {
                            updated = settings.SettingsState.copy(settingsState, false, false, false, false, false, false, false, false, true, false, 767);
                        }
                    } while (!state.compareAndSet(current, viewModel.reduce(updated)));
                    return unit;
                }
            case 23:
                {
                    OnboardingStateHolder holder = (OnboardingStateHolder) target;
                    app.onboarding.OnboardingNavigator navigator = holder.navigator;
                    activation.ActivationState activationState = holder.activationState;
                    // Enters the navigation branch when the keyboard is neither enabled nor
                    // selected, or when preferences report completion; otherwise it completes.
                    // Traced: enabled, not selected and not completed calls complete(); neither
                    // enabled nor selected and not completed navigates to ActivationFragment
                    // unless the step is BENEFITS; completed and selected calls
                    // onKeyboardSelected.
                    if (!activationState.isKeyboardEnabled() && !activationState.isKeyboardSelected() || holder.preferences.isCompleted()) {
                        if (activationState.isKeyboardSelected()) {
                            navigator.onKeyboardSelected();
                        } else if (activationState.isKeyboardEnabled()) {
                            navigator.onKeyboardEnabled();
                        } else if (navigator.getCurrentStep() != onboarding.OnboardingStep.BENEFITS) {
                            navigator.navigateTo(new activation.onboarding.ActivationFragment());
                        }
                    } else {
                        navigator.complete();
                    }
                    return unit;
                }
            case 24:
                {
                    FeedPresenter presenter = (FeedPresenter) target;
                    ArrayList items = presenter.items;
                    // Acts only when both items and section are set. Without a screenEvent the
                    // analytics call is skipped, but the card is still hidden and the list
                    // re-rendered.
                    if (items != null) {
                        FeedSection section = presenter.section;
                        if (section != null) {
                            analytics.ScreenEvent screenEvent = presenter.screenEvent;
                            if (screenEvent != null) {
                                analytics.Analytics tracker = presenter.analytics;
                                analytics.AnalyticsEvent event = TrackingUtils.buildEvent("close info card", screenEvent, null, null, 12);
                                ((tracking.AnalyticsTracker) tracker).track(event, false);
                            }
                            presenter.infoCardVisible = false;
                            ((SharedPreferences) presenter.preferences.getValue()).edit().putInt("info_item_show_count", 3).apply();
                            presenter.render(section, items);
                        }
                    }
                    return unit;
                }
            case 25:
                {
                    adfree.AdFreeViewModel viewModel = (adfree.AdFreeViewModel) target;
                    analytics.Analytics tracker = viewModel.analytics;
                    // Tracks an Open event, records the current epoch milliseconds under
                    // lastAdFreeClickTime, and only then launches the open coroutine in the view
                    // model's scope.
                    analytics.AnalyticsEvent event = TrackingUtils.buildEvent("Open", viewModel.getScreenEvent(), null, null, 12);
                    ((tracking.AnalyticsTracker) tracker).track(event, false);
                    adfree.AdFreePreferences preferences = viewModel.preferences;
                    long timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
                    SharedPreferences sharedPreferences = preferences.sharedPreferences;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("lastAdFreeClickTime", timeInMillis);
                    editor.apply();
                    util.CoroutineLauncher.launch(3, viewModel.scope, null, new adfree.OpenAdFreeCoroutine(viewModel, null));
                    return unit;
                }
            // Reached for variant 26 and any unlisted value; unlike the Open branch, it stores no
            // click time before launching the close coroutine.
            default:
                {
                    adfree.AdFreeViewModel viewModel = (adfree.AdFreeViewModel) target;
                    analytics.Analytics tracker = viewModel.analytics;
                    analytics.AnalyticsEvent event = TrackingUtils.buildEvent("Close", viewModel.getScreenEvent(), null, null, 12);
                    ((tracking.AnalyticsTracker) tracker).track(event, false);
                    util.CoroutineLauncher.launch(3, viewModel.scope, null, new CloseAdFreeCoroutine(viewModel, null));
                    return unit;
                }
        }
    }
}
