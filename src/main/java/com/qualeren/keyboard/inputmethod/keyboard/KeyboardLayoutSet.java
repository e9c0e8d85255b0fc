package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.qualeren.keyboard.inputmethod.latin.R;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The keyboards of one language, read from res/xml: the letters (shifted by upper-casing their
 * labels), the symbols and the shifted symbols, each with the numbers row when the setting asks
 * for it. A layout is rows of keys; a key has a label, an optional code (else its label's first
 * code point) and an optional width in key units (1 by default). The language key shows only when
 * more than one language is enabled; without it, the key after it (space) takes its width.
 */
public final class KeyboardLayoutSet {
    private final Context mContext;
    private final Locale mLocale;
    private final boolean mShowNumberRow;
    private final int mWidth;
    private final int mRowHeight;
    private final boolean mShowLanguageSwitchKey;

    public KeyboardLayoutSet(Context context, Locale locale, boolean showNumberRow, int width, int rowHeight,
                             boolean showLanguageSwitchKey) {
        mContext = context;
        mLocale = locale;
        mShowNumberRow = showNumberRow;
        mWidth = width;
        mRowHeight = rowHeight;
        mShowLanguageSwitchKey = showLanguageSwitchKey;
    }

    public int getWidth() {
        return mWidth;
    }

    /** The same keyboards laid out for another width. */
    public KeyboardLayoutSet withWidth(int width) {
        return new KeyboardLayoutSet(mContext, mLocale, mShowNumberRow, width, mRowHeight, mShowLanguageSwitchKey);
    }

    public boolean showsNumberRow() {
        return mShowNumberRow;
    }

    public boolean showsLanguageSwitchKey() {
        return mShowLanguageSwitchKey;
    }

    /**
     * The keyboards built so far, by language, numbers row, size and kind, and the rows read from
     * each layout file: a changed setting clears both, so the next keyboard is built anew.
     */
    public static final HashMap<String, Keyboard> keyboardCache = new HashMap<>();
    public static final HashMap<Integer, List<List<String[]>>> keysCache = new HashMap<>();

    public Keyboard getKeyboard(int elementId) {
        String key = mLocale + "/" + mShowNumberRow + "/" + mWidth + "x" + mRowHeight + "/"
                + mShowLanguageSwitchKey + "/" + elementId;
        Keyboard cached = keyboardCache.get(key);
        if (cached != null) {
            return cached;
        }
        Keyboard keyboard = buildKeyboard(elementId);
        keyboardCache.put(key, keyboard);
        return keyboard;
    }

    private Keyboard buildKeyboard(int elementId) {
        List<List<String[]>> rows = new ArrayList<>();
        boolean symbols = elementId == Keyboard.ELEMENT_SYMBOLS || elementId == Keyboard.ELEMENT_SYMBOLS_SHIFTED;
        if (mShowNumberRow && !symbols) {
            rows.addAll(readRows(R.xml.kbd_number_row));
        }
        int layout = elementId == Keyboard.ELEMENT_SYMBOLS ? R.xml.kbd_symbols
                : elementId == Keyboard.ELEMENT_SYMBOLS_SHIFTED ? R.xml.kbd_symbols_shift : R.xml.kbd_qwerty;
        for (List<String[]> row : readRows(layout)) {
            rows.add(mShowLanguageSwitchKey ? row : withoutLanguageSwitchKey(row));
        }
        boolean upperCase = elementId == Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED
                || elementId == Keyboard.ELEMENT_ALPHABET_SHIFT_LOCKED;
        return build(elementId, rows, upperCase);
    }

    private Keyboard build(int elementId, List<List<String[]>> rows, boolean upperCase) {
        float maxUnits = 0;
        for (List<String[]> row : rows) {
            maxUnits = Math.max(maxUnits, units(row));
        }
        float unitWidth = mWidth / Math.max(maxUnits, 1f);
        List<Key> keys = new ArrayList<>();
        int y = 0;
        for (List<String[]> row : rows) {
            // Shorter rows are centred.
            float x = (mWidth - units(row) * unitWidth) / 2f;
            for (String[] spec : row) {
                String label = spec[0];
                int code = Constants.parseCode(spec[1], label);
                if (upperCase && code > 0 && Character.isLetter(code)) {
                    label = label.toUpperCase(mLocale);
                    code = label.codePointAt(0);
                }
                float w = width(spec) * unitWidth;
                keys.add(new Key(code, label, Math.round(x), y, Math.round(x + w) - Math.round(x), mRowHeight));
                x += w;
            }
            y += mRowHeight;
        }
        return new Keyboard(elementId, keys, mWidth, y);
    }

    /** The row without the language key; the key after it gets its width. */
    private static List<String[]> withoutLanguageSwitchKey(List<String[]> row) {
        List<String[]> result = new ArrayList<>();
        float freed = 0;
        for (String[] spec : row) {
            if (Constants.parseCode(spec[1], spec[0]) == Constants.CODE_LANGUAGE_SWITCH) {
                freed += width(spec);
            } else if (freed > 0) {
                result.add(new String[] {spec[0], spec[1], Float.toString(width(spec) + freed)});
                freed = 0;
            } else {
                result.add(spec);
            }
        }
        return result;
    }

    private static float units(List<String[]> row) {
        float sum = 0;
        for (String[] spec : row) {
            sum += width(spec);
        }
        return sum;
    }

    private static float width(String[] spec) {
        return spec[2] == null ? 1f : Float.parseFloat(spec[2]);
    }

    /** Rows of key specs {label, code, width}. */
    private List<List<String[]>> readRows(int xmlId) {
        List<List<String[]>> cached = keysCache.get(xmlId);
        if (cached != null) {
            return cached;
        }
        List<List<String[]>> rows = new ArrayList<>();
        try (XmlResourceParser parser = mContext.getResources().getXml(xmlId)) {
            List<String[]> row = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Row".equals(parser.getName())) {
                    row = new ArrayList<>();
                    rows.add(row);
                } else if (event == XmlPullParser.START_TAG && "Key".equals(parser.getName()) && row != null) {
                    row.add(new String[] {
                            parser.getAttributeValue(null, "label"),
                            parser.getAttributeValue(null, "code"),
                            parser.getAttributeValue(null, "width")});
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Bad keyboard layout " + mContext.getResources().getResourceName(xmlId), e);
        }
        keysCache.put(xmlId, rows);
        return rows;
    }
}
