package app.stickers;

import android.os.Bundle;

import androidx.fragment.app.d0_2;

import app.core.LinkOpener;
import app.home.FragmentActions;
import app.home.HomeScreenFragment;
import app.navigation.BuildFlags;
import app.sticker.packdetail.StickerPackFragment;
import app.stickers.ui.StickerPacksFragment;
import themes.pager.VibesTabsFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each screen maps to a FragmentActions whose kind decides how that screen is opened.
 */
public final class ScreenNavigator {
    public Map<MiviLorApiClientFactory, ? extends FragmentActions> screens;

    public ScreenNavigator(Map<MiviLorApiClientFactory, ? extends FragmentActions> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "screens");
        this.screens = map;
    }

    /**
     * screens stays null here and must be set before navigate is called.
     */
    public ScreenNavigator() {
    }

    public void navigate(MiviLorApiClientFactory screen, ScreenKey screenKey) {
        Object themesKey;
        FragmentActions fragmentActions = this.screens.get(screen);
        // A screen with no entry is ignored.
        if (fragmentActions != null) {
            boolean hasBackStack = false;
            // Each kind accepts only certain keys. Any other key throws IllegalArgumentException.
            switch (fragmentActions.kind) {
                case 0:
                    d0_2 fragmentManager = (d0_2) fragmentActions.target;
                    if (screenKey == null) {
                        HomeScreenFragment homeScreenFragment = new HomeScreenFragment();
                        ArrayList backStack = fragmentManager.d;
                        // A null d counts as an empty back stack.
                        if ((backStack != null ? backStack.size() : 0) > 0) {
                            hasBackStack = true;
                        }
                        BuildFlags.M(fragmentManager, homeScreenFragment, hasBackStack, 2);
                        return;
                    }
                    throw new IllegalArgumentException();
                case 1:
                    d0_2 stickersFragmentManager = (d0_2) fragmentActions.target;
                    // A null key opens the pack list, and a StickersScreen opens that one pack.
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
                        d0_2 themesFragmentManager = (d0_2) fragmentActions.target;
                        if (screenKey instanceof ThemesScreen) {
                            themesKey = screenKey;
                        } else {
                            themesKey = null;
                        }
                        ThemesScreen themesScreen = (ThemesScreen) themesKey;
                        ThemeType themeType = themesScreen != null ? themesScreen.type : null;
                        VibesTabsFragment vibesTabsFragment = new VibesTabsFragment();
                        Bundle bundle2 = new Bundle();
                        // EditorHolder selects position 0 and passes the whole screen key as
                        // "params". StickerPacksViewModel selects position 1. A null key or any
                        // other type leaves the bundle empty.
                        if (themeType instanceof EditorHolder) {
                            bundle2.putInt("position", 0);
                            bundle2.putSerializable("params", themesScreen);
                        } else if (themeType instanceof StickerPacksViewModel) {
                            bundle2.putInt("position", 1);
                        }
                        vibesTabsFragment.setArguments(bundle2);
                        BuildFlags.M(themesFragmentManager, vibesTabsFragment, false, 6);
                        return;
                    }
                    throw new IllegalArgumentException();
                default:
                    // This kind takes only a null key and opens the link with an empty string.
                    if (screenKey == null) {
                        ((LinkOpener) fragmentActions.target).openLink("", false, true, true);
                        return;
                    }
                    throw new IllegalArgumentException();
            }
        }
    }
}
