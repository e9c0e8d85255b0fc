/*
 * Holds the spacing and punctuation rules from the current resources. These are sorted code point
 * sets for symbols with space rules, clustering symbols, word connectors, word separators and
 * sentence terminators. It also holds the sentence separator, the abbreviation marker, whether the
 * language uses spaces, English and German flags, and the punctuation suggestion list. The
 * resource constructor reads everything once. The testing constructor reuses an existing instance
 * and replaces only the word separators. The sorting lets the lookup methods use binary search.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.res.Resources;

import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting;
import com.qualeren.keyboard.inputmethod.keyboard.internal.MoreKeySpec;
import com.qualeren.keyboard.inputmethod.latin.Dictionary;
import com.qualeren.keyboard.inputmethod.latin.PunctuationSuggestions;
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@SuppressWarnings("deprecation")
public final class SpacingAndPunctuations {
  public final int[] mSortedSymbolsPrecededBySpace;
  public final int[] mSortedSymbolsFollowedBySpace;
  public final int[] mSortedSymbolsClusteringTogether;
  public final int[] mSortedWordConnectors;
  public final int[] mSortedWordSeparators;
  public final int[] mSortedSentenceTerminators;
  public final int mSentenceSeparator;
  public final int mAbbreviationMarker;
  public final String mSentenceSeparatorAndSpace;
  public final boolean mCurrentLanguageHasSpaces;
  public final boolean mIsEnglish;
  public final boolean mIsGerman;
  public final PunctuationSuggestions mPunctuationSuggestions;
  /**
   * The symbols followed by a space (".,;:!?" and closing brackets) as sorted chars: where the text
   * before the cursor splits into the phrases that next-word prediction reads (its last words).
   */
  public final char[] spaceAwareSymbols;

  public SpacingAndPunctuations(Resources resources) {
    // Each string resource becomes a sorted code point array, which the binarySearch calls in the
    // lookup methods require.
    mSortedSymbolsPrecededBySpace = StringUtils.toSortedCodePointArray(resources.getString(2131952056));
    mSortedSymbolsFollowedBySpace = StringUtils.toSortedCodePointArray(resources.getString(2131952055));
    mSortedSymbolsClusteringTogether = StringUtils.toSortedCodePointArray(resources.getString(2131952054));
    mSortedWordConnectors = StringUtils.toSortedCodePointArray(resources.getString(2131952058));
    mSortedWordSeparators = StringUtils.toSortedCodePointArray(resources.getString(2131952059));
    // Must come after mSortedSymbolsFollowedBySpace is assigned, because it converts that array.
    spaceAwareSymbols = toCharArray(mSortedSymbolsFollowedBySpace);
    mSortedSentenceTerminators = StringUtils.toSortedCodePointArray(resources.getString(2131952057));
    mSentenceSeparator = resources.getInteger(2131427415);
    mAbbreviationMarker = resources.getInteger(2131427374);
    // i is the loop index for the suggestion specs below.
    int i = 0;
    // The separator code point followed by a space
    mSentenceSeparatorAndSpace = new String(new int[]{mSentenceSeparator, 32}, 0, 2);
    mCurrentLanguageHasSpaces = resources.getBoolean(2131034129);
    Locale locale = resources.getConfiguration().locale;
    // Only the language part of the configuration locale is compared, so an English locale in any
    // region sets mIsEnglish.
    mIsEnglish = Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    mIsGerman = Locale.GERMAN.getLanguage().equals(locale.getLanguage());
    String[] specs = MoreKeySpec.splitKeySpecs(resources.getString(2131952053));
    PunctuationSuggestions suggestions;
    // Both a null spec array and an empty one fall through to an empty suggestion list.
    if (specs != null) {
      int defaultIndex = PunctuationSuggestions.DEFAULT_INDEX;
      if (specs.length != 0) {
        ArrayList<SuggestedWordInfo> list = new ArrayList<>(specs.length);
        int length = specs.length;
        for (; i < length; i++) {
          String spec = specs[i];
          // Each spec becomes a suggestion with the top score Integer.MAX_VALUE, the fixed value 5
          // and the hardcoded dictionary, with -1 for the last two arguments.
          list.add(new SuggestedWordInfo(spec, Integer.MAX_VALUE, 5, Dictionary.HARDCODED, -1, -1));
        }
        suggestions = new PunctuationSuggestions(list, null, false, false, false, 0);
        mPunctuationSuggestions = suggestions;
        return;
      }
    }
    suggestions = new PunctuationSuggestions(new ArrayList<>(0), null, false, false, false, 0);
    mPunctuationSuggestions = suggestions;
  }

  /**
   * Keeps only BMP code points, one char each, in their sorted order. A supplementary code point
   * is dropped because it would need two chars. For example, {33, 44, 0x10000} gives the chars '!'
   * and ','.
   */
  private static char[] toCharArray(int[] sortedCodePoints) {
    StringBuilder chars = new StringBuilder();
    for (int codePoint : sortedCodePoints) {
      if (Character.isBmpCodePoint(codePoint)) {
        chars.append((char) codePoint);
      }
    }
    return chars.toString().toCharArray();
  }

  /**
   * Binary search works only because the array is sorted. A result of 0 or more means the code is
   * present, and a negative one means it is absent.
   */
  public final boolean isWordConnector(int code) {
    return Arrays.binarySearch(mSortedWordConnectors, code) >= 0;
  }

  public final boolean isWordSeparator(int code) {
    return Arrays.binarySearch(mSortedWordSeparators, code) >= 0;
  }

  @UsedForTesting
  public SpacingAndPunctuations(SpacingAndPunctuations punctuations, int[] overrideSortedWordSeparators) {
    mSortedSymbolsPrecededBySpace = punctuations.mSortedSymbolsPrecededBySpace;
    mSortedSymbolsFollowedBySpace = punctuations.mSortedSymbolsFollowedBySpace;
    mSortedSymbolsClusteringTogether = punctuations.mSortedSymbolsClusteringTogether;
    mSortedWordConnectors = punctuations.mSortedWordConnectors;
    mSortedWordSeparators = overrideSortedWordSeparators;
    spaceAwareSymbols = punctuations.spaceAwareSymbols;
    mSortedSentenceTerminators = punctuations.mSortedSentenceTerminators;
    mPunctuationSuggestions = punctuations.mPunctuationSuggestions;
    mSentenceSeparator = punctuations.mSentenceSeparator;
    mAbbreviationMarker = punctuations.mAbbreviationMarker;
    mSentenceSeparatorAndSpace = punctuations.mSentenceSeparatorAndSpace;
    mCurrentLanguageHasSpaces = punctuations.mCurrentLanguageHasSpaces;
    mIsEnglish = punctuations.mIsEnglish;
    mIsGerman = punctuations.mIsGerman;
  }
}
