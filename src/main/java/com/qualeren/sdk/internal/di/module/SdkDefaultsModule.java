/*
 * Groups static helpers with one class that implements eight interfaces with fixed default
 * answers. The helpers cover protocol-name encoding, hex and UTF-8 conversion, line paths and
 * parsing of prefixed index names. The variant integer set at construction is the only instance
 * state. It selects the collection type in createEmptyCollection and the string in toString, and
 * no other interface method reads it. Most interface methods return a constant such as false,
 * true, 0, null or an empty map, or do nothing.
 */
package com.qualeren.sdk.internal.di.module;

import text.Charsets;
import app.ui2.StringUtils3;

import response.Response2;

import density.DensityScope;
import density.LanguageStore;

import fqname.PackageFqName;

import android.content.Context;
import android.graphics.Path;

import androidx.cardview.widget.CardView;

import render.Renderer;

import keys.KeyDefaults;

import frame.Frame;
import frame.FrameFactory;
import frame.FrameImpl;

import http.Protocol;

import status.StatusProvider;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import intrinsics.Intrinsics;

import sources.SourceFactory;

import creators.TypeCreator;

import selection.DefaultsProvider;
import selection.Selection;

import decoder.DecoderInputBuffer;

import backgrounds.ButtonBackgrounds;

import api.ApiClientFactory;

import chain.ChainedFactory;
import chain.Context2;
import chain.Options;
import chain.SourceAdapter;

import cards.CardContainer;

import roundrect.RoundRectDrawable;
import roundrect.RoundRectHelper;

import features.FeatureProvider;

import hex.Constants;
import hex.HexUtils;

import bytes.BufferWriter;
import bytes.Bytes;
import bytes.NamedEntry;

import packages.IndexedName;
import packages.KnownPackage;

import collections.CollectionUtils2;
import collections.Defaults;

import app.ui6.Settings2;

import app.adapter.TaggedHolder;

import feature.Feature;

public final class SdkDefaultsModule implements Renderer, FrameFactory, StatusProvider, SourceFactory, TypeCreator, DefaultsProvider, ChainedFactory, FeatureProvider {
    /**
     * Read only by createEmptyCollection, where 13 selects a list, and by toString, where 5
     * selects a fixed name. Every other value takes the default branches.
     */
    public final int variant;

    public SdkDefaultsModule(int i) {
        this.variant = i;
    }

    /**
     * Fixes variant at 9, which lands in the default branch of both variant switches; the factory
     * argument is not stored.
     */
    public SdkDefaultsModule(ApiClientFactory apiClientFactory) {
        this.variant = 9;
        String defaultName = ApiClientFactory.DEFAULT_NAME;
        new ConcurrentHashMap(3, 1.0f, 2);
    }

    /**
     * Returns true for any entry whose name does not end in the .class suffix, so class files are
     * the ones that fail the test.
     */
    public static boolean isNotClassFile(NamedEntry namedEntry) {
        NamedEntry emptyBuffer = Constants.EMPTY_BUFFER;
        return !StringUtils3.endsWith(namedEntry.name(), ".class", true);
    }

