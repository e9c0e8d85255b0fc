/*
 * Kotlin single-argument callback that carries two captured objects, owner and extra, and runs one
 * of twenty-one branches chosen by caseIndex. Each branch casts owner, extra and the argument to
 * its own types, so the index must match what was captured. Branches cover emoji section loading
 * and skin-tone updates, theme picking and download progress, policy-update popups, EmojiCompat
 * failure cleanup and channel draining. Branch 4 creates a new instance with index 3 to handle the
 * result of the theme load it starts, and branch 2 forwards its argument to another instance held
 * in owner. Branch 11 comes from the two-argument constructor.
 */
package app.emoji;

import Kc.i0_2;

import N.f0_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView;
import com.qualeren.sdk.emoji.domain.Emoji;
import com.qualeren.sdk.search.MochaSearchWidget;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import consent.ContextRef;
import consent.LinkSpan;
import policy.PolicyPage;
import policy.PolicyPopupController;
import consent.PolicyUpdate;
import consent.PolicyUpdateView;

import app.viewlifecycle.T0_2;
import app.viewlifecycle.U0_2;

import z.b0_2;

// One-argument lambda shared by several call sites; caseIndex selects the behaviour.
public final class KeyboardActionLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction. invoke switches on it, and any value other than 0 to 19 takes the
     * default branch.
     */
    public final int caseIndex;
    /**
     * First captured object. Each branch casts it to the type it needs, so a mismatched index
     * fails with ClassCastException only when invoke runs.
     */
    public final Object owner;
    /**
     * Second captured object, cast per branch like owner. For index 4 it must be the
     * CompositeDisposable that holds the presenter's subscriptions.
     */
    public final Object extra;

    /**
     * Nothing is checked here; super(1) only records the arity of 1 for the Kotlin function
     * interface.
     */
    public KeyboardActionLambda(int i, Object obj, Object obj2) {
        super(1);
        this.caseIndex = i;
        this.owner = obj;
        this.extra = obj2;
    }

    /**
     * Used by index 14. It removes the captured frame callback from the dispatcher's t while
     * holding the dispatcher's lock m, so the removal cannot run at the same time as other code
     * that also locks m.
     */
    private final Object removeFromFrameQueue(Object obj) {
        Throwable th = (Throwable) obj;
        app.viewlifecycle.N_2 dispatcher = (app.viewlifecycle.N_2) owner;
        N.z_2 frameCallback = (N.z_2) extra;
        synchronized (dispatcher.m) {
            dispatcher.t.remove(frameCallback);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Index 0: owner is the EmojiPresenter, extra is the section that was just tapped,
                // and obj is the raw list loaded for that section.
                List list = (List) obj;
                pack.SectionItem sectionItem = (pack.SectionItem) extra;
                EmojiPresenter emojiPresenter = (EmojiPresenter) owner;
                Intrinsics.checkNotNull(list);
                // Items are mapped before any state changes, so an empty result can leave the
                // current selection untouched.
                ArrayList<EmojiItemState> mapItems = emojiPresenter.mapItems(list);
                // For an empty section, the navigator clears its screens when nothing was selected
                // before. Otherwise the tapped section is deselected and the previously selected
                // one is selected again.
                if (mapItems.isEmpty()) {
                    if (emojiPresenter.selectedSection == null) {
                        ((app.keyboard.core.ScreenNavigator) emojiPresenter.navigator2).clearScreens();
                    } else {
                        sectionItem.setSelected(false);
                        pack.SectionItem sectionItem2 = emojiPresenter.selectedSection;
                        if (sectionItem2 != null) {
                            sectionItem2.setSelected(true);
                        }
                    }
                } else {
                    // For a non-empty section, it becomes the selected one, its items replace
                    // currentItems, and they are pushed to the panel callbacks when callbacks are
                    // attached.
                    emojiPresenter.selectedSection = sectionItem;
                    emojiPresenter.currentItems = mapItems;
                    keyboard.di.PanelCallbacks panelCallbacks = emojiPresenter.panelCallbacks;
                    if (panelCallbacks != null) {
                        panelCallbacks.onItems(mapItems);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Index 1: obj is the skin-toned emoji the user picked, owner is the screen view,
                // and extra is the item whose variations were offered.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "skinToneEmoji");
                EmojiScreenView emojiScreenView = (EmojiScreenView) owner;
                keyboard.di.StateHolder presenter = emojiScreenView.getPresenter();
                List list2 = ((EmojiItemState) extra).variations;
                // The presenter's state becomes the picked emoji paired with the original item's
                // variation list.
                presenter.setState(new EmojiItemState(str, list2));
                T1.J_2 listAdapter = emojiScreenView.contentPreviewAdapter;
                // Reaching this before contentPreviewAdapter is assigned throws
                // UninitializedPropertyAccessException, so no list update happens.
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentPreviewAdapter");
                    throw null;
                }
                Emoji.Companion.getClass();
                // The picked emoji is looked up once. Each variation of every listed item is then
                // compared to it through the same lookup by identity.
                Emoji emoji = emojilookup.EmojiLookup.find(str);
                List currentList = listAdapter.d.f;
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                Iterable iterable = (Iterable) currentList;
                // A new list is built with one copy per entry of the adapter's current list, and
                // it is handed back to the adapter at the end instead of changing items in place.
                ArrayList<EmojiItemState> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    EmojiItemState emojiItemState = (EmojiItemState) it.next();
                    Intrinsics.checkNotNull(emojiItemState);
                    // Pick the variation with the same skin tone as the chosen emoji.
                    Iterator it2 = ((Iterable) emojiItemState.variations).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            // No variation matched, so obj is reset to null and the item keeps its
                            // own emoji. Items with an empty variation list end up here too.
                            obj = null;
                            break;
                        }
                        obj = it2.next();
                        String str2 = (String) obj;
                        Emoji.Companion.getClass();
                        if (emojilookup.EmojiLookup.find(str2) == emoji) {
                            break;
                        }
                    }
                    String str3 = (String) obj;
                    if (str3 == null) {
                        str3 = emojiItemState.emoji;
                    }
                    arrayList.add(EmojiItemState.copyWithEmoji(emojiItemState, str3));
                }
                listAdapter.r(arrayList);
                return Unit.INSTANCE;
            case 2:
                // Index 2: the string goes to the KeyboardActionLambda in owner first, and the
                // popup controller in extra is released after that call returns.
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                ((KeyboardActionLambda) owner).invoke(str4);
                ((app.popup2.PopupController) extra).release();
                return Unit.INSTANCE;
            case 3:
                // Index 3: obj is the theme loaded for the list item in owner. It is stored on the
                // item whether or not the picker opens.
                app.keyboard.theme.ThemeReference themeReference = (app.keyboard.theme.ThemeReference) obj;
                com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem themeListItem = (com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem) owner;
                Intrinsics.checkNotNull(themeReference);
                themeListItem.theme = themeReference;
                com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter themesPresenter = (com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter) extra;
                // The picker opens only when isLoading was false and a view is attached. This
                // branch sets the flag and never clears it, so later calls only store the theme.
                if (!themesPresenter.isLoading) {
                    themesPresenter.isLoading = true;
                    com.calsara.keyboard.features.mainApp.themes.themes.ThemesView themesView = themesPresenter.fragment;
                    if (themesView != null) {
                        themesView.showPicker(themeListItem);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // Index 4: obj is a download update, owner is the themes presenter, and extra is
                // the CompositeDisposable that tracks its subscriptions.
                app.theme2.DownloadState downloadState = (app.theme2.DownloadState) obj;
                Intrinsics.checkNotNullParameter(downloadState, "state");
                com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter themesPresenter2 = (com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter) owner;
                app.errorhandling.ErrorPresenter errorPresenter = themesPresenter2.themeSelector;
                ArrayList arrayList2 = themesPresenter2.displayItems;
                app.core.SchedulerProvider schedulerProvider = themesPresenter2.schedulers;
                // Only ThemeListItem entries of displayItems are searched, in order, for the first
                // whose theme id equals the update's id. If none matches, the update is dropped
                // and Unit is returned.
                ArrayList arrayList3 = new ArrayList();
                for (Object obj2 : arrayList2) {
                    if (obj2 instanceof com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem) {
                        arrayList3.add(obj2);
                    }
                }
                Iterator it3 = arrayList3.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it3.next();
                    if (Intrinsics.areEqual(((com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem) obj).theme.getId(), downloadState.getId())) {
                        break;
                    }
                }
                com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem themeListItem2 = (com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem) obj;
                if (themeListItem2 != null) {
                    // While one theme is being downloaded, updates for other themes are ignored.
                    if (themesPresenter2.pickerItem != null) {
                        String currentId = themeListItem2.theme.getId();
                        com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem pickerItem = themesPresenter2.pickerItem;
                        String pickerId;
                        app.keyboard.theme.KeyboardTheme pickerTheme;
                        if (pickerItem != null && (pickerTheme = pickerItem.theme) != null) {
                            pickerId = pickerTheme.getId();
                        } else {
                            pickerId = null;
                        }
                        if (!Intrinsics.areEqual(currentId, pickerId)) {
                            return Unit.INSTANCE;
                        }
                    }
                    // Progress makes this item the pickerItem and stores the progress value. Every
                    // outcome below updates the item's state before invoking its onSelect.
                    if (downloadState instanceof app.theme2.DownloadProgress) {
                        themesPresenter2.pickerItem = themeListItem2;
                        themeListItem2.state = new com.calsara.keyboard.features.mainApp.themes.themes.Downloading(((app.theme2.DownloadProgress) downloadState).progress);
                        ((kotlin.jvm.functions.Function0) themeListItem2.onSelect).invoke();
                    } else if (downloadState instanceof app.theme2.DownloadFailure) {
                        // Failure clears pickerItem, so updates for other themes are accepted
                        // again. The error message is shown only while a fragment is attached.
                        themesPresenter2.pickerItem = null;
                        if (themesPresenter2.fragment != null) {
                            errorPresenter.showErrorMessage(((app.theme2.DownloadFailure) downloadState).error);
                        }
                        themeListItem2.state = com.calsara.keyboard.features.mainApp.themes.themes.Failed.INSTANCE;
                        ((kotlin.jvm.functions.Function0) themeListItem2.onSelect).invoke();
                    } else if (downloadState instanceof app.theme2.DownloadSuccess) {
                        // Success clears pickerItem and marks the item downloaded, then loads the
                        // theme by id with the work on the io scheduler and results observed on
                        // the main thread.
                        themesPresenter2.pickerItem = null;
                        themeListItem2.state = com.calsara.keyboard.features.mainApp.themes.themes.Downloaded.INSTANCE;
                        ((kotlin.jvm.functions.Function0) themeListItem2.onSelect).invoke();
                        app.keyboard.theme.BrowserTabsStore keyboardState = themesPresenter2.repository;
                        String id = downloadState.getId();
                        Single subscribeOn = ((app.theme2.ThemeRepository) keyboardState).downloadTheme(id).observeOn(schedulerProvider.mainThread2()).subscribeOn(schedulerProvider.ioThread());
                        // The loaded theme feeds a new index-3 instance bound to this item and
                        // presenter, so it is stored on the item and may open the picker. Load
                        // errors go to showErrorMessage.
                        KeyboardActionLambda keyboardActionLambda = new KeyboardActionLambda(3, themeListItem2, themesPresenter2);
                        keyboard.themes.DelegatingConsumer emoji2 = new keyboard.themes.DelegatingConsumer(keyboardActionLambda, 22);
                        app.di2.CallbackAdapter emoji3 = new app.di2.CallbackAdapter(1, errorPresenter, app.errorhandling.ErrorPresenter.class, "showErrorMessage", "showErrorMessage(Ljava/lang/Throwable;)V", 0, 21);
                        Disposable subscribe = subscribeOn.subscribe(emoji2, new keyboard.themes.DelegatingConsumer(emoji3, 23));
                        // The previous load subscription, if any, is removed from the composite,
                        // which also disposes it. Only the newest load stays tracked in
                        // loadDisposable.
                        CompositeDisposable compositeDisposable = (CompositeDisposable) extra;
                        Disposable disposable = themesPresenter2.loadDisposable;
                        if (disposable != null) {
                            compositeDisposable.remove(disposable);
                        }
                        themesPresenter2.loadDisposable = subscribe;
                        compositeDisposable.add(subscribe);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Index 5: a null throwable is replaced by a RuntimeException, so the log call
                // always receives one.
                Throwable th = (Throwable) obj;
                if (th == null) {
                    th = new RuntimeException("failed to load EmojiCompat");
                }
                app.core.LogFacade.logger.log("cancelled", th);
                // After logging, the EmojiCompat callback in extra is removed from the set stored
                // in the owner's c, which is skipped when c is null.
                A1.h_2 initState = (A1.y_2) owner;
                com.qualeren.sdk.emoji.EmojiCompatCallback emojiCompatCallback = (com.qualeren.sdk.emoji.EmojiCompatCallback) extra;
                w.f_2 listenerSet = (w.f_2) initState.c;
                if (listenerSet != null) {
                    listenerSet.remove(emojiCompatCallback);
                }
                return Unit.INSTANCE;
            case 6:
                // Index 6: compareAndSet from true to false lets only one call forward obj for
                // each time the flag is set. Calls made while the flag is false are dropped.
                if (((AtomicBoolean) ((androidx.lifecycle.O_2) owner).m).compareAndSet(true, false)) {
                    ((app.theme2.ForwardingObserver) extra).onChanged(obj);
                }
                return Unit.INSTANCE;
            case 7:
                // Index 7: builds a PopupMenu anchored to the tapped view, with the menu resource
                // inflated into it and item clicks routed to the search widget in extra.
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                Context context = (Context) owner;
                PopupMenu popupMenu = new PopupMenu(context, view, 8388613, 0, 2132017471);
                MochaSearchWidget mochaSearchWidget = (MochaSearchWidget) extra;
                popupMenu.getMenuInflater().inflate(2131689472, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new com.qualeren.sdk.search.SearchMenuItemClickListener(mochaSearchWidget));
                // A coroutine is launched in the widget's scope with the menu and widget, and the
                // menu is kept in livePopupMenu.
                app.core.LaunchKt.launch(3, mochaSearchWidget.scope, null, new com.qualeren.sdk.search.MenuVisibilityUpdater(popupMenu, mochaSearchWidget, null));
                mochaSearchWidget.livePopupMenu = popupMenu;
                return Unit.INSTANCE;
            case 8:
                // Indexes 8 and 9 make the same call on obj with owner. They differ only in which
                // field of extra is passed as the fifth argument.
                s0.E_2.i((s0.E_2) obj, (s0.F_2) owner, 0, 0, ((f0.m_2) extra).A, 4);
                return Unit.INSTANCE;
            case 9:
                s0.E_2.i((s0.E_2) obj, (s0.F_2) owner, 0, 0, ((f0.I_2) extra).K, 4);
                return Unit.INSTANCE;
            case 10:
                // Index 10: owner is the input method service and extra is the keyboard view the
                // popups are placed against. Type ordinal 1 uses the shared policy popup
                // controller, ordinal 0 shows a short notice, and any other ordinal does nothing.
                PolicyUpdate policyUpdate = (PolicyUpdate) obj;
                Intrinsics.checkNotNullParameter(policyUpdate, "policyUpdate");
                int ordinal = policyUpdate.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Reuse the cached popup controller while its context is still alive.
                        com.qualeren.sdk.internal.di.module.SharedCompanion companion = PolicyPopupController.Companion;
                        Context applicationContext = ((MochaIME) owner).getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        Reference reference = PolicyPopupController.sharedCache;
                        PolicyPopupController popupController;
                        if (reference == null || (popupController = (PolicyPopupController) reference.get()) == null || popupController.contextHelper.get() == null) {
                            popupController = null;
                        }
                        // The cache is checked once without the lock and again under the
                        // companion's lock before a new controller is built and cached, so
                        // concurrent callers end up with one shared controller.
                        if (popupController == null) {
                            synchronized (companion) {
                                Reference reference2 = PolicyPopupController.sharedCache;
                                if (reference2 == null || (popupController = (PolicyPopupController) reference2.get()) == null || popupController.contextHelper.get() == null) {
                                    popupController = null;
                                }
                                if (popupController == null) {
                                    Context applicationContext3 = applicationContext.getApplicationContext();
                                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                                    PolicyPopupController popupController2 = new PolicyPopupController(applicationContext3);
                                    PolicyPopupController.sharedCache = new refs.CacheRef(popupController2);
                                    popupController = popupController2;
                                }
                            }
                        }
                        MainKeyboardView mainKeyboardView = (MainKeyboardView) extra;
                        MochaIME mochaIME = (MochaIME) owner;
                        connection.SwitchLambda switchLambda = new connection.SwitchLambda(3, popupController, mochaIME);
                        // The dismiss callback is replaced on every update with one bound to this
                        // controller and service.
                        popupController.popupState.onDismiss = switchLambda;
                        PolicyPage policy = policyUpdate.policy;
                        Context context2 = (Context) popupController.contextHelper.get();
                        // Nothing is shown when the controller's context has been cleared.
                        // Otherwise existing popups are dismissed, then the new policy view is
                        // shown and its window is kept in popupState.
                        if (context2 != null) {
                            popupController.dismissPopups();
                            PolicyUpdateView policyUpdateView = new PolicyUpdateView(context2);
                            policyUpdateView.setUpdatedPolicy(policy);
                            policyUpdateView.setOnContinueClickListener(new listeners.ContinueClickListener(popupController, context2, mainKeyboardView, 13));
                            popupController.popupState.popupWindow = PolicyPopupController.showPopup(context2, policyUpdateView, mainKeyboardView);
                        }
                    }
                } else {
                    // Short-lived notice above the keyboard with a link to the changed policy page.
                    Context applicationContext2 = ((MochaIME) owner).getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    // A new FilterWordDao is used as the holder for this notice, keeping a weak
                    // context reference, a main-looper handler and the current popup.
                    com.qualeren.sdk.internal.framework.database.FilterWordDao filterWordDao = new com.qualeren.sdk.internal.framework.database.FilterWordDao();
                    filterWordDao.contextRef = new WeakReference(applicationContext2);
                    filterWordDao.handler = new Handler(Looper.getMainLooper());
                    MainKeyboardView mainKeyboardView2 = (MainKeyboardView) extra;
                    PolicyPage policyPage = policyUpdate.policy;
                    Reference reference3 = (Reference) filterWordDao.contextRef;
                    Context context3 = (Context) reference3.get();
                    // The holder's popup and pending handler callbacks are cleared before the new
                    // popup is built. Both are empty here because the holder is new.
                    if (context3 != null) {
                        PopupWindow popupWindow = (PopupWindow) filterWordDao.popup;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        filterWordDao.popup = null;
                        ((Handler) filterWordDao.handler).removeCallbacksAndMessages(null);
                        Resources resources = context3.getResources();
                        // Policy ordinals 0, 1 and 2 each pick a message here and a matching link
                        // below. Any other ordinal throws NoMatchException before anything is
                        // shown.
                        int ordinal1 = policyPage.ordinal();
                        int messageId;
                        if (ordinal1 != 0) {
                            if (ordinal1 != 1) {
                                if (ordinal1 != 2) {
                                    throw new errors.NoMatchException(0);
                                }
                                messageId = 2131952189;
                            } else {
                                messageId = 2131952193;
                            }
                        } else {
                            messageId = 2131952191;
                        }
                        String string = resources.getString(messageId);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = context3.getResources().getString(2131952188);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        ContextRef.instance.store(context3);
                        int ordinal2 = policyPage.ordinal();
                        String str5;
                        if (ordinal2 != 0) {
                            if (ordinal2 != 1) {
                                if (ordinal2 != 2) {
                                    throw new errors.NoMatchException(0);
                                }
                                str5 = "https://www.vendor.example/trust-center";
                            } else {
                                str5 = "https://www.vendor.example/terms-of-service";
                            }
                        } else {
                            str5 = "https://www.vendor.example/privacy-policy-keyboards";
                        }
                        View inflate = LayoutInflater.from(context3).inflate(2131558629, null);
                        // The width is the screen width minus 24 px, and the height wraps content.
                        // The window does not take focus and accepts touches outside it.
                        PopupWindow popupWindow2 = new PopupWindow(inflate, context3.getResources().getDisplayMetrics().widthPixels - 24, -2);
                        popupWindow2.setOutsideTouchable(true);
                        popupWindow2.setFocusable(false);
                        popupWindow2.setBackgroundDrawable(null);
                        filterWordDao.popup = popupWindow2;
                        TextView textView = (TextView) inflate.findViewById(2131362634);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(0);
                        // The corner radius is 8 times the display density, for example 24 px at
                        // density 3.0. The fill color comes from the selected theme's background.
                        gradientDrawable.setCornerRadius(context3.getResources().getDisplayMetrics().density * 8.0f);
                        gradientDrawable.setColor(((app.theme2.ThemeRepository) flags.BuildFlags.getInstance()).getSelectedTheme().colors.getBackgroundColor());
                        textView.setBackground(gradientDrawable);
                        // The context is read from the weak reference again. If it has been
                        // cleared, the text is never set, but the popup is still shown below.
                        Context context4 = (Context) reference3.get();
                        if (context4 != null) {
                            // The message and link text are joined by one space. For example, with
                            // a 14-character message the link span runs from index 15 to the end.
                            SpannableString spannableString = new SpannableString(N.c_2.n(string, " ", string2));
                            // Only the text after the message is the link.
                            spannableString.setSpan(new LinkSpan(str5, context4, filterWordDao), string.length() + 1, spannableString.length(), 33);
                            textView.setText(spannableString);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setTextColor(((app.theme2.ThemeRepository) flags.BuildFlags.getInstance()).getSelectedTheme().colors.getTextColor());
                        }
                        // The popup is shown 120 px up from the keyboard view. A task bound to the
                        // holder is then posted to run 5000 ms later, even if no popup was built.
                        PopupWindow popupWindow3 = (PopupWindow) filterWordDao.popup;
                        if (popupWindow3 != null) {
                            popupWindow3.showAtLocation(mainKeyboardView2, 81, 0, 120);
                        }
                        ((Handler) filterWordDao.handler).postDelayed(new tasks.DelayedRunnable(filterWordDao, 14), 5000L);
                    }
                }
                return Unit.INSTANCE;
            case 11:
                // Index 11, created by the two-argument constructor: the UI event is passed with
                // the stored request context to the two-argument function held in owner.
                uievents.UiEvent uiEvent = (uievents.UiEvent) obj;
                Intrinsics.checkNotNullParameter(uiEvent, "it");
                ((Function2) owner).invoke((app.ui6.RequestContext) extra, uiEvent);
                return Unit.INSTANCE;
            case 12:
                // Index 12: name is looked up in the dispatcher's map. An unregistered name
                // returns null. Otherwise a descriptor is built from the session in extra, the
                // name, the dispatcher's queue and the found registration.
                ac.f_2 name = (ac.f_2) obj;
                Intrinsics.checkNotNullParameter(name, "name");
                com.qualeren.sdk.internal.framework.database.MessageDispatcher messageDispatcher = (com.qualeren.sdk.internal.framework.database.MessageDispatcher) owner;
                Vb.t_2 registration = (Vb.t_2) ((LinkedHashMap) messageDispatcher.dispatcher).get(name);
                Eb.u_2 descriptor;
                if (registration != null) {
                    pc.h_2 session = (pc.h_2) extra;
                    E3.f_2 deviceInfo = session.y;
                    descriptor = Eb.u_2.w(((nc.i_2) deviceInfo.e).a, session, name, (qc.i_2) messageDispatcher.queue,
                            new pc.a_2(((nc.i_2) deviceInfo.e).a, new connection.SwitchLambda(8, session, registration)), Bb.N_2.c);
                } else {
                    descriptor = null;
                }
                return descriptor;
            case 13:
                // Index 13: registers extra's callbacks on the application context when the effect
                // runs, then returns a D.T_2 holding the original context and those callbacks.
                N.G_2 effectScope = (N.G_2) obj;
                Context context5 = (Context) owner;
                Context applicationContext4 = context5.getApplicationContext();
                app.viewlifecycle.J_2 callbacks = (app.viewlifecycle.J_2) extra;
                applicationContext4.registerComponentCallbacks(callbacks);
                return new D.T_2(1, context5, callbacks);
            case 14:
                return removeFromFrameQueue(obj);
            case 15:
                // Index 15: removes the frame callback in extra from the Choreographer held in
                // owner's e.
                Throwable th3 = (Throwable) obj;
                ((Choreographer) ((f0_2) owner).e).removeFrameCallback((N.z_2) extra);
                return Unit.INSTANCE;
            case 16:
                // Index 16: does nothing once composition.f is set. Otherwise it stores the
                // content function in m, and on the first call keeps the view owner's lifecycle in
                // j and passes composition to that lifecycle.
                v0.l_2 viewOwner = (v0.l_2) obj;
                Function2 function2 = (Function2) extra;
                U0_2 composition = (U0_2) owner;
                if (!composition.f) {
                    androidx.lifecycle.v_2 lifecycle = viewOwner.a.getLifecycle();
                    composition.m = function2;
                    if (composition.j == null) {
                        composition.j = lifecycle;
                        lifecycle.a(composition);
                    } else if (((androidx.lifecycle.G_2) lifecycle).d.compareTo(androidx.lifecycle.u_2.CREATED) >= 0) {
                        N.u_2 original = composition.e;
                        T0_2 content = new T0_2(composition, function2, 1);
                        original.j(new V.b_2(-2000640158, content, true));
                    }
                }
                return Unit.INSTANCE;
            case 17:
                Unit unit = Unit.INSTANCE;
                // Index 17: the owner lambda receives the throwable before the channel in extra is
                // handed it through l.
                Throwable th4 = (Throwable) obj;
                ((app.ui.translate.DispatchLambda) owner).invoke(th4);
                Mc.d_2 channel = (Mc.d_2) ((com.qualeren.sdk.internal.framework.database.EmojiStore) extra).channel;
                channel.l(false, th4);
                // Drain the queue and fail every pending update.
                Unit received;
                do {
                    // The loop stops at the first empty result. Each l_2 message gets a Kc.p_2
                    // with th4 on its ack, or a CancellationException when th4 is null. Other
                    // message types are taken off and skipped.
                    Object raw = Mc.k_2.a(channel.g());
                    if (raw == null) {
                        received = null;
                    } else {
                        w1.m_2 message = (w1.m_2) raw;
                        if (message instanceof w1.l_2) {
                            i0_2 ack = ((w1.l_2) message).b;
                            Throwable cause = th4 == null
                                    ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                    : th4;
                            ack.getClass();
                            ack.V(new Kc.p_2(false, cause));
                        }
                        received = unit;
                    }
                } while (received != null);
                return unit;
            case 18:
                // Index 18: adds the listener to the registry's a and sets b to true as soon as
                // the effect runs, then returns a D.T_2 holding both.
                N.G_2 effectScope2 = (N.G_2) obj;
                z.G_2 registry = (z.G_2) owner;
                z.D_2 listener = (z.D_2) extra;
                registry.a.b(listener);
                registry.b.setValue(Boolean.TRUE);
                return new D.T_2(2, registry, listener);
            case 19:
                N.G_2 effectScope3 = (N.G_2) obj;
                // Index 19 adds extra to owner's i before returning. The default branch builds its
                // D.T_2 without changing either object.
                b0_2 group = (b0_2) owner;
                b0_2 group2 = (b0_2) extra;
                group.i.add(group2);
                return new D.T_2(3, group, group2);
            default:
                N.G_2 effectScope4 = (N.G_2) obj;
                b0_2 group3 = (b0_2) owner;
                z.W_2 entry = (z.W_2) extra;
                return new D.T_2(4, group3, entry);
        }
    }

    /**
     * Shortcut for index 11. The function must be a Kotlin Lambda, because it is cast to Lambda
     * before being stored as owner.
     */
    public KeyboardActionLambda(Function2 function, app.ui6.RequestContext requestContext) {
        super(1);
        this.caseIndex = 11;
        this.owner = (Lambda) function;
        this.extra = requestContext;
    }
}
