/*
 * Keeps the word being typed in mComposing and mirrors it into the field as composing text. A
 * separator, enter or a picked suggestion commits it. onCodeInput routes each key inside one batch
 * edit, then refreshes the shift state and the suggestions. updateSuggestions merges the typed
 * word, or machine-learning next words, with dictionary results and passes them through LatinIME,
 * which stores them in mSuggestedWords. commitTyped takes its auto-correction from that stored
 * list and records a LastComposedWord that handleBackspace can undo. startInput clears this shared
 * state for a new field.
 */
package com.qualeren.keyboard.inputmethod.latin.inputlogic;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.qualeren.keyboard.inputmethod.event.Event;
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher;
import com.qualeren.keyboard.inputmethod.latin.Dictionary;
import com.qualeren.keyboard.inputmethod.latin.DictionaryFacilitator;
import com.qualeren.keyboard.inputmethod.latin.LastComposedWord;
import com.qualeren.keyboard.inputmethod.latin.LatinIME;
import com.qualeren.keyboard.inputmethod.latin.NgramContext;
import com.qualeren.keyboard.inputmethod.latin.Suggest;
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo;
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords;
import com.qualeren.keyboard.inputmethod.latin.UserHistoryDictionary;
import com.qualeren.keyboard.inputmethod.latin.WordListDictionary;
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;
import com.qualeren.keyboard.inputmethod.latin.settings.SpacingAndPunctuations;
import com.qualeren.keyboard.inputmethod.latin.utils.InputTypeUtils;

import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Turns key codes into edits of the text field. Letters build the word being composed (shown as
 * composing text when suggestions are on); a separator commits it (corrected when auto-correction
 * is on and the word is unknown); delete, enter and picked suggestions edit through the
 * InputConnection.
 */
public final class InputLogic {
    /** The strip shows the first ones, its more-suggestions panel the others. */
    private static final int MAX_SUGGESTIONS = 18;

    private final LatinIME mLatinIME;
    private final DictionaryFacilitator mDictionaryFacilitator;
    /**
     * Mirror of the field's composing text, changed in step with each setComposingText call; it is
     * empty when nothing is composed.
     */
    private final StringBuilder mComposing = new StringBuilder();
    /**
     * Records what the last commit typed, wrote and appended; any backspace that is not a revert
     * resets it.
     */
    public LastComposedWord mLastComposedWord = LastComposedWord.NOT_A_COMPOSED_WORD;
    /**
     * The list most recently handed back by interceptSuggestedWords; commitTyped draws its
     * correction from it.
     */
    private SuggestedWords mSuggestedWords = SuggestedWords.EMPTY;
    private final Suggest mSuggest;

    public InputLogic(LatinIME latinIME, DictionaryFacilitator dictionaryFacilitator) {
        mLatinIME = latinIME;
        mDictionaryFacilitator = dictionaryFacilitator;
        // Built over the same facilitator; in this class it serves only next-word predictions.
        mSuggest = new Suggest(dictionaryFacilitator);
    }

    public String getComposingWord() {
        return mComposing.toString();
    }

    public SuggestedWords getSuggestedWords() {
        return mSuggestedWords;
    }

    /** A new field: nothing is being composed. */
    public void startInput() {
        mComposing.setLength(0);
        mLastComposedWord = LastComposedWord.NOT_A_COMPOSED_WORD;
        mSuggestedWords = SuggestedWords.EMPTY;
    }

    /** The cursor moved away from the composing word: keep the word as it is. */
    public void onSelectionMovedAway() {
        // finishComposingText keeps the text in the field and only drops its composing mark.
        if (mComposing.length() > 0) {
            InputConnection ic = mLatinIME.getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
            mComposing.setLength(0);
        }
    }

