package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.util.SparseIntArray;

import com.qualeren.keyboard.inputmethod.keyboard.Key;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;

import java.util.ArrayList;

/**
 * What a keyboard is built from: its size, paddings, gaps and row height (read by KeyboardBuilder
 * from a template) and the keys added so far, with the most common key width and height.
 */
public class KeyboardParams {
    public int id;
    public int occupiedWidth;
    public int occupiedHeight;
    public int baseWidth;
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    public int defaultRowHeight;
    public int horizontalGap;
    public int verticalGap;

    public final ArrayList<Key> sortedKeys = new ArrayList<>();
    public final ArrayList<Key> shiftKeys = new ArrayList<>();

    /** How many keys have each height and width; the most common ones and their counts. */
    public final SparseIntArray heightHistogram = new SparseIntArray();
    public final SparseIntArray widthHistogram = new SparseIntArray();
    public int mostCommonKeyHeight;
    public int mostCommonKeyWidth;
    public int maxHeightCount;
    public int maxWidthCount;

    public void addKey(Key key) {
        sortedKeys.add(key);
        if (key.getCode() == Constants.CODE_SHIFT) {
            shiftKeys.add(key);
        }
        int height = key.getHeight() + verticalGap;
        int heightCount = heightHistogram.get(height) + 1;
        heightHistogram.put(height, heightCount);
        if (heightCount > maxHeightCount) {
            maxHeightCount = heightCount;
            mostCommonKeyHeight = height;
        }
        int width = key.getWidth() + horizontalGap;
        int widthCount = widthHistogram.get(width) + 1;
        widthHistogram.put(width, widthCount);
        if (widthCount > maxWidthCount) {
            maxWidthCount = widthCount;
            mostCommonKeyWidth = width;
        }
    }
}
