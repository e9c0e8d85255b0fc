/*
 * Switches which panel of one inflated RedrawInputView the user sees: the main keys, numbers row,
 * emoji, menu, translate-language list, decrypted-text view, and the Giphy and theme search
 * layouts. onCreateInputView inflates the view and wires its listeners. loadKeyboard pushes layout
 * params, geometry and font sizes into the main and numbers views. RedrawKeyboardState then calls
 * back through the set*Keyboard methods, which hide the Giphy and doctor roots, reveal the target
 * panel (with an animation unless state is being restored) and notify registered listeners. Static
 * flags carry where the keyboard was opened from into onStartInputView. Most methods dereference
 * mInputView, so onCreateInputView must run first.
 */
package com.dramerio.redrawkeyboard.inputmethod;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardView;
import com.android.inputmethod.keyboard.internal.KeyboardIconsSet;
import com.android.inputmethod.keyboard.internal.KeyboardTextsSet;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.utils.ResourceUtils;
import com.crashlytics.android.Crashlytics;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.inputmethod.views.KeyboardTextSizes;
import com.dramerio.redrawkeyboard.inputmethod.views.RedrawInputView;
import com.dramerio.redrawkeyboard.inputmethod.views.googleviews.TranslateLanguagesKeyboardView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.KeyboardLayoutParams;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawEmojiSuggestionStripView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawEncryptionDecryptedView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawKeyboardView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawNumbersView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawSuggestionStripView;
import com.dramerio.redrawkeyboard.inputmethod.views.menu.NewRedrawMenuKeyboardView;
import com.dramerio.redrawkeyboard.stickers.StickerManager;
import com.dramerio.redrawkeyboard.themes.ThemeManager;
import com.dramerio.redrawkeyboard.utils.VisualUtils;

import io.explod.android.collections.weak.WeakArrayList;
import io.explod.android.collections.weak.WeakList;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Gets preference changes and service keyboard events, and carries out the switch actions that
 * RedrawKeyboardState calls on it.
 */
