/*
 * Turns a screen type plus an optional key into a fragment transaction or a link open. The
 * constructor stores a map from ScreenType to FragmentActions. navigate looks up the entry and
 * switches on its kind, casting the target to a FragmentManager for kinds 0 to 2 and to a
 * LinkOpener otherwise. Kind 0 and the fallback accept only a null key. Kinds 1 and 2 also take a
 * StickersScreen or ThemesScreen respectively, and build the fragment's Bundle from it before
 * handing the fragment to BuildFlags.M. A key of the wrong class throws IllegalArgumentException.
 */
package app.stickers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.core.LinkOpener;
import app.home.FragmentActions;
import app.home.HomeScreenFragment;
import app.navigation.BuildFlags;
import app.sticker.packdetail.StickerPackFragment;
import app.stickers.ui.StickerPacksFragment;
import com.calsara.keyboard.features.mainApp.core.ScreenType;
import themes.pager.VibesTabsFragment;

import java.util.Map;

public final class ScreenNavigator {
    /**
     * Keyed by ScreenType; a type with no entry makes navigate return without doing anything.
     */
    public Map<ScreenType, ? extends FragmentActions> screens;

    public ScreenNavigator(Map<ScreenType, ? extends FragmentActions> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "screens");
        this.screens = map;
    }

    /**
     * Leaves screens null, so it must be assigned before navigate is called, because navigate
     * dereferences it immediately.
     */
    public ScreenNavigator() {
    }

    public void navigate(ScreenType screen, ScreenKey screenKey) {
        Object themesKey;
        FragmentActions fragmentActions = this.screens.get(screen);
        // A missing entry is ignored: no exception is thrown and no transaction is made.
        if (fragmentActions != null) {
            boolean hasBackStack = false;
            switch (fragmentActions.kind) {
                case 0:
                    FragmentManager fragmentManager = (FragmentManager) fragmentActions.target;
                    // Home accepts no key; any non-null key falls through to the exception below.
                    if (screenKey == null) {
                        HomeScreenFragment homeScreenFragment = new HomeScreenFragment();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            hasBackStack = true;
                        }
                        // The home fragment gets true only when the back stack already has entries
                        // (count 2 gives true, count 0 gives false); the sticker and theme screens
                        // always pass false.
                        BuildFlags.M(fragmentManager, homeScreenFragment, hasBackStack, 2);
                        return;
                    }
                    throw new IllegalArgumentException();
                case 1:
                    FragmentManager stickersFragmentManager = (FragmentManager) fragmentActions.target;
                    if (!(screenKey == null || (screenKey instanceof StickersScreen))) {
                        throw new IllegalArgumentException();
                    } else if (screenKey != null && (screenKey instanceof StickersScreen)) {
                        StickerPackFragment stickerPackFragment = new StickerPackFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("sticker_pack_key", ((StickersScreen) screenKey).packId);
                        stickerPackFragment.setArguments(bundle);
                        BuildFlags.M(stickersFragmentManager, stickerPackFragment, false, 6);
                        return;
                    } else {
                        StickerPacksFragment stickerPacksFragment = new StickerPacksFragment();
                        BuildFlags.M(stickersFragmentManager, stickerPacksFragment, false, 6);
                        return;
                    }
                case 2:
                    if (screenKey == null || (screenKey instanceof ThemesScreen)) {
                        FragmentManager themesFragmentManager = (FragmentManager) fragmentActions.target;
                        // themesKey stays null unless the key is a ThemesScreen, so the cast below
                        // cannot fail and a null key gives a null themeType.
                        if (screenKey instanceof ThemesScreen) {
                            themesKey = screenKey;
                        } else {
                            themesKey = null;
                        }
                        ThemesScreen themesScreen = (ThemesScreen) themesKey;
                        ThemeType themeType = themesScreen != null ? themesScreen.type : null;
                        VibesTabsFragment vibesTabsFragment = new VibesTabsFragment();
                        Bundle bundle2 = new Bundle();
                        // SelectedTheme selects position 0 and passes the whole screen key as
                        // "params". Wallpapers selects position 1. A null key or any
                        // other type leaves the bundle empty.
                        if (themeType instanceof SelectedTheme) {
                            bundle2.putInt("position", 0);
                            bundle2.putSerializable("params", themesScreen);
                        } else if (themeType instanceof Wallpapers) {
                            bundle2.putInt("position", 1);
                        }
                        vibesTabsFragment.setArguments(bundle2);
                        BuildFlags.M(themesFragmentManager, vibesTabsFragment, false, 6);
                        return;
                    }
                    throw new IllegalArgumentException();
                default:
                    // The fallback kind opens a link through the target cast to LinkOpener, and
                    // does so only for a null key.
                    if (screenKey == null) {
                        ((LinkOpener) fragmentActions.target).openLink("", false, true, true);
                        return;
                    }
                    throw new IllegalArgumentException();
            }
        }
    }
}