    public void onCodeInput(Event event, SettingsValues settings) {
        InputConnection ic = mLatinIME.getCurrentInputConnection();
        // Without a connection the key is dropped, and neither shift state nor suggestions update.
        if (ic == null) {
            return;
        }
        int code = event.getKeyCode();
        // One batch lets the field see this key's edits as one change; finally ends it even if a
        // handler throws.
        ic.beginBatchEdit();
        try {
            if (code == Constants.CODE_DELETE) {
                handleBackspace(ic);
            } else if (code == Constants.CODE_ENTER) {
                handleEnter(ic, settings);
            } else if (code > 0) {
                if (isWordCodePoint(code, settings)) {
                    mComposing.appendCodePoint(code);
                    if (settings.isSuggestionsRequested()) {
                        ic.setComposingText(mComposing, 1);
                    } else {
                        ic.commitText(StringUtils.newSingleCodePointString(code), 1);
                        mComposing.setLength(0);
                    }
                } else {
                    handleSeparator(ic, code, settings);
                }
            }
        } finally {
            ic.endBatchEdit();
        }
        // Only keys that can end a word or sentence touch the shift state; letters leave it alone.
        // It is read after endBatchEdit, once the edits are in the field.
        if (code == Constants.CODE_DELETE || code == Constants.CODE_ENTER || (code > 0 && !isWordCodePoint(code, settings))) {
            KeyboardSwitcher.instance.requestUpdatingShiftState(shouldCapitalize(ic, settings));
        }
        updateSuggestions(ic, settings);
    }

    /** Letters, digits and word connectors (apostrophe, hyphen) make words; the rest separates. */
    private static boolean isWordCodePoint(int code, SettingsValues settings) {
        SpacingAndPunctuations sp = settings.spacingAndPunctuations;
        // The separator test wins, so a code point that is both separator and connector separates.
        // A letter passes, an apostrophe only as a connector, and a space fails.
        return !sp.isWordSeparator(code) && (Character.isLetterOrDigit(code) || sp.isWordConnector(code));
    }

