package com.qualeren.keyboard.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip above the keys showing up to three suggestions; tapping one hands it to the
 * listener.
 */
public final class SuggestionBarView extends LinearLayout {
    public interface Listener {
        void pickSuggestionManually(SuggestedWordInfo suggestion);
    }

    private static final int SLOTS = 3;
    private final TextView[] mSlots = new TextView[SLOTS];
    private Listener mListener;
    private int mMoreSuggestionsHeight;
    private SuggestedWords mSuggestedWords = SuggestedWords.EMPTY;

    public SuggestionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getColor(R.color.engine_keyboard_background));
        for (int i = 0; i < SLOTS; i++) {
            TextView slot = new TextView(context);
            slot.setGravity(Gravity.CENTER);
            slot.setTextColor(context.getColor(R.color.engine_key_text));
            slot.setTextSize(18);
            slot.setMaxLines(1);
            final int index = i;
            slot.setOnClickListener(v -> onSlotClicked(index));
            addView(slot, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mSlots[i] = slot;
        }
    }

    /**
     * The room left above the strip for a panel of more suggestions. This strip shows its three
     * suggestions in place and opens no such panel, so the room is only kept.
     */
    public void setMoreSuggestionsHeight(int height) {
        mMoreSuggestionsHeight = height;
    }

    public int getMoreSuggestionsHeight() {
        return mMoreSuggestionsHeight;
    }

    /** Draws the strip again in the theme's colours. */
    public void refresh(int backgroundColor, int textColor) {
        setBackgroundColor(backgroundColor);
        for (TextView slot : mSlots) {
            slot.setTextColor(textColor);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public SuggestedWords getSuggestedWords() {
        return mSuggestedWords;
    }

    public void setSuggestions(SuggestedWords suggestedWords) {
        mSuggestedWords = suggestedWords;
        for (int i = 0; i < SLOTS; i++) {
            mSlots[i].setText(i < suggestedWords.getWords().size() ? suggestedWords.getWord(i) : "");
        }
    }

    /** The text shown in a slot. */
    public CharSequence getSlotText(int index) {
        return mSlots[index].getText();
    }

    private void onSlotClicked(int index) {
        if (mListener != null && index < mSuggestedWords.getWords().size()) {
            mListener.pickSuggestionManually(mSuggestedWords.getWordInfo(index));
        }
    }
}
