package com.qualeren.keyboard.framework.themes.internal.database;

/**
 * A row of the themes table: an installed keyboard theme. kb1..kb19 are the colours of its
 * archive's KBThemes.json in their order there (toolbar items, toolbar active item, toolbar
 * background, main elements, secondary elements, misc elements, key borders background, key borders
 * text, no-key-borders text, neutral, good, warning and bad status, main colour foreground, keyboard
 * background, keyboard cards, abc items, abc bar background, keyboard text); the three images are
 * PNG bytes (empty when the archive has none).
 */
public final class ThemeEntity {
    public final String id;
    public final String version;
    public final int order;
    public final long createdAt;
    public final String name;
    public final int kb1;
    public final int kb2;
    public final int kb3;
    public final int kb4;
    public final int kb5;
    public final int kb6;
    public final int kb7;
    public final int kb8;
    public final int kb9;
    public final int kb10;
    public final int kb11;
    public final int kb12;
    public final int kb13;
    public final int kb14;
    public final int kb15;
    public final int kb16;
    public final int kb17;
    public final int kb18;
    public final int kb19;
    public final byte[] toolbarItemsLogo;
    public final byte[] wallpaperPortrait;
    public final byte[] wallpaperLandscape;

    public ThemeEntity(String id, String version, int order, long createdAt, String name, int kb1, int kb2, int kb3, int kb4, int kb5, int kb6, int kb7, int kb8, int kb9, int kb10, int kb11, int kb12, int kb13, int kb14, int kb15, int kb16, int kb17, int kb18, int kb19, byte[] toolbarItemsLogo, byte[] wallpaperPortrait, byte[] wallpaperLandscape) {
        this.id = id;
        this.version = version;
        this.order = order;
        this.createdAt = createdAt;
        this.name = name;
        this.kb1 = kb1;
        this.kb2 = kb2;
        this.kb3 = kb3;
        this.kb4 = kb4;
        this.kb5 = kb5;
        this.kb6 = kb6;
        this.kb7 = kb7;
        this.kb8 = kb8;
        this.kb9 = kb9;
        this.kb10 = kb10;
        this.kb11 = kb11;
        this.kb12 = kb12;
        this.kb13 = kb13;
        this.kb14 = kb14;
        this.kb15 = kb15;
        this.kb16 = kb16;
        this.kb17 = kb17;
        this.kb18 = kb18;
        this.kb19 = kb19;
        this.toolbarItemsLogo = toolbarItemsLogo;
        this.wallpaperPortrait = wallpaperPortrait;
        this.wallpaperLandscape = wallpaperLandscape;
    }
}