public class RedrawKeyboardSwitcher extends KeyboardSwitcher implements RedrawPreferences
        .Listener, RedrawKeyboardState.RedrawSwitchActions, RedrawInputMethodService.KeyboardListener {
    private static final String TAG = RedrawKeyboardSwitcher.class.getSimpleName();
    /**
     * Built in the constructor with this switcher as its action target, so its state changes call
     * back into the set*Keyboard methods below.
     */
    private final RedrawKeyboardState mState;
    /**
     * Re-localized on each successful loadKeyboard; setEmojiKeyboard reads the return-to-alphabet
     * key label from it.
     */
    private final KeyboardTextsSet mKeyboardTextsSet = new KeyboardTextsSet();
    private final RedrawInputMethodService mService;
    /**
     * Icons from keyboard 0 of a layout set built once in the constructor; setEmojiKeyboard passes
     * them to the emoji palettes.
     */
    public final KeyboardIconsSet mIconsSet;
    /**
     * Null until onCreateInputView runs, and replaced each time that method inflates a new view.
     */
    private RedrawInputView mInputView;
    /**
     * Static, so it is shared by all instances; setAlphabetKeyboard sets it to SETTINGS, and
     * setViewsListeners selects it as the menu tab.
     */
    public static NewRedrawMenuKeyboardView.Page sCurrentPage;
    /**
     * Static; when true, onStartInputView makes the menu view visible.
     */
    public static boolean sIsFromKeyboardMenu;
    /**
     * Static; when true, onStartInputView opens the emoji panel on a sticker subcategory, and
     * setEmojiKeyboard shows the panel without the reveal animation.
     */
    public static boolean sIsFromStickers;
    /**
     * Set once onStartInputView has opened the sticker screen; the next onStartInputView clears it
     * together with sIsFromStickers, so the sticker screen opens for one start only.
     */
    public static boolean mStickersScreenSet;
    /**
     * Guards hideView so only one hide animation runs at a time; the animation's end callback
     * clears it.
     */
    private boolean isClosing;

    /**
     * Called after each panel switch made through the set*Keyboard methods.
     */
    public interface Listener {
        void onKeyboardStateChanged();
    }

    private WeakList<Listener> mListeners = new WeakArrayList<>();

    /**
     * Adds without checking for duplicates.
     */
    public void addListener(final Listener listener) {
        mListeners.add(listener);
    }

    /**
     * Matches by reference (==), not equals, and stops at the first match. A listener added twice
     * needs two calls to be fully removed.
     */
    public void removeListener(final Listener listener) {
        for (final Iterator<Listener> it = mListeners.iterator(); it.hasNext(); ) {
            final Listener l = it.next();
            if (l == listener) {
                it.remove();
                return;
            }
        }
    }

    /**
     * Runs synchronously, in list order, on the thread that made the switch.
     */
    private void notifiyStateChanged() {
        for (final Listener l : mListeners) {
            l.onKeyboardStateChanged();
        }
    }

    /**
     * Saved by saveKeyboardState; setEmojiKeyboard applies it again when
     * RedrawKeyboardState.sRestoreState is set.
     */
    private int mLastEmojiCategory;
    /**
     * Pager position saved by saveKeyboardState; setMenuKeyboard restores it the same way.
     */
    private int mLastMenuCategory;

    public RedrawKeyboardSwitcher(final RedrawInputMethodService redrawSoftKeyboard) {
        // super must run first: loadIconsSet below relies on getThemeContext and getCurrentSubtype
        // from the superclass.
        super(redrawSoftKeyboard);
        mService = redrawSoftKeyboard;
        mState = new RedrawKeyboardState(this);

        mIconsSet = loadIconsSet();
        // Registers for preference changes and for the service's static keyboard events, so
        // onPreferenceChanged and the KeyboardListener callbacks reach this instance.
        RedrawPreferences.getInstance().addListener(this);
        RedrawInputMethodService.addListener(this);
    }

    @NonNull
    @Override
    public View onCreateInputView(final boolean isHardwareAccelerated) {
        // Inflated with no parent. Every later step in this method reads subviews of mInputView,
        // so this must come first.
        mInputView = RedrawInputView.inflate(getThemeContext(), null);
        // Applied to the main, emoji and numbers views.
        setHardwareAccelerated(isHardwareAccelerated);
        setViewsListeners();
        updateKeyboardTheme();
        // Only wires the back and close buttons of the translate, strip and decrypt views to the
        // reset listeners; it does not switch the layout.
        resetToAlphaKeyboard();
        return mInputView;
    }

    public RedrawInputView getInputView() {
        return mInputView;
    }

    @Override
    public RedrawKeyboardView getMainKeyboardView() {
        // This getter and the ones below return null until onCreateInputView has run.
        return mInputView != null ? mInputView.getKeyboardView() : null;
    }

    @Override
    public RedrawSuggestionStripView getSuggestionStripView() {
        return mInputView != null ? mInputView.getSuggestionStripView() : null;
    }

    @Override
    public RedrawEmojiSuggestionStripView getEmojiSuggestionStripView() {
        return mInputView != null ? mInputView.getEmojiSuggestionStripView() : null;
    }

    @Override
    public KeyboardView getNumbersView() {
        return mInputView != null ? mInputView.getNumbersView() : null;
    }

    public NewRedrawMenuKeyboardView getMenuKeyboardView() {
        return mInputView != null ? mInputView.getMenuView() : null;
    }

    public TranslateLanguagesKeyboardView getLangTranslateView() {
        return mInputView != null ? mInputView.getTranslateLanguagesView() : null;
    }

    public RedrawEncryptionDecryptedView getEncryptionDecryptedView() {
        return mInputView != null ? mInputView.getEncryptionDecryptedView() : null;
    }

    /**
     * True only when the suggestion strip exists and reports its translate layout as visible.
     */
    public boolean isShowingTranslateView() {
        return mInputView != null && mInputView.getSuggestionStripView() != null &&
                mInputView.getSuggestionStripView().isTranslateLayoutVisible();
    }

    public boolean isShowingEmojiSuggestions() {
        View emojiSuggestionsView = getEmojiSuggestionStripView();
        return emojiSuggestionsView != null && emojiSuggestionsView.getVisibility() ==
                View.VISIBLE;
    }

    /**
     * This check and the next few call getInputView() directly, so they need an inflated view.
     */
    public boolean isShowingGiphySearch() {
        View giphyResults = getInputView().getGiphyResultsRootView();
        return giphyResults != null && giphyResults.getVisibility() ==
                View.VISIBLE;
    }

    public boolean isShowingThemeSearch() {
        View giphyResults = getInputView().getThemeSearchResultsRootView();
        return giphyResults != null && giphyResults.getVisibility() ==
                View.VISIBLE;
    }

    public boolean isShowingDoctorFix() {
        View doctorFix = getInputView().getDoctorRootView();
        return doctorFix != null && doctorFix.getVisibility() ==
                View.VISIBLE;
    }

    public boolean isShowSuggestions() {
        View suggestionsView = getInputView().getSuggestionStripView();
        return suggestionsView != null && suggestionsView.getVisibility() ==
                View.VISIBLE;
    }

    public boolean isShowingNumbersRow() {
        View numbers = getInputView().getNumbersView();
        int numbersVisibility = numbers.getVisibility();
        return numbers != null && numbersVisibility == View.VISIBLE;
    }

    public boolean isShowingArrows() {
        View arrows = getInputView().getArrowsView();
        int arrowsVisibility = arrows.getVisibility();
        return arrows != null && arrowsVisibility == View.VISIBLE;
    }

    public boolean isShowingIncognitoEncryptView() {
        RedrawSuggestionStripView suggestionStripView = getInputView().getSuggestionStripView();
        return suggestionStripView != null && suggestionStripView.isEncryptionLayoutVisible();
    }

    /**
     * Counts the numbers row as overlapped whenever the menu panel is visible, whether or not the
     * row itself is shown.
     */
    public boolean isNumbersRowOverlapped() {
        return mInputView.getMenuView().getVisibility() == View.VISIBLE;
    }

    /**
     * Any app-theme entry whose key equals the editor's package name selects that theme and sets
     * the applied flag, which onWindowHidden uses to switch back. Any Throwable is logged to
     * Crashlytics and not rethrown, so a failure skips the remaining steps, including the GDPR
     * panel update.
     */
    public void onWindowShown() {
        try {
            for (Map.Entry<String, Integer> thisEntry : ThemeManager.mAppThemes.entrySet()) {
                String writeAppPackageName = thisEntry.getKey();
                if (writeAppPackageName.equals(mService.getCurrentInputEditorInfo()
                        .packageName)) {
                    ThemeManager.getInstance().selectAppTheme(thisEntry.getValue());
                    RedrawPreferences.getInstance().setAppThemeApplied(true);
                }
            }
            getSuggestionStripView().showMoreOptionsNotification();
            getSuggestionStripView().showDoctorIcon();
            if (mInputView != null) {
                ViewGroup gdprRootView = (ViewGroup) mInputView.findViewById(R.id.gdpr_root_view);
                // The consent panel stays visible until data libraries are marked initialized, and
                // is hidden after that.
                if (!RedrawPreferences.getInstance().getDataLibsInit()) {
                    //gdpr consent needs to be shown
                    if (gdprRootView != null)
                        gdprRootView.setVisibility(View.VISIBLE);
                } else {
                    if (gdprRootView != null)
                        gdprRootView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Undoes the per-app theme from onWindowShown by selecting the current theme description
     * again. It clears the flag so the next window can apply its own app theme.
     */
    public void onWindowHidden() {
        if (RedrawPreferences.getInstance().getAppThemeApplied()) {
            ThemeManager.getInstance().selectTheme(ThemeManager.getInstance().getCurrentThemeDescription());
            RedrawPreferences.getInstance().setAppThemeApplied(false);
        }
        // Empties the ad container each time the window hides.
        if (mInputView != null && mInputView.getAdLayout() != null) {
            mInputView.getAdLayout().removeAllViews();
        }
        if (getSuggestionStripView() != null) {
            getSuggestionStripView().hideThemeSearchLayout();
            getSuggestionStripView().hideFabOptions();
        }
    }

    @Override
    public void loadKeyboard(final EditorInfo editorInfo, final SettingsValues settingsValues,
                             final int currentAutoCapsState, final int currentRecapitalizeState) {
        // The main and numbers views get params built from the same editor, subtype and settings,
        // so both layouts agree.
        getMainKeyboardView().setKeyboardLayoutParams(
                new KeyboardLayoutParams.Builder()
                        .setEditorInfo(editorInfo)
                        .setSubtype(getCurrentSubtype())
                        .setVoiceInputKeyEnabled(settingsValues.mShowsVoiceInputKey)
                        .setLanguageSwitchKeyEnabled(mService.shouldShowLanguageSwitchKey())
                        .setSplitLayoutEnabledByUser(settingsValues.mIsSplitKeyboardEnabled)
                        .build()
        );

        ((RedrawNumbersView) getNumbersView()).setKeyboardLayoutParams(
                new KeyboardLayoutParams.Builder()
                        .setEditorInfo(editorInfo)
                        .setSubtype(getCurrentSubtype())
                        .setVoiceInputKeyEnabled(settingsValues.mShowsVoiceInputKey)
                        .setLanguageSwitchKeyEnabled(mService.shouldShowLanguageSwitchKey())
                        .setSplitLayoutEnabledByUser(settingsValues.mIsSplitKeyboardEnabled)
                        .build()
        );

        final Resources res = getThemeContext().getResources();
        // Width is the resource default; height comes from the user's preference.
        mInputView.setKeyboardGeometry(
                ResourceUtils.getDefaultKeyboardWidth(res),
                RedrawPreferences.getInstance().getKeyboardHeight());

        // The numbers row shows only above an alphabet layout when the preference is on; both
        // branches also refresh the menu geometry.
        if (getMainKeyboardView().isAlphabetKeyboard() && RedrawPreferences.getInstance
                ().isNumbersRowEnabled()) {
            showNumbersRow();
        } else {
            hideNumbersRow();
        }

        // With arrows enabled, menu geometry is recomputed from the preference, overriding what
        // show/hideNumbersRow passed. Example: row enabled but a symbols layout is loaded, so
        // hideNumbersRow passes false, then this passes true.
        if (RedrawPreferences.getInstance().isArrowsEnabled()) {
            mInputView.refreshMenuGeometry(RedrawPreferences.getInstance().isNumbersRowEnabled());
        }

        // The main and numbers views get identical sizes from four preferences.
        getMainKeyboardView().setKeyboardTextSizes(new KeyboardTextSizes(RedrawPreferences
                .getInstance().getCharKeyFontSize(),
                RedrawPreferences.getInstance().getLabelKeyFontSize(),
                RedrawPreferences.getInstance().getHintFontSize(),
                RedrawPreferences.getInstance().getKeyPreviewFontSize()));

        ((RedrawNumbersView) getNumbersView()).setKeyboardTextSizes(new KeyboardTextSizes
                (RedrawPreferences
                .getInstance().getCharKeyFontSize(),
                RedrawPreferences.getInstance().getLabelKeyFontSize(),
                RedrawPreferences.getInstance().getHintFontSize(),
                RedrawPreferences.getInstance().getKeyPreviewFontSize()));

        // A KeyboardLayoutSetException is logged and swallowed. Because setLocale comes after
        // onLoadKeyboard in the try, a failure also leaves the texts set on its previous locale.
        try {
            mState.onLoadKeyboard(currentAutoCapsState, currentRecapitalizeState);
            mKeyboardTextsSet.setLocale(
                    mRichImm.getCurrentSubtypeLocale(), getThemeContext());
        } catch (final KeyboardLayoutSet.KeyboardLayoutSetException e) {
            Log.w(TAG, "loading keyboard failed: " + e.mKeyboardId, e.getCause());
        }
    }

    @Override
    public void saveKeyboardState() {
        // The superclass saves base state first; the emoji category and menu page are saved here
        // for later restore.
        super.saveKeyboardState();
        mLastEmojiCategory = mInputView.getEmojiView().getLastCategoryState();
        mLastMenuCategory = mInputView.getMenuView().getmCurrentPagerPosition();
    }

    @Override
    public void setEmojiKeyboard() {
        // The Giphy results and doctor panels are hidden before any panel switch so they cannot
        // sit over the new panel.
        mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
        mInputView.getDoctorRootView().setVisibility(View.GONE);
        // Three cases. Coming from stickers shows the panel with no animation and no category
        // restore. Restoring state shows it and reapplies the saved category. Otherwise it is
        // revealed from the bottom middle, e.g. width 1080 and height 600 give origin 540, 600.
        if (sIsFromStickers) {
            mInputView.getEmojiView().setVisibility(View.VISIBLE);
        } else if (RedrawKeyboardState.sRestoreState) {
            mInputView.getEmojiView().setVisibility(View.VISIBLE);
            mInputView.getEmojiView().setLastCategoryState(mLastEmojiCategory);
        } else {
            showView(mInputView.getEmojiView(),
                    mInputView.getEmojiView().getWidth() / 2,
                    mInputView.getEmojiView().getHeight());
        }
        // Palettes are started on every call, with the alphabet-key label and the main view's key
        // visuals.
        mInputView.getEmojiView().startEmojiPalettes(
                mKeyboardTextsSet.getText("keylabel_to_alpha"),
                mInputView.getKeyboardView().getKeyVisualAttribute(),
                mIconsSet);
        notifiyStateChanged();
    }

    @Override
    protected KeyboardLayoutSet getCurrentkeyboardLayoutSet() {
        return null;
    }

    @Override
    protected boolean isKeyboardVisible() {
        return false;
    }

    @Override
    protected void setKeyboard(final int keyboardId) {
        // Reads the current settings once and uses them for the frame, preview popup and numbers
        // row.
        final SettingsValues currentSettingsValues = Settings.getInstance().getCurrent();
        // Switches back to the main frame before the element id changes, so other panels start
        // hiding first.
        setMainKeyboardFrame(currentSettingsValues);
        getMainKeyboardView().setKeyboardElementId(keyboardId);
        getMainKeyboardView().setKeyPreviewPopupEnabled(currentSettingsValues.mKeyPreviewPopupOn,
                currentSettingsValues.mKeyPreviewPopupDismissDelay);
        // The numbers row copies the element id and preview settings only when it is shown;
        // otherwise it is just hidden.
        if (getMainKeyboardView().isAlphabetKeyboard() && RedrawPreferences.getInstance()
                .isNumbersRowEnabled()) {
            showNumbersRow();
            ((RedrawNumbersView) getNumbersView()).setKeyboardElementId(keyboardId);
            ((RedrawNumbersView) getNumbersView()).setKeyPreviewPopupEnabled(
                    currentSettingsValues.mKeyPreviewPopupOn,
                    currentSettingsValues.mKeyPreviewPopupDismissDelay);
        } else {
            hideNumbersRow();
        }
    }

    @Override
    protected RedrawKeyboardState getKeyboardState() {
        return mState;
    }

    /**
     * A theme change repaints the whole input view. A font change updates only the main view; the
     * numbers row keeps its sizes until the next loadKeyboard. Other keys are ignored.
     */
    @Override
    public void onPreferenceChanged(@StringRes final int prefKeyId) {
        if (prefKeyId == R.string.pref_key_current_theme) {
            updateKeyboardTheme();
        } else {
            if (prefKeyId == R.string.pref_key_font_size) {
                if (getMainKeyboardView() != null) {
                    getMainKeyboardView().setKeyboardTextSizes(new KeyboardTextSizes(RedrawPreferences.getInstance()
                            .getCharKeyFontSize(), RedrawPreferences.getInstance().getLabelKeyFontSize(),
                            RedrawPreferences.getInstance().getHintFontSize(),
                            RedrawPreferences.getInstance().getKeyPreviewFontSize()));
                }
            }
        }
    }

    /**
     * Does nothing before the view exists, so early preference events are harmless.
     */
    private void updateKeyboardTheme() {
        if (mInputView != null) {
            mInputView.setKeyboardTheme(ThemeManager.getInstance().getCurrentTheme());
        }
    }

    private void setHardwareAccelerated(final boolean isHardwareAccelerated) {
        if (mInputView != null) {
            mInputView.getKeyboardView().setHardwareAcceleratedDrawingEnabled(isHardwareAccelerated);
            mInputView.getEmojiView().setHardwareAcceleratedDrawingEnabled(isHardwareAccelerated);
            mInputView.getNumbersView().setHardwareAcceleratedDrawingEnabled(isHardwareAccelerated);
        }
    }

    /**
     * Opens the menu on the static sCurrentPage tab, then hands the service to the input view as
     * its listener.
     */
    private void setViewsListeners() {
        if (mInputView != null) {
            mInputView.getMenuView().selectTab(sCurrentPage);
            mInputView.setKeyboardViewsListeners(mService);
        }
    }

    /**
     * Hides the overlays, then delegates to the state, which decides the layout and calls back
     * into a set method.
     */
    public void onShowTranslateLanguagesKeyboard() {
        mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
        mInputView.getDoctorRootView().setVisibility(View.GONE);
        getKeyboardState().onShowTranslateLanguagesKeyboard();
    }

    @Override
    public void setTranslateNotActiveKeyboard() {

    }

    public void onShowTranslateNotActiveKeyboard() {
        mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
        mInputView.getDoctorRootView().setVisibility(View.GONE);
        getKeyboardState().onShowTranslateNotActiveKeyboard();
    }

    /**
     * Delegates to the state, which calls back setGiphySearchKeyboard.
     */
    public void onShowGiphySearchKeyboard() {
        getKeyboardState().onShowGiphySearchKeyboard();
    }

    public void onShowThemeSearchKeyboard() {
        getKeyboardState().onShowThemeSearchKeyboard();
    }

    /**
     * Acts on the strip directly, with no state change or listener notification.
     */
    public void onShowIncognitoEncryptLayout() {
        mInputView.getSuggestionStripView().showEncryptionLayout();
    }

    /**
     * Bypasses the state and shows the decrypted view at once.
     */
    public void onShowIncognitoDecryptedLayout() {
        setEncryptionDecryptedView();
    }

    public void onCloseIncognitoDecryptedView() {
        mInputView.getEncryptionDecryptedView().setVisibility(View.GONE);
    }

    /**
     * Same pattern as the translate path: hide the overlays, then let the state choose and call
     * back setMenuKeyboard.
     */
    public void onShowKeyboardMenu() {
        mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
        mInputView.getDoctorRootView().setVisibility(View.GONE);
        getKeyboardState().onShowKeyboardMenu();
    }

    /**
     * Both show and hide pass the row's new presence to refreshMenuGeometry so the menu stays
     * aligned with it.
     */
    public void showNumbersRow() {
        getNumbersView().setVisibility(View.VISIBLE);
        mInputView.refreshMenuGeometry(true);
    }

    public void hideNumbersRow() {
        getNumbersView().setVisibility(View.GONE);
        mInputView.refreshMenuGeometry(false);
    }

    /**
     * When restoring, the menu shows at once with its saved pager position; otherwise it is
     * revealed from the top-left corner (0, 0).
     */
    @Override
    public void setMenuKeyboard() {
        if (mInputView != null) {
            mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
            mInputView.getDoctorRootView().setVisibility(View.GONE);
            if (RedrawKeyboardState.sRestoreState) {
                mInputView.getMenuView().setVisibility(View.VISIBLE);
                mInputView.getMenuView().setLastCategoryState(mLastMenuCategory);
            } else {
                showView(mInputView.getMenuView(), 0, 0);
            }

            notifiyStateChanged();
        }
    }

    /**
     * Same restore-or-reveal rule as the menu, with no saved position to apply.
     */
    @Override
    public void setTranslateLangKeyboard() {
        if (mInputView != null) {
            mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
            mInputView.getDoctorRootView().setVisibility(View.GONE);
            if (RedrawKeyboardState.sRestoreState) {
                mInputView.getTranslateLanguagesView().setVisibility(View.VISIBLE);
            } else {
                showView(mInputView.getTranslateLanguagesView(), 0, 0);
            }

            notifiyStateChanged();
        }
    }

    /**
     * Forces the alphabet layout with the service's current caps state, so the search can be
     * typed, then shows the search bar in the strip. The results root stays hidden.
     */
    @Override
    public void setGiphySearchKeyboard() {
        if (mInputView != null) {
            final int currentAutoCapsState = mService.getCurrentAutoCapsState();
            final int currentRecapitalizeState = mService.getCurrentRecapitalizeState();
            getKeyboardState().setAlphabetKeyboard(currentAutoCapsState, currentRecapitalizeState);
            mInputView.getSuggestionStripView().showGiphySearchLayout();
            mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
            notifiyStateChanged();
        }
    }

    /**
     * Like the Giphy case but leaves the Giphy results root untouched.
     */
    @Override
    public void setThemeSearchKeyboard() {
        if (mInputView != null) {
            final int currentAutoCapsState = mService.getCurrentAutoCapsState();
            final int currentRecapitalizeState = mService.getCurrentRecapitalizeState();
            getKeyboardState().setAlphabetKeyboard(currentAutoCapsState, currentRecapitalizeState);
            mInputView.getSuggestionStripView().showThemeSearchLayout();
            notifiyStateChanged();
        }
    }

    /**
     * Same restore-or-reveal rule as the menu.
     */
    @Override
    public void setEncryptionDecryptedView() {
        if (mInputView != null) {
            mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
            mInputView.getDoctorRootView().setVisibility(View.GONE);
            if (RedrawKeyboardState.sRestoreState) {
                mInputView.getEncryptionDecryptedView().setVisibility(View.VISIBLE);
            } else {
                showView(mInputView.getEncryptionDecryptedView(), 0, 0);
            }

            notifiyStateChanged();
        }
    }

    /**
     * Checks in a fixed order: emoji, menu, translate list, Giphy results. If several are visible,
     * the earliest wins. Otherwise it returns the main view; the decrypted view is never returned.
     */
    public View getVisibleKeyboardView() {
        if (mInputView.getEmojiView().getVisibility() == View.VISIBLE) {
            return mInputView.getEmojiView();
        } else if (mInputView.getMenuView().getVisibility() == View.VISIBLE) {
            return mInputView.getMenuView();
        } else if (mInputView.getTranslateLanguagesView().getVisibility() == View.VISIBLE) {
            return mInputView.getTranslateLanguagesView();
        } else if (mInputView.getGiphyResultsRootView().getVisibility() == View.VISIBLE) {
            return mInputView.getGiphyResultsRootView();
        } else {
            return mInputView.getKeyboardView();
        }
    }

    /**
     * Make the main keyboard view visible and hide the other keyboard panels.
     *
     * @param settingsValues The current {@link SettingsValues}.
     */
    private void setMainKeyboardFrame(@Nonnull final SettingsValues settingsValues) {
        // The Javadoc covers the intent. If another panel is on top it is animated out; if not,
        // the remaining panels are made invisible at once and the strip's translate or encrypted
        // data is refreshed.
        mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
        mInputView.getDoctorRootView().setVisibility(View.GONE);
        getMainKeyboardView().setVisibility(View.VISIBLE);

        // Palettes are stopped on every switch back, even if the emoji panel was not showing.
        mInputView.getEmojiView().stopEmojiPalettes();

        View emojiSuggestionStripView = getEmojiSuggestionStripView();
        // The emoji strip's visibility follows the emoji-prediction preference.
        if (emojiSuggestionStripView != null) {
            emojiSuggestionStripView.setVisibility((RedrawPreferences.getInstance()
                    .isEmojiPredictionEnabled()) ? View.VISIBLE : View.GONE);
        }
        // hideView does not change visibility until its animation ends, so the second
        // getVisibleKeyboardView call returns the same panel as the first.
        if (getVisibleKeyboardView() != mInputView.getKeyboardView()) {
            hideView(getVisibleKeyboardView(), 0, 0);
            getSuggestionStripView().setVisibility(View.VISIBLE);
        } else {
            mInputView.getEmojiView().setVisibility(View.INVISIBLE);
            mInputView.getMenuView().setVisibility(View.INVISIBLE);

            getSuggestionStripView().setVisibility(View.VISIBLE);
            if (getSuggestionStripView().isTranslateLayoutVisible()) {
                getSuggestionStripView().updateTranslatedData();
            }
            if (getSuggestionStripView().isEncryptionLayoutVisible()) {
                getSuggestionStripView().updateEncryptedData();
            }
            mInputView.getTranslateLanguagesView().setVisibility(View.INVISIBLE);
            mInputView.getEncryptionDecryptedView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing if the view is already visible, so repeated calls do not replay the reveal.
     */
    private void showView(View view, int posX, int posY) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            VisualUtils.animateReveal(view, null, true, posX, posY, 270L);
        }
    }

    /**
     * Ignored if the view is already INVISIBLE or another hide is running. Until the end callback,
     * the view still reads as visible, so a second hide request made during the animation is
     * dropped.
     */
    private void hideView(final View view, int posX, int posY) {
        if (view.getVisibility() != View.INVISIBLE && !isClosing) {
            isClosing = true;
            VisualUtils.animateReveal(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isClosing = false;
                    view.setVisibility(View.INVISIBLE);
                }
            }, false, posX, posY, 195L);
        }
    }

    /**
     * Builds a throwaway layout set with the voice key on and the language-switch and split
     * layouts off, only to take the icon set of keyboard 0.
     */
    private KeyboardIconsSet loadIconsSet() {
        final KeyboardLayoutSet.Builder builder =
                new KeyboardLayoutSet.Builder(getThemeContext(), null);
        final Resources res = getThemeContext().getResources();
        builder.setKeyboardGeometry(ResourceUtils.getDefaultKeyboardWidth(res),
                RedrawPreferences.getInstance().getKeyboardHeight());
        builder.setSubtype(getCurrentSubtype());
        builder.setVoiceInputKeyEnabled(true);
        builder.setLanguageSwitchKeyEnabled(false);
        builder.setSplitLayoutEnabledByUser(false);
        return builder.build().getKeyboard(0).mIconsSet;
    }

    /**
     * Trace with sIsFromStickers true: the first call sees mStickersScreenSet false, opens emoji
     * at the last installed sticker set (3 installed gives index 2), and marks the screen set. The
     * second call clears both flags, so stickers are not opened again. Always returns false.
     */
    @Override
    public boolean onStartInputView() {
        if (mStickersScreenSet) {
            sIsFromStickers = false;
            mStickersScreenSet = false;
        }
        // The menu is made visible directly here, with no animation and no state change.
        if (sIsFromKeyboardMenu) {
            if (mInputView != null) {
                if (mInputView.getMenuView() != null) {
                    mInputView.getMenuView().setVisibility(View.VISIBLE);
                }
            }
        }

        if (sIsFromStickers) {
            if (mInputView != null) {
                if (mInputView.getEmojiView() != null) {
                    setEmojiKeyboard();
                    mInputView.getEmojiView().setStickerSubcategory(StickerManager.getInstance()
                            .getInstalledStickers().size() - 1);
                    mStickersScreenSet = true;
                }
            }
        }
        return false;
    }

    /**
     * Returns to the main view and strip and closes any translate, Giphy or encryption layout. It
     * turns the encryption preference off on every finish. Always returns false.
     */
    @Override
    public boolean onFinishInputView() {
        if (getMainKeyboardView() != null) {
            getMainKeyboardView().setVisibility(View.VISIBLE);
        }

        if (getSuggestionStripView() != null) {
            getSuggestionStripView().setVisibility(View.VISIBLE);
            if (getSuggestionStripView().isTranslateLayoutVisible()) {
                getSuggestionStripView().hideTranslateLayout();
            }
            if (getSuggestionStripView().isGiphySearchVisible()) {
                getSuggestionStripView().hideGiphySearchLayout();
            }
            if (getSuggestionStripView().isEncryptionLayoutVisible()) {
                getSuggestionStripView().hideEncryptionLayout();
            }
            RedrawPreferences.getInstance().setEncryptionEnabled(false);
            getSuggestionStripView().disableEncryptionView();
        }

        if (mInputView != null) {
            if (mInputView.getEmojiView() != null) {
                mInputView.getEmojiView().setVisibility(View.INVISIBLE);
            }
            // Called without the null check used for the visibility call just above.
            mInputView.getEmojiView().stopEmojiPalettes();

            if (mInputView.getMenuView() != null) {
                mInputView.getMenuView().setVisibility(View.INVISIBLE);
            }

            if (mInputView.getTranslateLanguagesView() != null) {
                mInputView.getTranslateLanguagesView().setVisibility(View.INVISIBLE);
            }
            // Overlays use GONE while the panels above use INVISIBLE, the same split used
            // throughout this class.
            mInputView.getGiphyResultsRootView().setVisibility(View.GONE);
            mInputView.getDoctorRootView().setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Looks up the three close buttons inside their subviews, so the translate, strip and decrypt
     * views must already be inflated.
     */
    public void resetToAlphaKeyboard() {
        final ImageButton langCancelButton = (ImageButton) mInputView.getTranslateLanguagesView()
                .findViewById(R.id.translate_lang_back_button);
        final ImageButton topCancelButton = (ImageButton) mInputView.getSuggestionStripView()
                .findViewById(R.id.translate_back_button);
        final ImageButton decryptView = (ImageButton)
                mInputView.getEncryptionDecryptedView().findViewById(R.id.decrypt_close_button);
        langCancelButton.setOnClickListener(mResetToAlphabetLang);
        topCancelButton.setOnClickListener(mResetToAlphabetKeyboard);
        decryptView.setOnClickListener(mResetToAlphabetDecrypt);
    }

    /**
     * For the strip's back button: closes the translate and Giphy search layouts, then clears the
     * state's alphabet flag.
     */
    private View.OnClickListener mResetToAlphabetKeyboard = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            getSuggestionStripView().hideTranslateLayout();
            getSuggestionStripView().hideGiphySearchLayout();
            mState.resetAlphabetKeyboardFlag();
        }
    };

    /**
     * For the language list's back button: the view's own listener closes the panel before the
     * flag is reset.
     */
    private View.OnClickListener mResetToAlphabetLang = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            getLangTranslateView().getListener().onCloseKeyboardExtensionView();
            mState.resetAlphabetKeyboardFlag();
        }
    };

    /**
     * Same steps as the strip back listener.
     */
    private View.OnClickListener mResetToAlphabetTranslateNotActive = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            getSuggestionStripView().hideTranslateLayout();
            getSuggestionStripView().hideGiphySearchLayout();
            mState.resetAlphabetKeyboardFlag();
        }
    };

    /**
     * Closes the strip layouts and the decrypted view, then resets the flag.
     */
    private View.OnClickListener mResetToAlphabetDecrypt = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            getSuggestionStripView().hideTranslateLayout();
            getSuggestionStripView().hideGiphySearchLayout();
            getEncryptionDecryptedView().getListener().onCloseKeyboardExtensionView();
            mState.resetAlphabetKeyboardFlag();
        }
    };

    /**
     * Sets the menu tab back to SETTINGS for the next setViewsListeners call, and clears the
     * state's flag before the superclass switches the layout.
     */
    @Override
    public void setAlphabetKeyboard() {
        sCurrentPage = NewRedrawMenuKeyboardView.Page.SETTINGS;
        mState.resetAlphabetKeyboardFlag();
        super.setAlphabetKeyboard();
    }
}
