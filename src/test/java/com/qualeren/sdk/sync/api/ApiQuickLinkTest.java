/*
 * Turns parsed quick-link items into QuickLink objects through a MochaLinkWrapper built on test
 * preferences. The tests check that uid, package name and fallback URL carry over, that the stored
 * zsb value is appended to the link as a query parameter, and that an item without uid is
 * rejected. The helper rewrites the shared preferences file before each wrapper is built, so each
 * test sees only the zsb value it passes.
 */
package com.qualeren.sdk.sync.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.test.core.app.ApplicationProvider;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.QuickLink;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.squareup.moshi.Moshi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A synced quick link needs a uid; its link carries the stored zsb tag when there is one. */
@RunWith(RobolectricTestRunner.class)
public class ApiQuickLinkTest {
    private final Moshi moshi = new Moshi.Builder().build();

    /**
     * Clears the preferences file and stores the given zsb. commit writes synchronously, so the
     * wrapper reads the new value. A null zsb leaves no key, because putString with null removes
     * it.
     */
    private MochaLinkWrapper links(String zsb) {
        SharedPreferences prefs = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("quicklink-test", Context.MODE_PRIVATE);
        prefs.edit().clear().putString("zsb", zsb).commit();
        return new MochaLinkWrapper(new FrameworkPreferences(moshi, prefs));
    }

    @Test
    public void quickLinkCarriesZsbAndApp() throws Exception {
        ApiQuickLink item = new ApiQuickLinkJsonAdapter(moshi).fromJson(
                "{\"uid\":\"q1\",\"title\":\"Shop\",\"link\":\"https://shop.example/a\","
                        + "\"androidPackageName\":\"com.shop\",\"fallbackUrl\":\"https://shop.example\",\"m\":1.5}");
        QuickLink link = item.toQuickLink(links("z9"));
        assertEquals("q1", link.uid);
        assertEquals("https://shop.example/a?zsb=z9", link.getLink().getUrl());
        assertEquals("com.shop", link.getPackageName());
        assertEquals("https://shop.example", link.getFallbackUrl());
    }

    @Test
    public void quickLinkWithoutUidIsRejected() throws Exception {
        ApiQuickLink item = new ApiQuickLinkJsonAdapter(moshi).fromJson("{\"title\":\"Shop\",\"link\":\"https://shop.example\"}");
        // The uid check happens in toQuickLink, after parsing has accepted the item.
        assertThrows(MochaSdkException.class, () -> item.toQuickLink(links(null)));
    }
}