    /**
     * Works in two passes. The first drops every HTTP_1_0 element and keeps order; the second maps
     * each survivor to its protocolName. For [HTTP_1_0, HTTP_2] only HTTP_2's name comes back, and
     * an empty or all-HTTP_1_0 list gives an empty list. Elements must be Protocol values, or the
     * casts throw ClassCastException.
     */
    public static ArrayList toProtocolNames(List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            final Object next = it.next();
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        // Initial capacity is derived from the filtered list, not the input.
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((Protocol) it2.next()).protocolName);
        }
        return arrayList2;
    }

    /**
     * Each name is written as writeByte(name.length()) followed by its UTF-8 text, with no
     * separator or terminator. For example, ["h2"] becomes the byte 2 followed by the two bytes of
     * "h2". The length counts chars, which equals the byte count only for ASCII names.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        Intrinsics.checkNotNullParameter(list, "protocols");
        BufferWriter bufferWriter = new BufferWriter();
        Iterator it = toProtocolNames(list).iterator();
        while (it.hasNext()) {
            final String next = (String) it.next();
            bufferWriter.writeByte(next.length());
            bufferWriter.writeUtf8(next);
        }
        // Drains exactly the bytes written so far, so the array holds the length-prefixed names
        // back to back.
        return bufferWriter.readByteArray(bufferWriter.size);
    }

    /**
     * Decodes two characters per byte, high digit first. An odd length is rejected with an
     * IllegalArgumentException that names the input, and an empty string gives zero bytes. With
     * charToHex returning a digit's value, "12" becomes (1 << 4) + 2 = 18.
     */
    public static Bytes hexToByteString(String str) {
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
        }
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            int high = HexUtils.charToHex(str.charAt(i2)) << 4;
            // The shifted high digit fills the top four bits and the low digit is added below it.
            // The sum is then narrowed to a byte, so sums from 128 up are stored as negative
            // bytes.
            bArr[i] = (byte) (HexUtils.charToHex(str.charAt(i2 + 1)) + high);
        }
        return new Bytes(bArr);
    }

    /**
     * Sets the utf8 field on the new Bytes to the source string, so the object carries both the
     * encoded bytes and the text.
     */
    public static final Bytes encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Bytes bytes = new Bytes(str.getBytes(Charsets.UTF_8));
        bytes.utf8 = str;
        return bytes;
    }

    /**
     * Builds a fresh one-segment Path from (f, f2) to (f3, f4) on every call.
     */
    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Compares the java.vm.name system property with "Dalvik" exactly. If the property is missing
     * it gives false, because equals on null returns false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Takes the first KnownPackage whose packageFqName equals the given one and whose prefix
     * starts str. Everything after that prefix must then be ASCII decimal digits. It returns null
     * when no package matches, when nothing follows the prefix, or when any other character
     * appears. With a matching prefix "Fn", "Fn12" gives index 12 and "Fn1a" gives null.
     */
    public static IndexedName parseIndexedName(String str, PackageFqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        KnownPackage knownPackage = null;
        // The order of values() decides ties, because the loop breaks on the first package that
        // passes both tests.
        for (KnownPackage knownPackage2 : KnownPackage.values()) {
            if (Intrinsics.areEqual(knownPackage2.packageFqName, packageFqName) && StringUtils3.startsWith(str, knownPackage2.prefix, false)) {
                knownPackage = knownPackage2;
                break;
            }
        }
        if (knownPackage == null) {
            return null;
        }
        String substring = str.substring(knownPackage.prefix.length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        Integer valueOf = null;
        // An empty suffix skips the loop and leaves valueOf null, so a bare prefix yields no
        // index.
        if (substring.length() != 0) {
            int length = substring.length();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i >= length) {
                    valueOf = Integer.valueOf(i2);
                    break;
                }
                // Subtracting 48, the code of '0', maps '0' to '9' onto 0 to 9. Any other
                // character falls outside that range and ends the parse with null. For "12":
                // 0*10+1 = 1, then 1*10+2 = 12.
                int digit = substring.charAt(i) - 48;
                if (digit >= 0 && digit < 10) {
                    // The digits accumulate in an int with no range check, so a long run of digits
                    // wraps past Integer.MAX_VALUE.
                    i2 = (i2 * 10) + digit;
                    i++;
                } else {
                    valueOf = null;
                    break;
                }
            }
        }
        if (valueOf == null) {
            return null;
        }
        return new IndexedName(knownPackage, valueOf.intValue());
    }

    @Override
    public final boolean shouldSkip(Selection selection) {
        return false;
    }

    @Override
    public final Object createEmptyCollection() {
        // Variant 13 gives an ArrayList. Every other variant, including the 9 set by the factory
        // constructor, gives a LinkedHashMap.
        switch (this.variant) {
            case 13:
                return new ArrayList();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public final void onCreate(Context context) {
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final Map getEmptyMap() {
        // Hands back the shared Defaults.EMPTY_MAP instance instead of a new map on each call.
        return Defaults.EMPTY_MAP;
    }

    @Override
    public final void onStart(Context context) {
    }

    @Override
    public final void setSelected(Selection selection, boolean z) {
    }

    @Override
    public final Frame createFrame(long j, LanguageStore languageStore, DensityScope densityScope) {
        // Only j shapes the frame, resolved against KeyDefaults.DEFAULT; the language store and
        // density scope are ignored.
        return new FrameImpl(ButtonBackgrounds.resolve(KeyDefaults.DEFAULT, j));
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final Feature getFeature(String str) {
        return null;
    }

    @Override
    public final int getStatus(long j) {
        return 0;
    }

    @Override
    public final Response2 createDataSource(Context2 context2, Options options) {
        return new SourceAdapter(context2, options);
    }

    @Override
    public final int readBuffer(TaggedHolder taggedHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        // Reads no input. Each call sets the buffer's status to 4 and returns -4, whatever the
        // holder or i.
        decoderInputBuffer.status = 4;
        return -4;
    }

    @Override
    public final int getFlags() {
        return 0;
    }

    @Override
    public final Response2 createEmptyDataSource() {
        // Same adapter type as createDataSource, built from Context2.DEFAULT with null options.
        return new SourceAdapter(Context2.DEFAULT, null);
    }

    @Override
    public final Settings2 createDefaultMetadata() {
        return new Settings2(0, null, null, null, null, null, null, 127);
    }

    @Override
    public final String toString() {
        // Variant 5 reports the fixed name "RectangleShape". Every other variant uses Object's
        // default class-and-hash string.
        switch (this.variant) {
            case 5:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    /**
     * Syncs the card's rounded background with the CardView's radius and padding flags, then sets
     * the container padding. The background must be a RoundRectDrawable and the view a CardView,
     * or the casts throw. Without compat padding all four sides are set to 0. With it, the insets
     * come from the radius and shadow size and are rounded up, so a computed 3.2 becomes 4.
     */
    public void updateCardPadding(CardContainer cardContainer, float f) {
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) cardContainer.background;
        CardView cardView = (CardView) cardContainer.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The drawable is updated and redrawn only when the radius or either flag differs, so
        // repeat calls with the same values cost no redraw.
        if (f != roundRectDrawable.radius || roundRectDrawable.useCompatPadding != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.radius = f;
            roundRectDrawable.useCompatPadding = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            roundRectDrawable.setBackgroundPaint(null);
            // invalidateSelf schedules a redraw that picks up the new radius and flags.
            roundRectDrawable.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            cardContainer.setPadding(0, 0, 0, 0);
            return;
        }
        // This is the same drawable as above, so its radius now equals f.
        RoundRectDrawable roundRectDrawable2 = (RoundRectDrawable) cardContainer.background;
        float f2 = roundRectDrawable2.radius;
        float f3 = roundRectDrawable2.shadowSize;
        int ceil = (int) Math.ceil(RoundRectHelper.horizontalPadding(f2, f3, cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(RoundRectHelper.verticalPadding(f2, f3, cardView.getPreventCornerOverlap()));
        // Left and right share the horizontal inset; top and bottom share the vertical inset.
        cardContainer.setPadding(ceil, ceil2, ceil, ceil2);
    }
}
