/*
 * Fills a KeyboardParams from a keyboard template: load stores the id, moves the XML parser to the
 * first start tag and reads seven dimension attributes from it, keeping each preset value when its
 * attribute is absent. load returns the builder so calls can be chained; a read error becomes an
 * IllegalStateException naming the template.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Builds a keyboard's params: {@link #load} reads the row height, gaps and paddings from the
 * attributes of a template's root Keyboard element (dimension references); the caller adds the
 * keys.
 */
public class KeyboardBuilder<KP extends KeyboardParams> {
    public final Context mContext;
    public final Resources mResources;
    /**
     * load writes into this object, and the caller reads the same instance afterwards.
     */
    public final KP mParams;

    public KeyboardBuilder(Context context, KP params) {
        mContext = context;
        mResources = context.getResources();
        mParams = params;
    }

    public KeyboardBuilder<KP> load(int xmlId, int keyboardId) {
        mParams.id = keyboardId;
        try (XmlResourceParser parser = mResources.getXml(xmlId)) {
            int event = parser.getEventType();
            // Skips the prolog to the root element, whose attributes are read below.
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            // Each value falls back to what params already held, so a template without verticalGap
            // keeps the earlier gap.
            mParams.defaultRowHeight = dimension(parser, "rowHeight", mParams.defaultRowHeight);
            mParams.horizontalGap = dimension(parser, "horizontalGap", mParams.horizontalGap);
            mParams.verticalGap = dimension(parser, "verticalGap", mParams.verticalGap);
            mParams.topPadding = dimension(parser, "topPadding", mParams.topPadding);
            mParams.bottomPadding = dimension(parser, "bottomPadding", mParams.bottomPadding);
            mParams.leftPadding = dimension(parser, "leftPadding", mParams.leftPadding);
            mParams.rightPadding = dimension(parser, "rightPadding", mParams.rightPadding);
        } catch (XmlPullParserException | IOException e) {
            // The parser is closed by try-with-resources before this runs; the checked errors are
            // wrapped with the resource name.
            throw new IllegalStateException("Bad keyboard template " + mResources.getResourceName(xmlId), e);
        }
        return this;
    }

    private int dimension(XmlResourceParser parser, String name, int defaultValue) {
        // A result of 0 means no reference was found, so the default is returned instead of
        // looking up a dimension.
        int resId = parser.getAttributeResourceValue(null, name, 0);
        return resId != 0 ? mResources.getDimensionPixelSize(resId) : defaultValue;
    }
}