    private void handleBackspace(InputConnection ic) {
        if (mComposing.length() > 0) {
            // Drops the last code point, not the last char, so a surrogate pair goes whole; an
            // emptied word sets empty composing text.
            mComposing.setLength(mComposing.offsetByCodePoints(mComposing.length(), -1));
            ic.setComposingText(mComposing, 1);
            return;
        }
        CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            // A selection is removed by committing empty text over it.
            ic.commitText("", 1);
            return;
        }
        // Deleting right after an auto-correction brings back what was typed.
        if (mLastComposedWord.canRevertCommit()) {
            String committed = mLastComposedWord.mCommittedWord + mLastComposedWord.mSeparatorString;
            CharSequence before = ic.getTextBeforeCursor(committed.length(), 0);
            // A revert happens only when the field still ends with exactly the committed word plus
            // its separator. Both are then removed and the typed word returns without the
            // separator.
            if (before != null && before.toString().equals(committed)) {
                ic.deleteSurroundingText(committed.length(), 0);
                ic.commitText(mLastComposedWord.mTypedWord, 1);
                mLastComposedWord = LastComposedWord.NOT_A_COMPOSED_WORD;
                return;
            }
        }
        // Any other backspace ends the chance to revert.
        mLastComposedWord = LastComposedWord.NOT_A_COMPOSED_WORD;
        CharSequence before = ic.getTextBeforeCursor(2, 0);
        // Two chars that form a surrogate pair are one code point and are deleted together;
        // otherwise one char goes.
        int length = before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1;
        ic.deleteSurroundingText(length, 0);
    }

    private void handleEnter(InputConnection ic, SettingsValues settings) {
        // The composing word is committed as typed, with no separator and no correction, before
        // the action or newline.
        commitTyped(ic, settings, "", false);
        EditorInfo editorInfo = mLatinIME.getCurrentInputEditorInfo();
        int action = InputTypeUtils.getImeOptionsActionIdFromEditorInfo(editorInfo);
        boolean multiLine = settings.inputAttributes.isMultiLine;
        // Multi-line fields always get a newline; other fields run their action when it is a real
        // one, such as search or send.
        if (!multiLine && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            ic.performEditorAction(action);
        } else {
            ic.commitText("\n", 1);
        }
    }

    private void handleSeparator(InputConnection ic, int code, SettingsValues settings) {
        String separator = StringUtils.newSingleCodePointString(code);
        if (mComposing.length() > 0) {
            // Only a space auto-corrects, and the separator is recorded so a backspace can revert
            // word and separator together.
            commitTyped(ic, settings, separator, settings.mAutoCorrectEnabled && code == Constants.CODE_SPACE);
            ic.commitText(separator, 1);
            return;
        }
        // Two spaces after a word end the sentence (". " in English).
        SpacingAndPunctuations sp = settings.spacingAndPunctuations;
        if (code == Constants.CODE_SPACE && settings.mUseDoubleSpacePeriod && sp.mCurrentLanguageHasSpaces) {
            CharSequence before = ic.getTextBeforeCursor(2, 0);
            // This needs a letter or digit followed by one space. After the swap, the char before
            // the space is no longer a letter, so a third space stays a plain space.
            if (before != null && before.length() == 2 && before.charAt(1) == ' '
                    && Character.isLetterOrDigit(before.charAt(0))) {
                ic.deleteSurroundingText(1, 0);
                ic.commitText(sp.mSentenceSeparatorAndSpace, 1);
                return;
            }
        }
        ic.commitText(separator, 1);
    }

    /** Commits the composing word, corrected first when asked and the dictionaries know better. */
    private void commitTyped(InputConnection ic, SettingsValues settings, String separator, boolean autoCorrect) {
        if (mComposing.length() == 0) {
            return;
        }
        String typed = mComposing.toString();
        // Context is read before the field changes, from the text ahead of the composing word.
        NgramContext ngramContext = NgramContext.fromText(textBeforeComposing(ic, typed));
        String committed = typed;
        // A correction needs the switch on and an unknown word. The first correction-kind entry in
        // the last suggestions wins; otherwise the typed word stays.
        if (autoCorrect && !mDictionaryFacilitator.isValidWord(typed)) {
            for (SuggestedWordInfo info : mSuggestedWords.getWords()) {
                if (info.isKind(WordListDictionary.KIND_CORRECTION)) {
                    committed = info.getWord();
                    break;
                }
            }
        }
        mComposing.setLength(0);
        if (committed.equals(typed)) {
            ic.finishComposingText();
        } else {
            // The correction replaces the composing span before it is finished, so the typed
            // letters do not remain.
            ic.setComposingText(committed, 1);
            ic.finishComposingText();
        }
        if (settings.mUsePersonalizedDicts) {
            mDictionaryFacilitator.addToUserHistory(committed, ngramContext);
        }
        // Recorded for every commit, whether or not it was corrected.
        mLastComposedWord = new LastComposedWord(typed, committed, separator);
    }

    /** The user picked a suggestion: it replaces the composing word, followed by a space. */
    public void onPickSuggestionManually(SuggestedWordInfo suggestion, SettingsValues settings) {
        InputConnection ic = mLatinIME.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        String typed = mComposing.toString();
        // Read while the typed word is still composing, so the context covers only the words
        // before it.
        NgramContext ngramContext = NgramContext.fromText(textBeforeComposing(ic, typed));
        ic.beginBatchEdit();
        // Replaces the composing span, or inserts at the cursor when nothing is composing, then
        // adds the space.
        ic.setComposingText(suggestion.getWord(), 1);
        ic.finishComposingText();
        ic.commitText(" ", 1);
        ic.endBatchEdit();
        mComposing.setLength(0);
        if (settings.mUsePersonalizedDicts) {
            mDictionaryFacilitator.addToUserHistory(suggestion.getWord(), ngramContext);
        }
        mLastComposedWord = new LastComposedWord(typed, suggestion.getWord(), " ");
        // The composing word is now empty, so this refresh yields next-word predictions.
        updateSuggestions(ic, settings);
    }

    /**
     * Suggestions for the composing word (the typed word first), or predictions of the next word
     * right after a word was committed.
     */
    private void updateSuggestions(InputConnection ic, SettingsValues settings) {
        if (!settings.isSuggestionsRequested()) {
            setSuggestedWords(SuggestedWords.EMPTY);
            return;
        }
        String typed = mComposing.toString();
        ArrayList<SuggestedWordInfo> words = new ArrayList<>();
        // An empty word means predicting the next one instead of completing the current one.
        boolean prediction = typed.isEmpty();
        NgramContext ngramContext;
        if (prediction) {
            ngramContext = NgramContext.fromText(ic.getTextBeforeCursor(100, 0));
            // At the start of a sentence no predictions are shown.
            if (ngramContext.isBeginningOfSentence()) {
                setSuggestedWords(SuggestedWords.EMPTY);
                return;
            }
        } else {
            ngramContext = NgramContext.fromText(textBeforeComposing(ic, typed));
        }
        ArrayList<SuggestedWordInfo> found = mDictionaryFacilitator.getSuggestions(
                new ComposedData(typed, false), ngramContext, settings.settingsValuesForSuggestion);
        // The casing of the typed word is passed to formatSuggestion. allUpper needs two or more
        // chars, so "I" counts only as firstUpper.
        boolean allUpper = typed.length() > 1 && StringUtils.isAllUpperCase(typed);
        boolean firstUpper = !typed.isEmpty() && Character.isUpperCase(typed.codePointAt(0));
        if (!prediction) {
            // The typed word leads with the top score, so it is offered as typed.
            words.add(new SuggestedWordInfo(typed, Integer.MAX_VALUE, 0, Dictionary.DICTIONARY_USER_TYPED, 0, 0));
        } else {
            // Next words come first from the ML SDK (Suggest), then from the dictionaries.
            for (NextWord next : nextWords(ic, settings)) {
                // The ML score is scaled to an int: 0.42 gives 420000.
                words.add(new SuggestedWordInfo(next.word, (int) (next.score * 1_000_000),
                        UserHistoryDictionary.KIND_PREDICTION, Dictionary.DICTIONARY_NEXT_WORD, 0, 0));
            }
        }
        for (SuggestedWordInfo info : found) {
            words.add(LatinIME.formatSuggestion(info, settings.locale, allUpper, firstUpper));
        }
        SuggestedWordInfo.Companion.dedupeAndFirstIndex(null, words);
        // Trimming runs from the end, so entries added first (the typed word or ML predictions)
        // outlast dictionary results.
        while (words.size() > MAX_SUGGESTIONS) {
            words.remove(words.size() - 1);
        }
        // Predictions have no typed-word entry, so no first word is passed; otherwise the entry at
        // index 0 is.
        setSuggestedWords(new SuggestedWords(words, prediction ? null : words.get(0),
                mDictionaryFacilitator.isValidWord(typed), false, prediction, 0));
    }

    private List<NextWord> nextWords(InputConnection ic, SettingsValues settings) {
        CharSequence text = ic.getTextBeforeCursor(100, 0);
        if (text == null) {
            return new ArrayList<>();
        }
        String before = text.toString();
        try {
            // runBlocking holds the calling thread until the suspending call returns its list; an
            // interrupt yields an empty list.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    mSuggest.getMachineLearningSuggestions(before, settings.spacingAndPunctuations, continuation));
        } catch (InterruptedException e) {
            return new ArrayList<>();
        }
    }

    private static CharSequence textBeforeComposing(InputConnection ic, String typed) {
        CharSequence before = ic.getTextBeforeCursor(100 + typed.length(), 0);
        if (before == null || before.length() < typed.length()) {
            // A null result, or one shorter than the word, is returned as read.
            return before;
        }
        return before.subSequence(0, before.length() - typed.length());
    }

    private void setSuggestedWords(SuggestedWords words) {
        // mSuggestedWords changes only when LatinIME calls back, and to whatever list it passes
        // on.
        mLatinIME.interceptSuggestedWords(words, intercepted -> {
            mSuggestedWords = intercepted;
            mLatinIME.showSuggestionStrip(intercepted);
        });
    }

    /**
     * Auto-capitalisation: when the setting is on and the field asks for capitals at the cursor
     * (its caps flags: characters, words or sentences), and no word is being composed.
     */
    public boolean shouldCapitalize(InputConnection ic, SettingsValues settings) {
        // Capitalisation is off while composing, in password fields and when the setting is off.
        if (!settings.mAutoCap || settings.inputAttributes.isPasswordField || mComposing.length() > 0) {
            return false;
        }
        EditorInfo editorInfo = mLatinIME.getCurrentInputEditorInfo();
        // Non-zero caps flags at the cursor mean the field wants a capital there.
        return editorInfo != null && ic.getCursorCapsMode(editorInfo.inputType) != 0;
    }
}
