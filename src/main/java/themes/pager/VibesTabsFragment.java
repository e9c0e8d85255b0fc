// The main app's themes tab: the pager fragment that ScreenNavigator opens with an optional
// "position" (0 themes, 1 wallpapers) and "params" (the ThemesScreen key). Only what its callers use.
package themes.pager;

import androidx.fragment.app.Fragment;

/**
 * Its pages (ThemePagerAdapter over ThemesFragment and WallpapersFragment) are not in the build yet, so
 * it holds no pages of its own; its callers create it and pass its arguments.
 */
public final class VibesTabsFragment extends Fragment {
}
